/*
 * Helpers that the Robolectric tests share. They build a 200×300 blue photo, open EditActivity2 on
 * it through the static Splash2Activity.gallerybitmap, drain the main looper, send touches, read
 * back an ImageView's bitmap, and tear down Glide's singleton. editor() relies on photo() and
 * idle(), and tapItem() relies on touch().
 */
package com.bramerel.krishnaphotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.krishnaphotosuit.MyTouch.HorizontalListView;
import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;

/** Steps that the tests share: a photo, the main looper, touches, and Glide's reset. */
final class Host {

    static Bitmap photo() {
        // Tests check this width of 200 and the colour of the centre pixel (100, 150), so both
        // must stay as they are.
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        return photo;
    }

    /** The editor as it opens on a photo, laid out. */
    static EditActivity2 editor() {
        // No intent is passed below, so this static field is the only way the photo reaches the
        // editor, and it must be set before the activity is built.
        Splash2Activity.gallerybitmap = photo();
        EditActivity2 editor = Robolectric.buildActivity(EditActivity2.class).setup().get();
        // Runs what setup posted to the main looper, so layout is done before callers read view
        // sizes.
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Uses a down time of 0 and a meta state of 0. The event is recycled right after dispatch,
        // so the view must finish with it during the call.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tapItem(HorizontalListView list, int position) {
        // The position is an index among the list's current child views.
        View item = list.getChildAt(position);
        // Takes the item's horizontal centre, and a y one pixel below its top so the point lies
        // inside the item.
        float x = (item.getLeft() + item.getRight()) / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, item.getTop() + 1);
        // A DOWN and then an UP at the same point, with no MOVE between them, makes a tap.
        touch(list, MotionEvent.ACTION_UP, x, item.getTop() + 1);
    }

    static Bitmap shown(ImageView view) {
        // This cast fails unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static boolean shows(ImageView view, int drawable) {
        // The resource is decoded fresh and compared pixel by pixel with sameAs, not by identity.
        return shown(view).sameAs(BitmapFactory.decodeResource(view.getResources(), drawable));
    }

    /** Glide's singleton outlives a test; a later identical load would never complete. */
    static void resetGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        // tearDown is static, so it is invoked with a null receiver.
        tearDown.invoke(null);
    }
}
