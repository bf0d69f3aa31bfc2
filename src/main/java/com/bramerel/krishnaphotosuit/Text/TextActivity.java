/*
 * Renders the typed text in red at 40 dp into an ARGB_8888 bitmap sized to the text. It stores the
 * bitmap in finalBitmapText and finishes with RESULT_OK. Empty or whitespace-only input only shows
 * a toast and leaves the screen open.
 */
package com.bramerel.krishnaphotosuit.Text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bramerel.krishnaphotosuit.Erase.ImageUtils;
import com.bramerel.krishnaphotosuit.R;

/**
 * Draws the typed text onto a bitmap just big enough for it, which the editor adds as a sticker.
 */
public class TextActivity extends AppCompatActivity {
    public static Bitmap finalBitmapText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText edit_text = findViewById(R.id.edit_text);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edit_text.getText().toString();
                if (text.trim().isEmpty()) {
                    Toast.makeText(TextActivity.this, R.string.type_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.RED);
                paint.setTextSize(ImageUtils.dpToPx(TextActivity.this, 40));
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                // The width is the measured advance rounded up. The height runs from font top to
                // bottom, and top is negative, so top -38 and bottom 10 give 48 px.
                Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                        metrics.bottom - metrics.top, Bitmap.Config.ARGB_8888);
                // Putting the baseline at -top places the tallest glyph extent at row 0, so no
                // glyph is clipped at the top.
                new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
                finalBitmapText = bitmap;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
