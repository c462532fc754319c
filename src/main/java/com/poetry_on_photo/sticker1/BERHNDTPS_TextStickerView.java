package com.poetry_on_photo.sticker1;

import android.content.Context;

/**
 * Overlay view for a text sticker, drawn from the text screen's bitmap; it reports delete, edit
 * and bring-to-top to its listener.
 */
public class BERHNDTPS_TextStickerView extends BaseStickerView<BERHNDTPS_TextStickerView> {

    public interface OperationListener extends Listener<BERHNDTPS_TextStickerView> {
    }

    public BERHNDTPS_TextStickerView(Context context) {
        super(context);
    }
}
