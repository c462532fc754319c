/*
 * Checks the made-videos list and its player. The first test makes two clips under Poetry on Photo
 * and one under DCIM, and expects only the two to be listed, newest first. It then plays the top
 * row by path and deletes it from disk and list. The second test fakes the player's preparation
 * through Host.prepare, then checks seeking, the play button's toggling of playback and icon, time
 * formatting and the way back to the list.
 */
package com.jaldatia.tamiltextonphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() {
        Host.register();
    }

    @Test
    public void listsTheMadeVideosNewestFirstPlaysAndDeletes() throws Exception {
        File older = Host.video("Poetry on Photo", "320x240", 1);
        // Outside the app's folder, so the list leaves it out and counts 2.
        Host.video("DCIM", "320x240", 1);
        File newer = Host.video("Poetry on Photo", "320x240", 1);
        // Sets the older clip 5 s back so the order rests on file times, not on how fast the clips
        // were made.
        older.setLastModified(newer.lastModified() - 5000);

        Poetry_on_Photo_VideoList videos = Robolectric.setupActivity(Poetry_on_Photo_VideoList.class);
        Host.idle(100);
        assertEquals(2, videos.list.getCount());
        View row = videos.list.getChildAt(0);
        assertEquals(newer.getName(), ((TextView) row.findViewById(R.id.txtname)).getText());

        row.performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Poetry_on_Photo_CreateVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getPath(), play.getStringExtra("videourl"));

        row.findViewById(R.id.btndelete).performClick();
        assertFalse(newer.exists());
        assertEquals(1, videos.list.getCount());
        // The static mItems now starts with the older clip.
        assertEquals(older.getPath(), Poetry_on_Photo_VideoList.mItems.get(0).video_original_path);
        assertEquals("a deleted file stays out", 1, Robolectric.setupActivity(Poetry_on_Photo_VideoList.class).list.getCount());
    }

    @Test
    public void playerPlaysPausesSeeksAndGoesBackToTheList() throws Exception {
        File video = Host.video("Poetry on Photo", "320x240", 2);
        Poetry_on_Photo_CreateVideo player = Robolectric.buildActivity(Poetry_on_Photo_CreateVideo.class,
                new Intent().putExtra("videourl", video.getPath())).setup().get();
        // Sets the shadow's duration to ffprobe's length and calls the activity's onPrepared
        // listener with a null player.
        Host.prepare(player.videoView);
        // The delta of 100 allows for ffprobe's length not being exactly 2000 ms.
        assertEquals(2000, player.seekVideo.getMax(), 100);
        assertEquals("00:02", player.tvEndVideo.getText());

        player.seekVideo.setProgress(1500); // a drag moves the bar and tells the screen
        player.onProgressChanged(player.seekVideo, 1500, true);
        // 1500 ms shows as 00:01: seconds are truncated.
        assertEquals("00:01", player.tvStartVideo.getText());
        player.btnPlayVideo.performClick();
        assertTrue(player.videoView.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(player.btnPlayVideo.getBackground()).getCreatedFromResId());
        // Play starts at the sought 1500 ms.
        assertEquals(1500, player.videoView.getCurrentPosition());
        player.btnPlayVideo.performClick();
        assertFalse(player.videoView.isPlaying());
        assertEquals(R.drawable.play, shadowOf(player.btnPlayVideo.getBackground()).getCreatedFromResId());
        // 3700000 ms is 3700 s, 61 minutes 40 seconds: minutes don't roll over into hours.
        assertEquals("61:40", Poetry_on_Photo_CreateVideo.formatTimeUnit(3700000));

        player.btnback.performClick();
        assertEquals(Poetry_on_Photo_VideoList.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
