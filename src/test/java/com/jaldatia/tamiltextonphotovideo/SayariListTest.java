/*
 * Follows the poem picker end to end: the edit screen's poem button leads through AddText to
 * SayariList. Its category grid (rcv_dp) opens a category's poems in a second list (recyclerView),
 * and a clicked poem comes back to AddText as its text. Items are reached with Host.item, which
 * walks the stub RecyclerView's scroller, column and rows. The category picture is drawn once
 * present and checked for a transparent rounded corner.
 */
package com.jaldatia.tamiltextonphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SayariListTest {

    static String text(View item) {
        return ((TextView) item.findViewById(R.id.txtitem)).getText().toString();
    }

    @Test
    public void poemButtonOpensCategoriesWhosePoemsComeFromTheDatabase() throws Exception {
        Host.register();
        Poetry_on_Photo_EditSayari editor = Robolectric.buildActivity(Poetry_on_Photo_EditSayari.class,
                new Intent().putExtra("path", Host.video("DCIM", "320x240", 1).getPath())).setup().get();
        editor.btnsayari.performClick();
        Intent addTextIntent = shadowOf(editor).getNextStartedActivity();
        assertTrue(Poetry_on_Photo_Util.check);
        Poetry_on_Photo_AddText addText = Robolectric.buildActivity(Poetry_on_Photo_AddText.class, addTextIntent).setup().get();
        // Once set up, AddText starts SayariList at once, so its intent is read straight away.
        Intent listIntent = shadowOf(addText).getNextStartedActivity();
        assertEquals(Poetry_on_Photo_SayariList.class.getName(), listIntent.getComponent().getClassName());

        Poetry_on_Photo_SayariList list = Robolectric.buildActivity(Poetry_on_Photo_SayariList.class, listIntent).setup().get();
        Host.idle(100);
        // Position 21 with 2 columns is row 10, column 1: the 22nd category.
        View last = Host.item(list.rcv_dp, 21, 2);
        assertEquals("நட்பு ஷயாரி", ((TextView) last.findViewById(R.id.tv_dp)).getText());
        Poetry_on_Photo_roundcorner picture = last.findViewById(R.id.img_dp);
        // The picture can come later, so each round sleeps 50 ms and runs 50 ms of looper time,
        // giving up after 100 rounds, about 5 s.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            Host.idle(50);
        }
        assertNotNull(picture.getDrawable());
        Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(drawn));
        // ARGB >>> 24 is the alpha byte: 0 at the corner pixel, 255 at the centre.
        assertEquals("rounded corner", 0, drawn.getPixel(0, 0) >>> 24);
        assertEquals(255, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2) >>> 24);

        last.performClick();
        Host.idle(600);
        assertEquals(View.VISIBLE, list.lin1.getVisibility());
        assertEquals(View.GONE, list.linear.getVisibility());
        assertEquals("நட்பு ஷயாரி", list.name.getText());
        assertEquals(3, list.sayariList.size());
        assertTrue(text(Host.item(list.recyclerView, 0, 1)).endsWith("(Dostishayari 1)"));

        // Back from a poem list returns to the grid; back from the grid itself closes the picker,
        // as the second test shows.
        list.onBackPressed();
        assertEquals(View.VISIBLE, list.linear.getVisibility());
        // Position 0 with 2 columns is row 0, column 0.
        Host.item(list.rcv_dp, 0, 2).performClick();
        Host.idle(600);
        View poem = Host.item(list.recyclerView, 1, 1);
        assertTrue(text(poem).endsWith("(Adhurimohabbatshayari 2)"));

        poem.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric doesn't deliver the finished list's result, so the test passes it on with
        // null data; the poem must therefore reach AddText outside the result intent.
        shadowOf(addText).receiveResult(listIntent, Activity.RESULT_OK, null);
        assertEquals(text(poem), addText.txtsayari.getText().toString());
    }

    @Test
    public void backFromTheGridClosesThePicker() {
        Poetry_on_Photo_SayariList list = Robolectric.setupActivity(Poetry_on_Photo_SayariList.class);
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
