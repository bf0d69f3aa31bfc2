/*
 * Checks the splash screen's gallery button. With both storage permissions granted, the button
 * starts ACTION_PICK. A picked content Uri is decoded into Splash2Activity.gallerybitmap, and an
 * editor showing it is started. A cancelled pick toasts no_photo and stays. Without permissions,
 * the button requests both and picks only after onRequestPermissionsResult. Every test gets a
 * fresh activity from open().
 */
package com.bramerel.krishnaphotosuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Splash2ActivityTest {
    /**
     * The order matters because assertArrayEquals compares the requested array element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Splash2Activity splash;

    @Before
    public void open() {
        splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
    }

    @After
    public void resetGlide() throws Exception {
        Host.resetGlide();
    }

    private Intent pick() {
        // Granting before the click lets the button start the pick at once instead of asking. The
        // pick intent is consumed here, so later getNextStartedActivity calls see only what
        // follows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    @Test
    public void pickingAPhotoOpensTheEditorWithIt() {
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded pixel is exactly Color.BLUE again.
        Host.photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        // Reading the Uri through the content resolver yields these bytes.
        shadowOf(splash.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The pick intent is handed back as the request, so the result reaches onActivityResult
        // with its request code.
        shadowOf(splash).receiveResult(pick(), Activity.RESULT_OK, new Intent().setData(photo));

        Intent next = shadowOf(splash).getNextStartedActivity();
        EditActivity2 editor = Robolectric.buildActivity(EditActivity2.class, next).setup().get();
        Bitmap shown = Host.shown(editor.findViewById(R.id.set_img));
        // The editor shows the same Bitmap the splash decoded. A width of 200 and a blue centre
        // pixel prove it came from the registered PNG.
        assertSame(Splash2Activity.gallerybitmap, shown);
        assertEquals(200, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(100, 150));
    }

    @Test
    public void aCancelledPickStaysWithAMessage() {
        shadowOf(splash).receiveResult(pick(), Activity.RESULT_CANCELED, null);
        // Nothing is started after a cancelled pick.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(splash.getString(R.string.no_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsItAsksFirst() {
        splash.findViewById(R.id.gallery).performClick();
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Without permissions, the click starts something that is not a pick, and then nothing
        // more follows.
        assertFalse(Intent.ACTION_PICK.equals(shadowOf(splash).getNextStartedActivity().getAction()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The request code is 1, and each grant result 0 equals PackageManager.PERMISSION_GRANTED.
        // The permissions are also granted on the application in case the activity checks them
        // again.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        assertEquals(Intent.ACTION_PICK, shadowOf(splash).getNextStartedActivity().getAction());
    }
}
