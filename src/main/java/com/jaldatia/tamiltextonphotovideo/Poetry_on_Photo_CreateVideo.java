/*
 * Plays the video whose path arrives in the "videourl" extra, with a custom seek bar, elapsed and
 * total time labels, and a play/pause button. The video's pixel size is read through
 * MediaMetadataRetriever, and after 500 ms the surrounding frame is resized to the VideoView's
 * laid-out size and centered. While playing, seekrunnable polls the position every 200 ms to move
 * the bar and elapsed label. isPlay is flipped by the button and by completion, keeping it in step
 * with the play/pause icon. Both back paths lead to the video list screen.
 */
package com.jaldatia.tamiltextonphotovideo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class Poetry_on_Photo_CreateVideo extends Activity implements SeekBar.OnSeekBarChangeListener {

    ImageButton btnback, btnPlayVideo;
    VideoView videoView;

    MediaController mediaController;
    String path;
    SeekBar seekVideo;
    TextView tvStartVideo, tvEndVideo;
    /**
     * Video width goes in index 0 and height in index 1, both taken from the file's metadata.
     */
    int[] videoDimensions = new int[2];
    FrameLayout frame;
    int vw, vh;
    int duration = 0;
    /**
     * Posts the delayed frame resize and the repeating seek-bar updates onto the UI thread.
     */
    Handler handler = new Handler();
    /**
     * True between a play tap and the next pause tap or playback completion.
     */
    boolean isPlay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.poetry_on_photo_activity_video);

            btnback = findViewById(R.id.btnback1);
            videoView = findViewById(R.id.video1);
            frame = findViewById(R.id.frame);
            seekVideo = findViewById(R.id.sbVideo);
            seekVideo.setOnSeekBarChangeListener(this);
            tvStartVideo = findViewById(R.id.tvStartVideo);
            tvEndVideo = findViewById(R.id.tvEndVideo);
            btnPlayVideo = findViewById(R.id.btnPlayVideo);

            btnback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent ia = new Intent(Poetry_on_Photo_CreateVideo.this, Poetry_on_Photo_VideoList.class);
                    startActivity(ia);
                    finish();

                }
            });


            mediaController = new MediaController(this);
            // getExtras is read without a check, so the starting intent must carry the "videourl"
            // string.
            path = getIntent().getExtras().getString("videourl");
            videoView.setVideoPath(path);
            // Moves the player to 100 ms before any playback starts.
            videoView.seekTo(100);

            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();

            metaRetriever.setDataSource(path);

            videoDimensions[0] = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoDimensions[1] = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            vw = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            vh = Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            // Releases the retriever once width and height have been read.
            metaRetriever.release();


            // The 500 ms delay lets the VideoView finish layout, because getWidth and getHeight
            // return 0 before a view is laid out.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(videoView.getWidth(), videoView.getHeight());
                    lparam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    frame.setLayoutParams(lparam);
                }
            }, 500);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // Duration is in milliseconds, and the seek bar max is set to it, so bar
                    // progress maps one-to-one to playback position.
                    duration = videoView.getDuration();
                    seekVideo.setMax(duration);
                    tvStartVideo.setText("00:00");
                    try {
                        tvEndVideo.setText(formatTimeUnit(duration));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
            // On completion the player returns to the start with the play icon showing. Flipping
            // isPlay turns the true value set by the play tap back to false, so the next tap plays
            // again.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    videoView.setVisibility(View.VISIBLE);
                    btnPlayVideo.setBackgroundResource(R.drawable.play);
                    btnPlayVideo.setVisibility(View.VISIBLE);
                    videoView.seekTo(0);
                    seekVideo.setProgress(0);
                    tvStartVideo.setText("00:00");
                    handler.removeCallbacks(seekrunnable);
                    isPlay = !isPlay;
                }
            });
            btnPlayVideo.setOnClickListener(onclickplayvideo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Only user drags seek the video. The polling runnable's own setProgress calls also reach
        // this method with fromUser false and are ignored, which avoids a seek feedback loop.
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                tvStartVideo.setText(formatTimeUnit(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Minutes are total minutes and seconds are the remainder. For example, 125000 ms gives 2 and
     * 125 - 120 = 5, which is "02:05". Minutes are not capped at 60, so 3725000 ms gives "62:05".
     */
    public static String formatTimeUnit(long millis) throws ParseException {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    @Override
    public void onBackPressed() {
        Intent ia = new Intent(Poetry_on_Photo_CreateVideo.this, Poetry_on_Photo_VideoList.class);
        ia.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ia.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ia);
        finish();
    }

    View.OnClickListener onclickplayvideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Log.e("", "play status " + isPlay);
            if (!isPlay) {
                // Playback resumes from the bar's position, so a drag made while paused takes
                // effect.
                videoView.seekTo(seekVideo.getProgress());

                videoView.start();
                handler.postDelayed(seekrunnable, 200);
                videoView.setVisibility(View.VISIBLE);
                btnPlayVideo.setVisibility(View.VISIBLE);
                btnPlayVideo.setBackgroundResource(R.drawable.pause);
            } else {
                videoView.pause();
                handler.removeCallbacks(seekrunnable);
                btnPlayVideo.setVisibility(View.VISIBLE);
                btnPlayVideo.setBackgroundResource(R.drawable.play);
            }
            isPlay = !isPlay;
        }
    };

    /**
     * Repeats every 200 ms only while the view is playing. Tracking stops when the position
     * exactly equals duration. If it runs after playback has stopped, it fills the bar to the full
     * duration and stops.
     */
    Runnable seekrunnable = new Runnable() {
        @Override
        public void run() {

            if (videoView.isPlaying()) {

                int position = videoView.getCurrentPosition();
                seekVideo.setProgress(position);
                try {
                    tvStartVideo.setText(formatTimeUnit(position));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (position == duration) {
                    seekVideo.setProgress(0);
                    tvStartVideo.setText("00:00");
                    handler.removeCallbacks(seekrunnable);
                } else {
                    handler.postDelayed(seekrunnable, 200);
                }
            } else {
                seekVideo.setProgress(duration);
                try {
                    tvStartVideo.setText(formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(seekrunnable);
            }
        }
    };
}
