/*
 * Walks launch, pick, editor, save and share in order. Each screen is built by start() from the
 * intent the previous screen started, and then drawn to a PNG by shoot(). The photo comes from the
 * "photo" system property; if it is absent, new File(null) throws a NullPointerException.
 */
package com.bramerel.krishnaphotosuit;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as a person would, and writes each screen it reaches
 * to target/screens/*.png. Not part of `mvn -B test`; run it with
 * `mvn -q test -Dtest=Start -Dphoto=FILE`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the manifest's launcher activity.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shoot(splash, "1-start");
        // Granted up front so the gallery click goes straight to the pick.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivity();
        Uri photo = Uri.fromFile(new File(System.getProperty("photo")));
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Activity editor = start(shadowOf(splash).getNextStartedActivity());
        shoot(editor, "2-editor");
        editor.findViewById(R.id.save).performClick();
        // Lets the save's posted work run, so the share activity has been started.
        Host.idle();
        shoot(start(shadowOf(editor).getNextStartedActivity()), "3-share");
    }

    private static Activity start(Intent intent) throws Exception {
        // The screen class is loaded by name from the intent. asSubclass throws if that class is
        // not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Glide decodes on its own threads and posts its results to the main looper.
        for (int i = 0; i < 50; i++) {
            Host.idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view as laid out under the Config qualifiers.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // This relative path resolves against the working directory.
        File file = new File("target/screens", name + ".png");
        // If the folder already exists, mkdirs returns false, which is harmless here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written: " + file.getAbsolutePath());
    }
}
