/*
 * Robolectric tests of the eraser as launched from the editor. Setup clicks the editor's erase
 * button and takes the intent it started for a result. It builds EraseActivity from that intent
 * and rubs a 40 px horizontal stroke through the middle of the view. The tests check the cleared
 * pixels, then deliver RESULT_OK or RESULT_CANCELED back to the editor on that same intent.
 */
package com.bramerel.krishnaphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bramerel.krishnaphotosuit.Erase.EraseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
    private EditActivity2 editor;
    private Intent request;
    private EraseActivity eraser;

    @Before
    public void open() {
        editor = Host.editor();
        editor.findViewById(R.id.erase).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        eraser = Robolectric.buildActivity(EraseActivity.class, request).setup().get();
        Host.idle();
        // A stroke across the middle of the photo, in the view's coordinates.
        ImageView view = eraser.findViewById(R.id.erase_img);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        Host.touch(view, MotionEvent.ACTION_DOWN, x - 20, y);
        Host.touch(view, MotionEvent.ACTION_MOVE, x + 20, y);
        Host.touch(view, MotionEvent.ACTION_UP, x + 20, y);
    }

    @After
    public void resetGlide() throws Exception {
        Host.resetGlide();
    }

    @Test
    public void aStrokeErasesAndDoneShowsItInTheEditor() {
        Bitmap erased = Host.shown(eraser.findViewById(R.id.erase_img));
        // The middle of the view lands on row 150 of the photo, so points on that row are cleared
        // while row 100 keeps its blue.
        assertEquals(0, Color.alpha(erased.getPixel(100, 150)));
        assertEquals(0, Color.alpha(erased.getPixel(85, 150)));
        assertEquals(Color.BLUE, erased.getPixel(100, 100));

        eraser.findViewById(R.id.done).performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        // Once the result arrives, the editor shows the very bitmap the eraser drew on.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        assertSame(erased, Host.shown(editor.findViewById(R.id.set_img)));
    }

    @Test
    public void backChangesNothing() {
        Bitmap photo = Splash2Activity.gallerybitmap;
        eraser.onBackPressed();
        assertTrue(eraser.isFinishing());
        shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertSame(photo, Host.shown(editor.findViewById(R.id.set_img)));
        // The stroke was drawn on a copy, so the original photo is still blue on the stroked row
        // after backing out.
        assertEquals(Color.BLUE, photo.getPixel(100, 150));
    }
}
