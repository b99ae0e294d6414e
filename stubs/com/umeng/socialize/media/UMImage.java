package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** STAND-IN for Umeng share's UMImage (share-core is not served): an image to share, by URL, resource or bitmap. */
public class UMImage {

    public enum CompressStyle { SCALE, QUALITY }

    private final Object image;
    private CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, int resId) {
        image = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public Object getImage() {
        return image;
    }

    public CompressStyle getCompressStyle() {
        return compressStyle;
    }

    public void setCompressStyle(CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
    }
}
