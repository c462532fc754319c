/*
 * Robolectric tests of Poetry_on_Photo_AddText. They cover typed text coming back from
 * Poetry_on_Photo_Text, a poem chosen through the picker and then replaced, font, size and colour
 * changes, and the result codes for Back and for a cancelled text screen. A last test checks that
 * the colour preference screen has a "color" preference. Results travel through static fields of
 * Poetry_on_Photo_Util, which outlive a single test.
 */
package com.jaldatia.tamiltextonphotovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {
    Poetry_on_Photo_AddText addText;

    @Before
    public void setUp() {
        // check is static and another test sets it true, so it is reset before each activity is
        // built to open in text mode.
        Poetry_on_Photo_Util.check = false;
        addText = Robolectric.setupActivity(Poetry_on_Photo_AddText.class);
    }

    @Test
    public void typedTextIsShownAndDoneHandsBackItsBitmap() {
        addText.btntext.performClick();
        Intent textIntent = shadowOf(addText).getNextStartedActivity();
        // Built from the very intent AddText started, so both ends of the hand-off are real
        // activities.
        Poetry_on_Photo_Text text = Robolectric.buildActivity(Poetry_on_Photo_Text.class, textIntent).setup().get();
        text.edttext.setText("வணக்கம் Hello");
        text.btnok.performClick();
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The data is null, so AddText has to read the text from Poetry_on_Photo_Util.name.
        shadowOf(addText).receiveResult(textIntent, Activity.RESULT_OK, null);
        assertEquals("வணக்கம் Hello", addText.txtsayari.getText().toString());

        Host.idle(100);
        addText.btndone.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());
        // The bitmap's width matches the laid-out text view's width, so the text view must have a
        // size before Done is clicked.
        assertEquals(addText.txtsayari.getWidth(), Poetry_on_Photo_Util.bmptext.getWidth());
        assertTrue(addText.isFinishing());
    }

    @Test
    public void thePoemIsCopiedOnlyUntilThePickerReturns() {
        // With check true, AddText opens in poem mode and reads Poetry_on_Photo_Util.sayari when
        // the picker returns.
        Poetry_on_Photo_Util.check = true;
        Poetry_on_Photo_Util.sayari = "கவிதை";
        Poetry_on_Photo_AddText poem = Robolectric.setupActivity(Poetry_on_Photo_AddText.class);
        poem.btnsayari.performClick();
        shadowOf(poem).receiveResult(shadowOf(poem).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals("கவிதை", poem.txtsayari.getText().toString());

        // Set directly because the text screen is not run here; the OK result below makes AddText
        // take this value in place of the poem.
        Poetry_on_Photo_Util.name = "typed";
        poem.btntext.performClick();
        shadowOf(poem).receiveResult(shadowOf(poem).getNextStartedActivity(), Activity.RESULT_OK, null);
        Host.idle(300);
        assertEquals("typed", poem.txtsayari.getText().toString());
    }

    @Test
    public void styleSizeAndColourChangeTheText() {
        addText.btnstyle.performClick();
        assertEquals(View.VISIBLE, addText.lin1.getVisibility());
        assertEquals(addText.liststyle.length, addText.adapter.getItemCount());
        Typeface before = addText.txtsayari.getTypeface();
        Host.item(addText.recyclerView, 1, 3).performClick();
        assertNotEquals(before, addText.txtsayari.getTypeface());

        addText.btnsize.performClick();
        assertEquals(View.VISIBLE, addText.lin2.getVisibility());
        assertEquals(View.GONE, addText.lin1.getVisibility());
        float size = addText.txtsayari.getTextSize();
        // A progress of 60 is expected to give larger text than the starting size.
        addText.seek.setProgress(60);
        assertTrue(addText.txtsayari.getTextSize() > size);

        addText.btntxtcolor.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The custom frame's first child is the dialog's LinearLayout, whose child 0 is the
        // preview strip; with alpha on, child 1 is alpha and child 2 is red.
        ViewGroup sliders = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) sliders.getChildAt(2)).setProgress(255); // alpha, then red
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(10);
        // The red slider listener clears the 0x8B byte of 0xFF8B4513 and ORs in 0xFF, giving
        // 0xFFFF4513.
        assertEquals(0xFFFF4513, addText.txtsayari.getCurrentTextColor()); // Brown #8B4513, red raised

        addText.btntxtcolor.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(10);
        // The negative button reaches the listener's onCancel, which is expected to show this
        // toast.
        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsResultOneAndACancelledTextClosesTheScreen() {
        addText.btnback.performClick();
        // 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell Back
        // apart.
        assertEquals(1, shadowOf(addText).getResultCode());
        assertTrue(addText.isFinishing());

        Poetry_on_Photo_AddText other = Robolectric.setupActivity(Poetry_on_Photo_AddText.class);
        other.btntext.performClick();
        // A cancelled text screen closes AddText itself rather than leaving it empty.
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(other.isFinishing());
    }

    @Test
    public void colourPreferenceScreenOpens() {
        PreferenceActivity preferences = Robolectric.setupActivity(Poetry_on_Photo_AmbilWarnaDemoPreferenceActivity.class);
        assertNotNull(preferences.findPreference("color"));
    }
}
