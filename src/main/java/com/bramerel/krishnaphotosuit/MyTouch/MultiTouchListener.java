package com.bramerel.krishnaphotosuit.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves its view with one finger and scales it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float downX, downY, startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Span and scale when the second finger lands; later moves scale relative to
                // these.
                startSpan = span(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags from where it is now.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(stays);
                downY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Two fingers on the same spot give span 0, which would divide by zero.
                    if (startSpan > 0) {
                        // Starting span 100 at scale 1, a span of 200 gives scale 2.
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // Event coordinates are the view's own, so the point under the finger is
                    // moved back under it, scaled as the view is.
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                }
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        // Only the first two pointers are measured; any further fingers are ignored.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
