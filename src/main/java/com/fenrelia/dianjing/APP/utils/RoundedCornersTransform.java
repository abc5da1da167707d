/*
 * A Glide transformation that draws the source bitmap through a shader into a pooled bitmap of the
 * same size as one rounded rectangle. It then paints square patches over each corner that
 * setNeedCorner did not select, restoring those corners to right angles. All four flags start
 * false, so without setNeedCorner every corner is squared off again. The disk cache key includes
 * the radius and the four flags, so the flags need to be set before the transformation is used in
 * a load.
 */
package com.fenrelia.dianjing.APP.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 只给选中的角画圆角
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.fenrelia.dianjing.APP.utils.RoundedCornersTransform";
    private float radius;
    private boolean leftTop, rightTop, leftBottom, rightBottom;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source's own width and height, not outWidth and outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha, so the areas outside the rounded corners can stay
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP shaders map the bitmap pixels one to one from the canvas origin, so the square
        // patches below repaint the same image pixels rather than a flat colour.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 不要圆角的角补成直角
        if (!leftTop) {
            // For example, radius 20 refills the 20x20 square at the top left with image pixels,
            // undoing the rounding there. The other three branches do the same for their corners.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 12 with only the top corners rounded hashes ID followed by
        // "12.0truetruefalsefalse".
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(CHARSET));
    }
}
