/*
 * The gallery button opens the picker once both storage permissions are held, and asks for them
 * first if not. onActivityResult decodes the picked image from its content URI into gallerybitmap,
 * then opens EditActivity2, which reads it. A cancelled pick, a missing URI or a failed decode
 * shows a toast and leaves gallerybitmap unchanged.
 */
package com.bramerel.krishnaphotosuit;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

/**
 * The launcher: picks a photo from the gallery and opens the editor with it.
 */
public class Splash2Activity extends AppCompatActivity {
    /**
     * The photo that every screen shares: the editor shows it and the eraser replaces it.
     */
    public static Bitmap gallerybitmap;
    /**
     * One code serves as both the permission request code and the gallery request code.
     */
    private static final int PICK = 1;
    // Saving writes to external storage, so both are asked for before the gallery opens.
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadads.hasPermissions(Splash2Activity.this, PERMISSIONS)) {
                    openGallery();
                } else {
                    requestPermissions(PERMISSIONS, PICK);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions are checked again rather than reading grantResults. The gallery opens
        // only when every one is held, and a denial simply returns.
        if (loadads.hasPermissions(this, PERMISSIONS)) {
            openGallery();
        }
    }

    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picked = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream even if decoding throws. decodeStream gives
            // null for data it cannot decode, and the null check below catches that too.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picked = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (picked == null) {
            Toast.makeText(this, R.string.no_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the editor starts, because the editor reads it as the photo to show.
        gallerybitmap = picked;
        startActivity(new Intent(this, EditActivity2.class));
    }
}
