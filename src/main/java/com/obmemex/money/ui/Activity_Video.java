/*
 * Video player screen: start() puts the address into an Intent extra and launches the activity. On
 * creation the activity plays that address at once in a VideoView with the standard media
 * controls.
 */
package com.obmemex.money.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obmemex.money.R;

/**
 * Plays the video at the given URL.
 */
public class Activity_Video extends AppCompatActivity {

    public static final String EXTRA_URL = "url";

    /**
     * Going through this helper keeps the extra's key equal to EXTRA_URL, which onCreate reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, Activity_Video.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        videoView.start();
    }
}
