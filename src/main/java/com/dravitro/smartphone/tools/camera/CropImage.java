package com.dravitro.smartphone.tools.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.LayoutIds;
import unnamed.WidgetIds;

/**
 * Crops the picture at the "image-path" extra to the aspectX:aspectY ratio, around its centre.
 * Save writes the crop back to the same file and returns RESULT_OK; discard leaves the file as it
 * was.
 */
public class CropImage extends Activity {
    String path;
    Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cropimage_smartphone);
        path = getIntent().getStringExtra("image-path");
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source != null) {
            // The largest aspectX:aspectY box that fits, centred.
            int width = source.getWidth();
            int height = width * aspectY / aspectX;
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = height * aspectX / aspectY;
            }
            cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            ((ImageView) findViewById(WidgetIds.image)).setImageBitmap(cropped);
        }
        findViewById(WidgetIds.save).setOnClickListener(new SaveClickListener(this));
        findViewById(WidgetIds.discard).setOnClickListener(new DiscardClickListener(this));
    }

    void save() {
        if (cropped != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    static class SaveClickListener implements View.OnClickListener {
        final CropImage activity;

        SaveClickListener(CropImage activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.save();
        }
    }

    static class DiscardClickListener implements View.OnClickListener {
        final CropImage activity;

        DiscardClickListener(CropImage activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
