/*
 * Reads the VideoEntry from the "videos" extra, titles the toolbar with the file name, and shows
 * the file in one of two views, hiding the other.
 */
package com.prinomex.whatsclonemessengerapp.status;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.prinomex.whatsclonemessengerapp.BaseActivity;
import com.prinomex.whatsclonemessengerapp.R;

import java.io.File;

/**
 * Shows the status file of the "videos" extra: an image, or a video that plays.
 */
public class DisplayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // Callers must put a VideoEntry under "videos"; without it entry is null and the next line
        // throws.
        VideoEntry entry = (VideoEntry) getIntent().getSerializableExtra("videos");
        File file = new File(entry.getPath());
        setupToolbar(findViewById(R.id.toolbar), file.getName());

        ImageView image = findViewById(R.id.display_image);
        VideoView video = findViewById(R.id.display_video);
        // Lower-casing makes ".MP4" play as video too; every other extension is decoded as an
        // image.
        if (file.getName().toLowerCase().endsWith(".mp4")) {
            image.setVisibility(View.GONE);
            video.setVideoPath(file.getAbsolutePath());
            video.start();
        } else {
            video.setVisibility(View.GONE);
            // decodeFile returns null for a file it cannot decode, which leaves the image empty.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }
}
