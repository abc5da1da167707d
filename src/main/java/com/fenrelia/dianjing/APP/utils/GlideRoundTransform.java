/*
 * A Glide bitmap transformation that rounds all four corners of a loaded image by a fixed pixel
 * radius, handing the drawing to TransformationUtils.roundedCorners. equals, hashCode and the disk
 * cache key all come from ID plus radius, so Glide treats instances with the same radius as one
 * transformation and can reuse their cached results.
 */
package com.fenrelia.dianjing.APP.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 图片四角圆角
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * This prefix is part of the cache key; changing it makes earlier cached results stop
     * matching.
     */
    private static final String ID = "com.fenrelia.dianjing.APP.utils.GlideRoundTransform";
    private int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 8 hashes ID followed by "8". CHARSET comes from Glide's Key
        // interface.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
