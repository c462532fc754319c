/*
 * Robolectric tests of Done on Poetry_on_Photo_EditSayari. With no overlay, Done shows a toast and
 * starts no task. With a white text overlay and a red sticker, the test expects the app to call
 * System.exit(0). It then checks the saved overlay PNG, the Poetry_on_Photo_CreateVideo intent and
 * its "videourl" under the "Poetry on Photo" folder, and the media scan. Last, it checks the
 * output's width and duration and counts red and white pixels in the frame at one second.
 */
package com.jaldatia.tamiltextonphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.security.Permission;

import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    Poetry_on_Photo_EditSayari editor;

    @Before
    public void setUp() throws Exception {
        Host.register();
        editor = Robolectric.buildActivity(Poetry_on_Photo_EditSayari.class,
                new Intent().putExtra("path", Host.video("DCIM", "240x320", 2).getPath())).setup().get();
        Host.idle(600);
        Host.prepare(editor.videoView);
    }

    @Test
    public void doneWithoutOverlayAsksForOne() {
        editor.btndone.performClick();
        assertEquals("Please Add Watermark!", ShadowToast.getTextOfLatestToast());
        // task staying null shows that no export was started.
        assertNull(editor.task);
    }

    @Test
    public void doneBurnsTheOverlaysIntoANewVideoAndPlaysIt() throws Exception {
        Poetry_on_Photo_Util.bmptext = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
        // Filled white so the burnt-in text can be counted as near-white pixels in the output
        // frame.
        Poetry_on_Photo_Util.bmptext.eraseColor(Color.WHITE);
        editor.btnaddtext.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        editor.setSticker(0); // the red circle
        Host.idle(100);

        SecurityManager before = System.getSecurityManager();
        // Permits everything except exit, which is turned into a SecurityException carrying the
        // status so that the JVM keeps running and the test can assert on it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            editor.btndone.performClick();
            // get blocks until the background export has finished.
            editor.task.get();
            Host.idle(10);
            // Reached only if no exit was attempted.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in every case so that later tests run without this manager.
            System.setSecurityManager(before);
        }

        assertTrue(new File(Environment.getExternalStorageDirectory(), "Sticker/TMPIMG/tmp.png").exists());
        Intent player = shadowOf(editor).getNextStartedActivity();
        assertEquals(Poetry_on_Photo_CreateVideo.class.getName(), player.getComponent().getClassName());
        File out = new File(player.getStringExtra("videourl"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Poetry on Photo"), out.getParentFile());
        assertTrue(out.getName().matches("video\\d+\\.mp4"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getAbsolutePath()));
        int[] probe = MediaStoreProvider.probe(out.getPath());
        // The width stays 240, as in the 240x320 source.
        assertEquals(240, probe[0]);
        // The duration in milliseconds may differ from 2000 by up to 100.
        assertEquals(2000, probe[2], 100);

        File frame = new File(out.getParent(), "frame.png");
        // The ffmpeg command line extracts one frame at the one-second mark into a PNG; inheritIO
        // shows any errors in the test output.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-ss", "1", "-i", out.getPath(), "-frames:v", "1", frame.getPath())
                .inheritIO().start().waitFor();
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(frame));
        int red = 0, white = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int p = picture.getPixel(x, y);
                // Counts strongly red pixels with little blue, as a red sticker would give.
                if (Color.red(p) > 180 && Color.blue(p) < 90) red++;
                // Counts pixels with all three channels above 200, i.e. near-white text.
                if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200) white++;
            }
        }
        assertTrue("sticker burnt in: " + red, red > 500);
        // The text bitmap alone is 100 × 20 = 2000 pixels, well above the threshold of 500 before
        // any scaling.
        assertTrue("text burnt in: " + white, white > 500);
    }
}
