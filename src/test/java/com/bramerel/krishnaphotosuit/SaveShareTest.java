/*
 * Checks saving and sharing. Save in EditActivity2 shows a progress dialog, which the looper's
 * posted work dismisses. The save writes a JPEG of main_frame at the frame's size into
 * Glob.Edit_Folder_name under external storage, then starts ShareActivity. ShareActivity shows
 * EditActivity2.bmpFinalSave and sends a chooser around an ACTION_SEND, using Glob.testUri when
 * set and otherwise the file Uri of Glob._url. Glide is torn down after each test.
 */
package com.bramerel.krishnaphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @After
    public void resetGlide() throws Exception {
        Host.resetGlide();
    }

    @Test
    public void saveWritesTheFrameAsAJpegAndOpensShare() {
        EditActivity2 editor = Host.editor();
        View frame = editor.findViewById(R.id.main_frame);
        // The size is read before saving because the JPEG must match the laid-out frame exactly.
        int width = frame.getWidth(), height = frame.getHeight();
        editor.findViewById(R.id.save).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog is still showing right after the click, so the save completes only through
        // posted work.
        assertTrue(progress.isShowing());
        Host.idle();
        assertFalse(progress.isShowing());

        // Glob._url holds the path that the save wrote.
        File saved = new File(Glob._url);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // With bounds only, decodeFile fills in the MIME type and size but decodes no pixels.
        jpeg.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), jpeg);
        assertEquals("image/jpeg", jpeg.outMimeType);
        assertEquals(width, jpeg.outWidth);
        assertEquals(height, jpeg.outHeight);
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareShowsThePictureAndSendsTheSavedFile() {
        // Static state is set directly, without an editor: the picture, the file path, and a null
        // testUri, which stands for a media scan that has not answered.
        EditActivity2.bmpFinalSave = Host.photo();
        Glob._url = "/sdcard/saved.jpeg";
        Glob.testUri = null;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // assertSame requires the very same Bitmap object, not a copy.
        assertSame(EditActivity2.bmpFinalSave, Host.shown(share.findViewById(R.id.share_img)));

        share.findViewById(R.id.share).performClick();
        assertEquals(Uri.fromFile(new File(Glob._url)), sent(share).getParcelableExtra(Intent.EXTRA_STREAM));
        // Once the media scan has answered, its content Uri is sent.
        Glob.testUri = Uri.parse("content://media/external/images/media/3");
        share.findViewById(R.id.share).performClick();
        assertEquals(Glob.testUri, sent(share).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Each call consumes the next started activity. It asserts that the activity is a chooser
     * whose EXTRA_INTENT is an image/jpeg ACTION_SEND.
     */
    private static Intent sent(ShareActivity share) {
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        return send;
    }
}
