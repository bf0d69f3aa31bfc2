/*
 * Checks the text tool. open() opens the editor, clicks text, and builds TextActivity from the
 * very intent the editor started for result, so results can be returned with receiveResult. Done
 * with text finishes with RESULT_OK and leaves TextActivity.finalBitmapText. The editor then adds
 * a MyAppStickerView as main_frame's last child, with that bitmap in its first child. Empty text
 * is refused with a type_text toast, and backing out adds nothing.
 */
package com.bramerel.krishnaphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramerel.krishnaphotosuit.MyTouch.MyAppStickerView;
import com.bramerel.krishnaphotosuit.Text.TextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private EditActivity2 editor;
    private FrameLayout frame;
    private Intent request;
    private TextActivity text;

    @Before
    public void open() {
        editor = Host.editor();
        frame = editor.findViewById(R.id.main_frame);
        editor.findViewById(R.id.text).performClick();
        // The recorded request keeps its request code, so receiveResult later reaches the editor's
        // onActivityResult with the same code.
        request = shadowOf(editor).getNextStartedActivityForResult().intent;
        text = Robolectric.buildActivity(TextActivity.class, request).setup().get();
    }

    @After
    public void resetGlide() throws Exception {
        Host.resetGlide();
    }

    @Test
    public void typedTextComesBackAsASticker() {
        ((EditText) text.findViewById(R.id.edit_text)).setText("Jai Shri Krishna");
        text.findViewById(R.id.done).performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // A one-line string renders wider than it is tall.
        assertTrue(TextActivity.finalBitmapText.getWidth() > TextActivity.finalBitmapText.getHeight());

        // The result data is null, so the sticker's bitmap can only come through the static
        // finalBitmapText.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        MyAppStickerView sticker = (MyAppStickerView) frame.getChildAt(frame.getChildCount() - 1);
        assertSame(TextActivity.finalBitmapText, Host.shown((ImageView) sticker.getChildAt(0)));
    }

    @Test
    public void anEmptyTextIsRefused() {
        text.findViewById(R.id.done).performClick();
        // Still not finishing means the text screen stays open.
        assertFalse(text.isFinishing());
        assertEquals(text.getString(R.string.type_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backingOutAddsNothing() {
        int children = frame.getChildCount();
        text.onBackPressed();
        // The cancel is handed to the editor by hand, as the result of the same request.
        shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(children, frame.getChildCount());
    }
}
