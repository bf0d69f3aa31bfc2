/*
 * Robolectric tests that drive EditActivity2 through its own views. Each test gets a freshly
 * opened editor from Host.editor, clicks buttons, taps strip items and sends touch events. The
 * tests then check visibility, shown drawables, child order and view transforms, and
 * Host.resetGlide runs after every test.
 */
package com.bramerel.krishnaphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bramerel.krishnaphotosuit.MyTouch.HorizontalListView;
import com.bramerel.krishnaphotosuit.MyTouch.MyAppStickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditActivity2Test {
    private EditActivity2 editor;

    @Before
    public void open() {
        editor = Host.editor();
    }

    @After
    public void resetGlide() throws Exception {
        Host.resetGlide();
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    @Test
    public void opensWithPhotoAndFirstSuitAndBackCloses() {
        // The editor shows the shared photo object itself, starts with the first suit, and has the
        // suit strip open.
        assertSame(Splash2Activity.gallerybitmap, Host.shown(view(R.id.set_img)));
        assertTrue(Host.shows(view(R.id.img_suit), R.drawable.suit1));
        assertEquals(View.VISIBLE, view(R.id.hlv_suit).getVisibility());
        view(R.id.imgBack).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backgroundTapSetsItAndClosesTheStrip() {
        view(R.id.background).performClick();
        Host.idle();
        // Opening the background strip hides the suit strip. Strip positions are zero-based, so
        // item 2 shows back3, and the pick closes the strip.
        assertEquals(View.GONE, view(R.id.hlv_suit).getVisibility());
        Host.tapItem(view(R.id.hlv_backg), 2);
        assertTrue(Host.shows(view(R.id.img_backg), R.drawable.back3));
        assertEquals(View.GONE, view(R.id.hlv_backg).getVisibility());
    }

    @Test
    public void suitTapDressesThePhoto() {
        Host.tapItem(view(R.id.hlv_suit), 3);
        assertTrue(Host.shows(view(R.id.img_suit), R.drawable.suit4));
        // Unlike the background strip, the suit strip stays open after a pick.
        assertEquals(View.VISIBLE, view(R.id.hlv_suit).getVisibility());
    }

    @Test
    public void stickerIsAddedCentredMovedAndDeleted() {
        view(R.id.Imagesticker).performClick();
        Host.idle();
        HorizontalListView strip = view(R.id.hlv_sticker);
        // All 50 sticker views exist after one layout, because HorizontalListView creates a view
        // for every adapter position without recycling.
        assertEquals(50, strip.getChildCount());
        Host.tapItem(strip, 0);
        Host.tapItem(strip, 1);
        FrameLayout frame = view(R.id.main_frame);
        // Four children come before the stickers, so stickers are added at index 4 onward in the
        // order they are tapped.
        MyAppStickerView first = (MyAppStickerView) frame.getChildAt(4);
        MyAppStickerView second = (MyAppStickerView) frame.getChildAt(5);
        // Centred means x plus half the width equals half the frame width, within 1 px.
        assertEquals(frame.getWidth() / 2f, first.getX() + first.getLayoutParams().width / 2f, 1);
        // Child 1 is the delete control, and the newest sticker shows it.
        assertEquals(View.VISIBLE, second.getChildAt(1).getVisibility());

        // Both stickers start at the same centred x. A 20 px drag then release on the first hides
        // the controls on both and leaves the first sticker 20 px right of the second.
        Host.touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        Host.touch(first, MotionEvent.ACTION_MOVE, 30, 25);
        Host.touch(first, MotionEvent.ACTION_UP, 30, 25);
        assertEquals(View.GONE, first.getChildAt(1).getVisibility());
        assertEquals(View.GONE, second.getChildAt(1).getVisibility());
        assertEquals(second.getX() + 20, first.getX(), 0.01);

        Host.tapItem(strip, 2);
        MyAppStickerView third = (MyAppStickerView) frame.getChildAt(6);
        // Tapping the third sticker's delete control takes it out of the frame, which goes back to
        // six children.
        third.getChildAt(1).performClick();
        assertEquals(6, frame.getChildCount());
        assertEquals(-1, frame.indexOfChild(third));
    }

    @Test
    public void overlayPickAndOpacity() {
        view(R.id.Overlay).performClick();
        Host.idle();
        assertEquals(View.VISIBLE, view(R.id.overlay_list).getVisibility());
        assertEquals(View.GONE, view(R.id.hlv_suit).getVisibility());
        ImageView overlay = view(R.id.overl_img);
        Host.tapItem(view(R.id.hlv_over), 1);
        assertTrue(Host.shows(overlay, R.drawable.over1));
        Host.tapItem(view(R.id.hlv_over), 0);
        assertTrue(Host.shows(overlay, R.drawable.trans));
        SeekBar bar = view(R.id.overlay_seekbar);
        bar.setProgress(bar.getMax());
        assertEquals(1f, overlay.getAlpha(), 0.001);
        bar.setProgress(325);
        assertEquals(0.5f, overlay.getAlpha(), 0.001);
    }

    @Test
    public void photoIsDraggedAndPinched() {
        View photo = view(R.id.set_img);
        // At scale 1 the translation equals the finger's move: 30 minus 10 and 40 minus 10.
        Host.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        Host.touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
        assertEquals(20, photo.getTranslationX(), 0.01);
        assertEquals(30, photo.getTranslationY(), 0.01);

        // The second finger lands 100 px from the first, with pointer index 1 in the action's
        // index bits. Spreading the fingers to 200 px doubles the span, which takes the scale from
        // 1 to 2.
        pointers(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100);
        pointers(photo, MotionEvent.ACTION_MOVE, 200);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
    }

    /** Two fingers on one line, the given distance apart. */
    private static void pointers(View view, int action, float apart) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 10 + i * apart;
            at[i].y = 10;
        }
        // The event has two pointers, and x and y precision of 1. Every other field is 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // obtain takes the event from a pool, so it is handed back after dispatch.
        event.recycle();
    }
}
