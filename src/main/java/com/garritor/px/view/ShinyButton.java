/*
 * Draws a text view over a translucent rounded fill and border, with a white gradient band that
 * repeatedly sweeps across the border. startLoop sets looping and posts loopRunnable; onLoopTick
 * then runs startShineAnimation, which animates shineOffset for 800 ms, and the animation end
 * posts the next tick 800 ms later. Detaching stops the animator but keeps looping, so
 * onAttachedToWindow and onSizeChanged resume the cycle. onDraw shifts the start-aligned content
 * so text plus compound drawables appear horizontally centred.
 */
package com.garritor.px.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

public class ShinyButton extends androidx.appcompat.widget.AppCompatTextView {

    // paints
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is a stroke paint, so the sweeping gradient shows only along the rounded border, not
     * across the fill.
     */
    public final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // colors & sizes
    public float strokeWidth;
    public float cornerRadius;

    public final RectF bounds = new RectF();
    public float shineWidth;     // 设置在 onSizeChanged 中根据宽度计算
    /**
     * Translation of the gradient: the band covers shineOffset - shineWidth to shineOffset, so
     * -shineWidth is the resting position fully left of the view.
     */
    public float shineOffset;
    public LinearGradient shader;
    public final Matrix shaderMatrix = new Matrix();

    /**
     * Scales the fill paint's alpha in onDraw: 255 * 0.3 truncates to 76.
     */
    public float fillAlpha = 0.3f;

    // 循环动效控制
    public ValueAnimator animator;
    /**
     * Survives detach and is the flag that attach and size changes check before resuming.
     */
    public boolean looping = false;         // 是否处于循环状态
    /**
     * One shared instance, so removeCallbacks in stopAnimation cancels every pending tick.
     */
    public final Runnable loopRunnable = this::onLoopTick;

    public ShinyButton(Context context) {
        this(context, null);
    }

    public ShinyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextColor(Color.WHITE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, dm);

        fillPaint.setColor(Color.WHITE);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(0x4DFFFFFF);

        shinePaint.setStyle(Paint.Style.STROKE);
        shinePaint.setStrokeWidth(strokeWidth);

        // The 20dp default start and end padding applies only when neither side was set.
        if (getPaddingStart() == 0 && getPaddingEnd() == 0) {
            int defaultPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, dm);
            this.setPaddingRelative(defaultPadding, getPaddingTop(), defaultPadding, getPaddingBottom());
        }

        // onDraw's centring offset is measured from paddingStart, which relies on this start
        // gravity.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public final void onLoopTick() {
        // Ticks still queued after stopLoop do nothing.
        if (!looping) return;
        // 如果 view 已 attach，则启动一次 shine 动画
        if (isAttachedToWindow()) {
            startShineAnimation();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width leaves the shader unbuilt, and onDraw skips the shine while the shader is
        // null.
        if (w > 0) {
            // shine 宽度基于控件宽度计算
            shineWidth = w * 0.6f;
            shader = new LinearGradient(
                    -shineWidth, 0, 0, 0,
                    new int[]{0x00FFFFFF, 0xFFFFFFFF, 0x00FFFFFF},
                    new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP
            );
            shinePaint.setShader(shader);
            shineOffset = -shineWidth; // 回到起始位点（从左边缘之外开始）

            // 如果当前已经处于 looping 状态，重新开始循环
            if (looping && isAttachedToWindow()) {
                // Restarting makes the animator's end value match the new width.
                beginLoop();
            }
        }
    }

    public final void startShineAnimation() {
        // 如果尺寸还没就绪（width==0），延迟再试
        if (getWidth() == 0) {
            // Retries through loopRunnable, which does nothing once looping is false.
            postDelayed(loopRunnable, 100);
            return;
        }

        if (animator != null) {
            // Listeners are removed before cancel so the replaced animator's end callback neither
            // resets the offset nor schedules another tick.
            animator.removeAllListeners();
            animator.cancel();
        }

        // Example: at width 200, shineWidth is 120 and the offset sweeps 0..320. The band starts
        // just left of the view and ends just past its right edge.
        animator = ValueAnimator.ofFloat(0f, getWidth() + shineWidth);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(anim -> {
            shineOffset = (float) anim.getAnimatedValue();
            invalidate();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores end events from an animator that has already been replaced.
                if (animation == animator) {
                    // 恢复到起点
                    shineOffset = -shineWidth;
                    invalidate();

                    // 如果仍然需要循环，且控件已 attach，延迟一段间隔开始下一轮
                    if (looping && isAttachedToWindow()) {
                        postDelayed(loopRunnable, 800); // 循环间隔 800ms
                    }
                }
            }
        });

        animator.start();
    }

    public final void beginLoop() {
        // 先停止当前动画，再重新开始
        stopAnimation();
        looping = true;

        // 若 view 尚未就绪则将 loop 延迟启动，否则立即发起一次
        if (getWidth() == 0 || !isAttachedToWindow()) {
            // onSizeChanged 或 onAttachedToWindow 会重新触发以开始 loop
            return;
        }
        // 直接发一次 tick（会触发一次动画）
        post(loopRunnable);
    }

    public final void stopAnimation() {
        if (getHandler() != null) {
            getHandler().removeCallbacks(loopRunnable);
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // Resetting the offset leaves a stopped button with no visible band.
        shineOffset = -shineWidth;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 控件重新 attach 时，如果之前处于 looping 状态则恢复
        if (looping) {
            beginLoop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 仅停止动画，但不要把 looping 标志清空
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 画背景（填充 + 描边 + 流光）
        float half = strokeWidth / 2f;
        // Insetting by half the stroke keeps the border from being clipped at the view's edges.
        bounds.set(half, half, getWidth() - half, getHeight() - half);

        // 填充与描边
        fillPaint.setAlpha((int) (255 * fillAlpha));
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);

        // 流光
        if (shader != null) {
            shaderMatrix.reset();
            shaderMatrix.setTranslate(shineOffset, 0);
            shader.setLocalMatrix(shaderMatrix);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shinePaint);
        }

        // 居中逻辑 + 内容绘制
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable start = drawables[0];
        Drawable end = drawables[2];
        float textWidth = getPaint().measureText(getText().toString());
        float totalWidth = textWidth;
        if (start != null) totalWidth += start.getIntrinsicWidth() + getCompoundDrawablePadding();
        if (end != null) totalWidth += end.getIntrinsicWidth() + getCompoundDrawablePadding();

        // Example: width 300, text 100, no drawables and paddingStart 20 give offset 150 - 100 =
        // 50 - 20... i.e. (300 - 100) / 2 - 20 = 80, so text starts at 100 and is centred. Content
        // too wide for that gets offset 0 and stays start-aligned.
        float extraSpace = getWidth() - totalWidth;
        float offsetX = extraSpace / 2f - getPaddingStart();
        if (offsetX < 0) offsetX = 0;

        canvas.save();
        canvas.translate(offsetX, 0);
        // The superclass draws the text and compound drawables at the shifted position.
        super.onDraw(canvas);
        canvas.restore();
    }

    // public control
    public void startLoop() {
        // Calling this again while looping has no effect.
        if (looping) return;
        looping = true;
        beginLoop();
    }

    // 停止循环并取消当前动画
    public void stopLoop() {
        // Clearing the flag first makes any tick already posted return without animating.
        looping = false;
        // 直接取消当前动画，回到起点，等待需要时再重新 startLoop()
        stopAnimation();
    }
}
