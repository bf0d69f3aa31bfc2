/*
 * Shows EditActivity2.bmpFinalSave. The share button sends the picture as a JPEG through the
 * system chooser.
 */
package com.bramerel.krishnaphotosuit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture and shares it.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_img)).setImageBitmap(EditActivity2.bmpFinalSave);
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The media scan sets Glob.testUri; until it answers, the saved file itself is sent.
                Uri stream = Glob.testUri != null ? Glob.testUri : Uri.fromFile(new File(Glob._url));
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // EXTRA_STREAM carries the URI of the picture, and the MIME type set above tells
                // receiving apps it is a JPEG.
                send.putExtra(Intent.EXTRA_STREAM, stream);
                startActivity(Intent.createChooser(send, getString(R.string.share)));
            }
        });
    }
}
