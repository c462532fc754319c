/*
 * Drives the launcher screen under Robolectric: picking a video through the chooser opens the edit
 * screen with the file's path, the My Videos button opens the list, and a cancelled pick or one
 * without a file path starts nothing. Clicks start intents that the test takes from the activity
 * shadow's queue with getNextStartedActivity, which gives null once the queue is empty. Pick
 * results are handed back with receiveResult against the chooser intent, since that is the intent
 * the activity actually started.
 */
package com.jaldatia.tamiltextonphotovideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Registers the file-indexing media store under the authority media, which Host.uri
        // queries to turn a file into its item URI.
        Host.register();
    }

    @Test
    public void pickedVideoOpensTheEditScreenOnItsPath() throws Exception {
        // A 1-second 320x240 clip written by ffmpeg under DCIM, with its size and length given to
        // the decoder shadow.
        File video = Host.video("DCIM", "320x240", 1);
        Poetry_on_Photo_MainActivity main = Robolectric.setupActivity(Poetry_on_Photo_MainActivity.class);

        main.btnvideo.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the real pick intent under EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());

        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Host.uri(video)));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(Poetry_on_Photo_EditSayari.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the file path, not the content URI.
        assertEquals(video.getPath(), edit.getStringExtra("path"));

        Poetry_on_Photo_EditSayari editor = Robolectric.buildActivity(Poetry_on_Photo_EditSayari.class, edit).setup().get();
        editor.btnback.performClick();
        assertEquals(Poetry_on_Photo_MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myVideosOpensTheListAndItsBackReturns() {
        Poetry_on_Photo_MainActivity main = Robolectric.setupActivity(Poetry_on_Photo_MainActivity.class);
        main.btnmyvideo.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(Poetry_on_Photo_VideoList.class.getName(), list.getComponent().getClassName());

        Poetry_on_Photo_VideoList videos = Robolectric.buildActivity(Poetry_on_Photo_VideoList.class, list).setup().get();
        videos.btnback.performClick();
        assertEquals(Poetry_on_Photo_MainActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickOrOneWithoutAFilePathOpensNothing() {
        Poetry_on_Photo_MainActivity main = Robolectric.setupActivity(Poetry_on_Photo_MainActivity.class);
        main.btnvideo.performClick();
        // A cancelled result with null data must start nothing.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        main.btnvideo.performClick();
        // The gallery's cursor has only DISPLAY_NAME, so no path can be found and nothing opens.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Host.withoutPath()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
