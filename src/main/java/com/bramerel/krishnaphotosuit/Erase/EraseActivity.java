/*
 * Copies the shared photo into a mutable ARGB_8888 bitmap and lets a finger clear its pixels to
 * transparent. Each touch point is mapped from view coordinates to bitmap pixels through the
 * inverse of the ImageView's image matrix. A CLEAR-mode line is then drawn from the previous point
 * on a canvas that wraps the copy. Only Done puts the copy into Splash2Activity.gallerybitmap.
 */
package com.bramerel.krishnaphotosuit.Erase;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.krishnaphotosuit.R;
import com.bramerel.krishnaphotosuit.Splash2Activity;

/**
 * Rubs out parts of the shared photo with a round brush. Done hands the result back through
 * Splash2Activity.gallerybitmap; back leaves the photo as it was.
 */
public class EraseActivity extends AppCompatActivity {
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        // Canvas needs a mutable bitmap, and drawing on a copy leaves the shared photo as it was
        // until Done.
        bitmap = Splash2Activity.gallerybitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Keeps the alpha channel so that cleared pixels stay transparent instead of being treated
        // as opaque.
        bitmap.setHasAlpha(true);
        canvas = new Canvas(bitmap);
        // CLEAR makes every covered pixel fully transparent. A round cap makes each segment, and a
        // single point, a round dab.
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        final ImageView erase_img = findViewById(R.id.erase_img);
        erase_img.setImageBitmap(bitmap);
        erase_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picture is scaled to fit, so the touch and the brush are mapped to its pixels.
                Matrix toBitmap = new Matrix();
                erase_img.getImageMatrix().invert(toBitmap);
                float[] p = {event.getX(), event.getY()};
                toBitmap.mapPoints(p);
                // The 30 dp width is scaled into bitmap pixels so that the brush looks the same on
                // screen. For example, a photo shown at half size gets a stroke twice as many
                // pixels wide.
                brush.setStrokeWidth(toBitmap.mapRadius(ImageUtils.dpToPx(EraseActivity.this, 30)));
                // A new stroke starts and ends at the touch point, so it draws a dot instead of a
                // line joined to the last stroke.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = p[0];
                    lastY = p[1];
                }
                canvas.drawLine(lastX, lastY, p[0], p[1], brush);
                lastX = p[0];
                lastY = p[1];
                erase_img.invalidate();
                return true;
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Splash2Activity.gallerybitmap = bitmap;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
