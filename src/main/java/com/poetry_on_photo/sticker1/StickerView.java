package com.poetry_on_photo.sticker1;

import android.content.Context;

/**
 * Overlay view for an image sticker; it reports delete, edit and bring-to-top to its listener.
 */
public class StickerView extends BaseStickerView<StickerView> {

    /**
     * Empty; it gives a listener type whose onEdit and onTop receive a StickerView.
     */
    public interface OperationListener extends Listener<StickerView> {
    }

    public StickerView(Context context) {
        super(context);
    }
}
