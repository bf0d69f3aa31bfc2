/*
 * A FrameLayout sticker with two children: child 0 is the padded picture filling the frame and
 * child 1 is the delete control at the top right. setBorderVisibility switches the border and the
 * delete control together, and both start hidden. Touches move the whole view by raw screen deltas
 * and report down and up to the TouchEventListener. That listener has to be set before the first
 * touch or delete tap.
 */
package com.bramerel.krishnaphotosuit.MyTouch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramerel.krishnaphotosuit.Erase.ImageUtils;

/**
 * A movable sticker: its image inside a border, with a delete control at the top right corner. A
 * finger drags it, and the listener hears of each press, release and deletion.
 */
public class MyAppStickerView extends FrameLayout {
    private final ImageView image;
    private final ImageView delete;
    private final GradientDrawable border = new GradientDrawable();
    private TouchEventListener listener;
    private String colorType;
    private float lastX, lastY;

    public MyAppStickerView(Context context) {
        super(context);
        image = new ImageView(context);
        // The 12 dp padding insets the picture from the border, which is drawn as the image view's
        // background.
        int pad = ImageUtils.dpToPx(context, 12);
        image.setPadding(pad, pad, pad, pad);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        border.setStroke(ImageUtils.dpToPx(context, 2), Color.DKGRAY);
        delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_delete);
        int size = ImageUtils.dpToPx(context, 24);
        addView(delete, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(MyAppStickerView.this);
                listener.onDelete();
            }
        });
        setBorderVisibility(false);
    }

    public void setComponentInfo(MyAppComponentmodel info) {
        colorType = info.getCOLORTYPE();
        // The new params set only the size. The position comes from setX and setY.
        setLayoutParams(new LayoutParams(info.getWIDTH(), info.getHEIGHT()));
        setX(info.getPOS_X());
        setY(info.getPOS_Y());
        setRotation(info.getROTATION());
        if (info.getRES_ID() != 0) {
            image.setImageResource(info.getRES_ID());
        } else {
            image.setImageBitmap(info.getBITMAP());
        }
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        image.setBackground(visible ? border : null);
        delete.setVisibility(visible ? VISIBLE : GONE);
    }

    public String getColorType() {
        return colorType;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the view moves under the finger. For
                // example, raw x going from 110 to 130 moves the sticker 20 px right.
                lastX = event.getRawX();
                lastY = event.getRawY();
                listener.onTouchDown(this);
                break;
            case MotionEvent.ACTION_MOVE:
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                listener.onTouchUp(this);
                break;
        }
        return true;
    }

    public interface TouchEventListener {
        void onDelete();

        void onEdit(View v, String type);

        void onTouchDown(View v);

        void onTouchUp(View v);
    }
}
