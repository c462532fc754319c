package com.jaldatia.tamiltextonphotovideo;

import android.graphics.Bitmap;

/**
 * Shared state handed between the screens: the text and sticker bitmaps, the chosen texts and
 * category, and the flag that opens the text screen in poem mode.
 */
public class Poetry_on_Photo_Util {
    /**
     * These fields live as long as the process and each screen overwrites them. A value is only
     * meaningful right after the screen that sets it returns.
     */
    public static Bitmap bmptext, bmpsticker;
    public static boolean check;
    public static String sayari, name, dp_cat, dp_cat_pos;
}
