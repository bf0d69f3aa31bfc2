package com.bramerel.krishnaphotosuit.Model;

import android.content.Context;

import com.bramerel.krishnaphotosuit.MyTouch.MyAppStickerView;

/**
 * The sticker under the name that EditActivity2.removeBorder uses; hidden controls mean no border.
 */
public class StickerImageView extends MyAppStickerView {

    public StickerImageView(Context context) {
        super(context);
    }

    /**
     * Hidden true takes away both the border and the delete control; false shows both.
     */
    public void setControlItemsHidden(boolean hidden) {
        setBorderVisibility(!hidden);
    }
}
