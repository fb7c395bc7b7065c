/*
 * Draws the drawable's bitmap scaled to the view's width on both axes, top-aligned, and clips
 * anything below the view height. scaleType, the image matrix and padding are not used.
 */
package com.garritor.px.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context) {
        super(context);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Nothing is drawn when no drawable is set.
        if (drawable == null) return;

        // Any drawable that is not a BitmapDrawable throws ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int bitmapWidth = bitmap.getWidth();

        canvas.save();

        // 裁剪区域，仅绘制 ImageView 可见区域
        canvas.clipRect(0, 0, viewWidth, viewHeight);

        // 缩放图片
        Matrix matrix = new Matrix();
        // Uniform scale from width alone. A 540x900 bitmap in a 1080-wide view gets a scale of
        // 2.0, is drawn 1080x1800, and is cut at viewHeight.
        float scale = (float) viewWidth / bitmapWidth;
        matrix.setScale(scale, scale);

        // 绘制图片（顶部对齐）
        canvas.drawBitmap(bitmap, matrix, null);

        canvas.restore();
    }
}
