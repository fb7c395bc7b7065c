/*
 * Draws its text with a mirrored seven-colour horizontal gradient that keeps sliding. The gradient
 * spans colorSpace pixels. Each onDraw shifts it by colorSpeed through the shared matrix, then
 * schedules another draw 100 ms later, so the colours scroll for as long as the view keeps
 * drawing.
 */
package com.garritor.px.htextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.garritor.px.R;

public class RainbowTextView extends TextView {
    /**
     * Default palette set in the constructor before initAttributes builds the first shader from
     * it; setColors replaces it and rebuilds the shader.
     */
    public int[] colors;
    // 渐变颜色线性渐变容器
    public LinearGradient gradient;
    // 矩阵对象
    public Matrix matrix;
    // 颜色平移偏移量，用于控制颜色的移动
    public float translateOffset;
    // 渐变宽度与每次绘制的平移速度
    public float colorSpace;
    public float colorSpeed;
    public RainbowTextView(Context context) {
        this(context, null);
    }

    public RainbowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RainbowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colors = new int[]{0xFFFF2B22, 0xFFFF7F22, 0xFFEDFF22, 0xFF22FF22, 0xFF22F4FF,
                0xFF2239FF, 0xFF5400F7};

        initAttributes(attrs, defStyleAttr);
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RainbowTextView);
        // getDimension returns pixels, so both the XML values and the fallbacks (150dp and 3dp
        // converted through SizeUtils) end up in pixels.
        colorSpace = a.getDimension(R.styleable.RainbowTextView_colorSpace, SizeUtils.dp2px(150));
        colorSpeed = a.getDimension(R.styleable.RainbowTextView_colorSpeed, SizeUtils.dp2px(3));
        a.recycle();
        matrix = new Matrix();
        updateShader();
    }

    public void animateText(CharSequence content) {
        setText(content);
    }

    public final void updateShader() {
        // MIRROR tiling reflects the gradient past colorSpace, so shifting it by any offset never
        // leaves uncoloured text. With the defaults, one full colour sweep spans 150dp.
        gradient = new LinearGradient(0, 0, colorSpace, 0, colors, null, Shader.TileMode.MIRROR);
        getPaint().setShader(gradient);
    }


    public float getColorSpace() {
        return colorSpace;
    }

    public float getColorSpeed() {
        return colorSpeed;
    }
    @Override
    public void onDraw(Canvas canvas) {
        if (matrix == null) {
            matrix = new Matrix();
        }
        // The offset only ever grows. With just the self-scheduled redraws, 3dp per frame every
        // 100 ms moves the colours about 30dp per second.
        translateOffset+=colorSpeed;
        matrix.setTranslate(translateOffset,0);
        gradient.setLocalMatrix(matrix);
        super.onDraw(canvas);
        // Requesting the next frame from inside onDraw is what keeps the animation going without
        // any external timer.
        postInvalidateDelayed(100);
    }


    public void setColorSpace(float colorSpace) {
        // Only the field changes here; the existing gradient keeps its old width until
        // updateShader runs again, for example through setColors.
        this.colorSpace = colorSpace;
    }

    public void setColorSpeed(float colorSpeed) {
        this.colorSpeed = colorSpeed;
    }

    public void setColors(int... colors) {
        this.colors = colors;
        updateShader();
    }
}
