package com.poetry_on_photo.sticker1;

import android.content.Context;

/**
 * Overlay view for a text sticker, drawn from the text screen's bitmap; it reports delete, edit
 * and bring-to-top to its listener.
 */
public class TextStickerView extends BaseStickerView<TextStickerView> {

    /**
     * Empty; it gives a listener type whose onEdit and onTop receive a TextStickerView.
     */
    public interface OperationListener extends Listener<TextStickerView> {
    }

    public TextStickerView(Context context) {
        super(context);
    }
}
