/*
 * Robolectric tests of Poetry_on_Photo_EditSayari, opened with a "path" extra for a generated
 * 240x320 video. They check that the video is shown and that Play toggles between play and pause
 * along with its icon. A newly picked background video replaces the current one unless the picked
 * record has no file path. Text and sticker overlays are added to framelayout, where they can be
 * selected, dragged and deleted. A text result with no bitmap restarts the screen with the same
 * path.
 */
package com.jaldatia.tamiltextonphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.poetry_on_photo.sticker1.TextStickerView;
import com.poetry_on_photo.sticker1.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditSayariTest {
    File video;
    Poetry_on_Photo_EditSayari editor;

    @Before
    public void setUp() throws Exception {
        Host.register();
        video = Host.video("DCIM", "240x320", 1);
        editor = Robolectric.buildActivity(Poetry_on_Photo_EditSayari.class,
                new Intent().putExtra("path", video.getPath())).setup().get();
        Host.idle(600);
    }

    @Test
    public void showsThePickedVideoAndPlayTogglesPlayAndPause() throws Exception {
        assertEquals(video.getPath(), shadowOf(editor.videoView).getVideoPath());
        Host.prepare(editor.videoView);
        editor.play.performClick();
        assertTrue(editor.videoView.isPlaying());
        // The icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.pause, shadowOf(editor.play.getBackground()).getCreatedFromResId());
        editor.play.performClick();
        assertFalse(editor.videoView.isPlaying());
        assertEquals(R.drawable.play, shadowOf(editor.play.getBackground()).getCreatedFromResId());

        File other = Host.video("DCIM", "320x240", 1);
        editor.btnbackground.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Host.uri(other)));
        assertEquals(other.getPath(), shadowOf(editor.videoView).getVideoPath());
        // The width comes from the newly picked 320x240 video, not the first one.
        assertEquals(320, editor.videoWidth);

        // a video from a gallery without a file path leaves the current one in place
        editor.btnbackground.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Host.withoutPath()));
        // editor.path still names the earlier file.
        assertEquals(other.getPath(), editor.path);
    }

    @Test
    public void textAndStickersAreLaidOverTheVideoAndCanBeMovedSelectedAndDeleted() {
        // Placed before the result arrives, because the edit screen reads the text bitmap from
        // Poetry_on_Photo_Util.bmptext.
        Poetry_on_Photo_Util.bmptext = Bitmap.createBitmap(120, 30, Bitmap.Config.ARGB_8888);
        editor.btnaddtext.performClick();
        Intent addText = shadowOf(editor).getNextStartedActivity();
        assertEquals(Poetry_on_Photo_AddText.class.getName(), addText.getComponent().getClassName());
        // Opening the text screen from Add Text leaves it in text mode, not poem mode.
        assertFalse(Poetry_on_Photo_Util.check);
        shadowOf(editor).receiveResult(addText, Activity.RESULT_OK, new Intent());

        editor.btnsticker.performClick();
        assertEquals(View.VISIBLE, editor.recyclersticker.getVisibility());
        Host.item(editor.recyclersticker, 0, 1).performClick();
        Host.item(editor.recyclersticker, 1, 1).performClick();
        Host.idle(100);
        // One text overlay plus two image stickers; the text overlay was added first.
        assertEquals(3, editor.framelayout.getChildCount());
        TextStickerView text = (TextStickerView) editor.framelayout.getChildAt(0);
        StickerView sticker = (StickerView) editor.framelayout.getChildAt(2);
        // Each bitmap is centred in its view on the first size change, so the view's centre lies
        // on the bitmap.
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;

        // selecting either kind brings it to the top while the other kind is on screen
        assertTrue(Host.touch(text, MotionEvent.ACTION_DOWN, cx, cy));
        Host.touch(text, MotionEvent.ACTION_UP, cx, cy);
        assertTrue(Host.touch(sticker, MotionEvent.ACTION_DOWN, cx, cy));
        // bounds move by the 60 px delta in x and y.
        Host.touch(sticker, MotionEvent.ACTION_MOVE, cx + 60, cy + 60);
        Host.touch(sticker, MotionEvent.ACTION_UP, cx + 60, cy + 60);
        // The point 20 px up and left of the original centre is outside the moved bitmap, so the
        // DOWN is not taken.
        assertFalse("dragged away", Host.touch(sticker, MotionEvent.ACTION_DOWN, cx - 20, cy - 20));

        // the delete corner sits at the moved sticker's top left and works only in edit mode
        float left = cx + 60 - 32, top = cy + 60 - 32;
        // A click on the frame is expected to leave edit mode, so the corner touch that follows is
        // not handled and nothing is removed.
        editor.framelayout.performClick();
        assertFalse(Host.touch(sticker, MotionEvent.ACTION_DOWN, left - 8, top - 8));
        assertEquals(3, editor.framelayout.getChildCount());
        // Touching the sticker again reports onEdit, which brings edit mode back for the delete
        // check below.
        Host.touch(sticker, MotionEvent.ACTION_DOWN, cx + 60, cy + 60);
        Host.touch(sticker, MotionEvent.ACTION_UP, cx + 60, cy + 60);
        assertTrue(Host.touch(sticker, MotionEvent.ACTION_DOWN, left - 8, top - 8));
        assertEquals(2, editor.framelayout.getChildCount());
    }

    @Test
    public void aTextScreenWithoutBitmapRestartsTheEditScreen() {
        Poetry_on_Photo_Util.bmptext = null;
        editor.btnsayari.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertTrue(editor.isFinishing());
        // The restart carries the same video path.
        assertEquals(video.getPath(), shadowOf(editor).getNextStartedActivity().getStringExtra("path"));
        assertEquals(0, editor.framelayout.getChildCount());
    }
}
