/*
 * Draws a step bar in layers: a background, an optional gradient border, a gradient fill covering
 * animatedStep out of totalSteps equal segments, and a thin translucent white strip set inside the
 * fill. setCurrentStep sets currentStep at once and runs a linear ValueAnimator from the shown
 * animatedStep to the new step, redrawing each frame. setTotalSteps instead jumps without
 * animation. The drawing reads only animatedStep, so it differs from currentStep just while an
 * animation runs. XML attributes are read in initAttributes, which every constructor calls, and
 * one shared RectF is set before each layer is drawn.
 */
package com.garritor.px.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garritor.px.R;

/**
 * <p>
 * 自绘控件：
 * 1. 边框线条渐变（根据布局方向 LTR/RTL，确定开始绘制方向）
 * 2. 进度条渐变（进度条的结束颜色和边框线条结束颜色一样）
 * 3. 提供属性 startColor 用于 设置边框线条开始颜色
 * 4. 提供属性 endColor 用于 设置边框线条结束颜色
 * 5. 提供属性 borderWidth 用于 设置进度条边框的宽度
 * 6. 提供属性 totalSteps 用于 设置总段数
 * 7. 提供属性 currentStep 用于 设置当前段，animationDuration 用于 设置动画时长
 * 8. 提供属性 backgroundColor 用于 设置整体的背景色
 * 9. 支持分段进度（默认10段）
 * </p>
 */
public class CustomStepBar extends View {

    /**
     * The paint color of the indicator strip drawn over the fill.
     */
    public static final int TRANSLUCENT_WHITE = Color.parseColor("#4dFFFFFF"); // 30%透明度的白色

    public Paint borderPaint;      // 渐变边框画笔
    public Paint stepPaint;       // 渐变画笔
    public Paint backgroundPaint; // 背景画笔
    public Paint indicatorPaint;  // 指示器画笔

    public float cornerRadius;     // 圆角角度
    public float borderWidth;      // 边框宽度（默认 0dp）

    // 分段相关参数
    public int totalSteps = 10;    // 总段数（默认10段）
    public int currentStep = 0;    // 当前所在段（0为未开始，1-totalSteps为具体段）
    /**
     * The value the drawing uses. It takes fractional values during an animation, such as 2.5 on
     * the way from 2 to 3.
     */
    public float animatedStep = 0; // 动画中的当前段（支持小数）

    // 进度颜色
    public int progressStartColor = Color.parseColor("#005EFF");   // 边框开始颜色
    public int progressEndColor = Color.parseColor("#00BAAD");     // 边框结束颜色和进度条颜色一样
    public int backgroundColor = Color.WHITE;                      // 背景颜色（默认白色）

    // 分割内边距（两边内边距相同）
    public float startInset;  // 起始边距
    /**
     * Both insets default to 8dp and shrink the indicator from each end of the fill.
     */
    public float endInset;    // 结束边距

    // 指示器参数
    public float indicatorTop;     // 指示器距离顶部距离
    /**
     * Both the indicator offset and its height default to 3dp.
     */
    public float indicatorHeight;  // 指示器高度

    // 动画时长
    public long animationDuration = 300; // 默认动画时长300ms
    // 进度动画
    public ValueAnimator progressAnimator;

    /**
     * A scratch rectangle shared by every drawing step, each of which overwrites it.
     */
    public RectF rect;             // 画布

    // 定义普通方法供外部调用
    public void setProgressColor(int color)
    {
        // One color for both ends gives a flat border and a flat fill.
        progressStartColor = color;
        progressEndColor = color;
        invalidate(); // 触发重绘
    }

    // 进度条渐变
    public int startColorValue = progressStartColor, endColorValue = progressEndColor;
    public void setProgressColor(int startColor, int endColor)
    {
        // The drawing code reads progressStartColor and progressEndColor, which are also set
        // below.
        startColorValue = startColor;
        endColorValue = endColor;

        progressStartColor = startColor;
        progressEndColor = endColor;
        invalidate(); // 触发重绘
    }

    public CustomStepBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public CustomStepBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CustomStepBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * dp -> px
     */
    public final float dpToPx(float dp) {
        // At density 3, 8dp gives 24 px.
        return dp * getResources().getDisplayMetrics().density;
    }

    public final void drawBorder(Canvas canvas, int width, int height)
    {
        // The default border width is 0dp, so no border is drawn unless one is set.
        if (borderWidth <= 0) return;

        LinearGradient borderGradient;
        if (View.LAYOUT_DIRECTION_RTL == getLayoutDirection()) { // 从右到左
            borderGradient = new LinearGradient(
                    width, 0,
                    0, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        } else { // 从左到右（默认）
            // 边框从左到右
            borderGradient = new LinearGradient(
                    0, 0,
                    width, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        }

        borderPaint.setShader(borderGradient);
        borderPaint.setStrokeWidth(borderWidth); // 边框宽度
        borderPaint.setStyle(Paint.Style.STROKE);

        // The stroke is centered on its path, so insetting by half the width keeps all of it
        // inside the view.
        rect.set(borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
    }

    /**
     * 绘制分段进度条
     */
    public final void drawStepProgress(Canvas canvas, int width, int height)
    {
        // Nothing is drawn at step 0. Requiring totalSteps above zero also keeps the step width
        // finite.
        if (animatedStep <= 0 || totalSteps <= 0) return;

        boolean isRtl = View.LAYOUT_DIRECTION_RTL == getLayoutDirection();
        // Width 600, no border and 10 steps give 60 px per step, so animatedStep 2.5 fills 150 px.
        float stepWidth = (width - 2 * borderWidth) / totalSteps; // 每段宽度
        float progressWidth = animatedStep * stepWidth; // 当前进度宽度

        LinearGradient progressGradient;
        if (isRtl) { // 从右到左
            progressGradient = new LinearGradient(width, 0,
                    0, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        } else { // 从左到右（默认）
            // The gradient covers the full width, so a partial fill shows only the colors near its
            // starting edge.
            progressGradient = new LinearGradient(0, 0,
                    width, 0,
                    progressStartColor,
                    progressEndColor,
                    Shader.TileMode.CLAMP);
        }

        stepPaint.setShader(progressGradient);

        float left, right;
        if (isRtl) { // 从右到左
            // In RTL the fill grows leftward from the inner right edge.
            left = width - borderWidth - progressWidth;
            right = width - borderWidth;
        } else { // 从左到右（默认）
            left = borderWidth;
            right = borderWidth + progressWidth;
        }

        // The fill is inset by the border on all sides, so it stays inside the stroke.
        rect.set(left, borderWidth, right, height - borderWidth);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, stepPaint);
    }

    /**
     * 绘制分段指示器
     */
    public final void drawStepIndicator(Canvas canvas, int width, int height)
    {
        // Uses the same guard and width math as drawStepProgress, so the strip always follows the
        // fill.
        if (animatedStep <= 0 || totalSteps <= 0) return;

        boolean isRtl = View.LAYOUT_DIRECTION_RTL == getLayoutDirection();
        float stepWidth = (width - 2 * borderWidth) / totalSteps; // 每段宽度
        float progressWidth = animatedStep * stepWidth; // 当前进度宽度

        // 计算指示器宽度和位置（考虑内边距）
        float indicatorWidth = progressWidth - startInset - endInset;

        // The strip is the fill minus both insets. At density 3 the insets take 48 px, so a 60 px
        // fill leaves a 12 px strip and a fill of 48 px or less shows none.
        if (indicatorWidth <= 0) return;

        // 计算指示器位置
        float indicatorLeft, indicatorRight;

        // The strip sits indicatorTop below the inner top edge of the border.
        float top = borderWidth + indicatorTop;
        float bottom = top + indicatorHeight;

        if (isRtl) { // 从右到左
            // RTL mirrors the layout: the start inset is measured from the inner right edge and
            // the strip extends leftward.
            indicatorRight = width - borderWidth - startInset;
            indicatorLeft = indicatorRight - indicatorWidth;
        } else { // 从左到右（默认）
            indicatorLeft = borderWidth + startInset;
            indicatorRight = indicatorLeft + indicatorWidth;
        }

        // 绘制指示器（圆角矩形）
        float r = Math.min(cornerRadius, (indicatorHeight / 2));
        // The radius r is capped at half the strip height, so the ends are fully round; the 50dp
        // corner radius alone would exceed the 3dp strip.
        rect.set(indicatorLeft, top, indicatorRight, bottom);
        canvas.drawRoundRect(rect, r, r, indicatorPaint);
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(AttributeSet attrs) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the indicator color is fixed here, and no XML attribute changes it.
        indicatorPaint.setColor(TRANSLUCENT_WHITE);
        borderWidth = dpToPx(0f);

        cornerRadius = dpToPx(50f);
        // The dp defaults become pixels with the current display density.
        startInset = dpToPx(8f);
        endInset = dpToPx(8f);
        indicatorTop = dpToPx(3f);
        indicatorHeight = dpToPx(3f);
        rect = new RectF();

        // 解析 XML 属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomStepBar);
            // These values are taken as given. The range checks in setCurrentStep and
            // setTotalSteps do not run for XML input.
            totalSteps = typedArray.getInt(R.styleable.CustomStepBar_cs_totalSteps, 10);                // 总段数
            currentStep = typedArray.getInt(R.styleable.CustomStepBar_cs_currentStep, 0);               // 当前段数
            // The int attribute widens into the long field.
            animationDuration = typedArray.getInt(R.styleable.CustomStepBar_cs_animationDuration, 300); // 动画时长
            progressStartColor = typedArray.getColor(R.styleable.CustomStepBar_cs_startColor, progressStartColor);           // 渐变色开始
            progressEndColor = typedArray.getColor(R.styleable.CustomStepBar_cs_endColor, progressEndColor);                 // 渐变色结束
            borderWidth = typedArray.getDimension(R.styleable.CustomStepBar_cs_borderWidth, dpToPx(0f));         // 渐变边框
            backgroundColor = typedArray.getColor(R.styleable.CustomStepBar_cs_backgroundColor, backgroundColor);     // 背景
            typedArray.recycle();
        }

        // 初始化动画当前段
        animatedStep = currentStep;

        // 初始化背景画笔
        backgroundPaint.setColor(backgroundColor);
    }

    public float getAnimatedStep() { return animatedStep; }

    public long getAnimationDuration() { return animationDuration; }

    public int getCurrentStep() { return currentStep; }

    public int getProgressEndColor() {
        return progressEndColor;
    }

    public int getProgressStartColor() {
        return progressStartColor;
    }

    public int getTotalSteps() { return totalSteps; }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 绘制背景圆角矩形
        rect.set(0, 0, width, height);
        // The layers are drawn in order, background, border, fill and then indicator, so the strip
        // lies on top of the fill.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制边框渐变背景
        drawBorder(canvas, width, height);

        // 绘制分段进度条
        drawStepProgress(canvas, width, height);

        // 绘制分段指示器
        drawStepIndicator(canvas, width, height);
    }

    public void setAnimationDuration(long duration)
    {
        // Negative durations become 0. The new value only affects animations started later.
        animationDuration = duration < 0 ? 0 : duration;
    }

    @Override
    public void setBackgroundColor(int color)
    {
        backgroundColor = color;
        backgroundPaint.setColor(backgroundColor);
        invalidate(); // 触发重绘
    }

    public void setBorderWidthDp(float borderDpWidth)
    {
        borderWidth = dpToPx(borderDpWidth);
        invalidate(); // 触发重绘
    }

    /**
     * 设置当前分段（带动画效果）
     * @param step 分段数 step分段，滑块由滑到第step段
     */
    public void setCurrentStep(int step) {
        if (step < 0) step = 0;
        // With totalSteps 10, -1 becomes 0 and 12 becomes 10.
        if (step > totalSteps) step = totalSteps;

        // 取消正在运行的动画
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Cancelling runs the old listener, which sets animatedStep to the old target, so the
            // new animation below starts from that target and not from the frame that was showing.
            progressAnimator.cancel();
        }

        // 创建新的动画
        final int target = step;
        // currentStep changes at once, so getCurrentStep reports the goal even while the bar is
        // still moving.
        currentStep = step;

        // Runs from the value now shown to the new step. Going from 2 to 5 with the default 300 ms
        // covers one step per 100 ms.
        progressAnimator = ValueAnimator.ofFloat(animatedStep, step);
        progressAnimator.setDuration(animationDuration);
        // A linear interpolator moves the bar at a steady rate across the whole duration.
        progressAnimator.setInterpolator(new LinearInterpolator());

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the fractional value and redraws.
                animatedStep = (Float) animation.getAnimatedValue();
                invalidate(); // 触发重绘
            }
        });

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end of the animation lands on the exact integer, and the final frame has
                // already called invalidate.
                animatedStep = target; // 动画结束时确保精确值
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animatedStep = target; // 动画取消时确保精确值
            }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        // Animation callbacks run on the thread that calls start.
        progressAnimator.start();
    }

    /**
     * 设置总段数
     */
    public void setTotalSteps(int total) {
        // A value of 0 or below becomes 1, which also keeps the step width division defined.
        if (total < 1) total = 1;
        totalSteps = total;

        // 如果当前段超过总段数，重置
        if (currentStep > totalSteps) {
            // Shrinking below the current step pulls it down; for example, 8 with a new total of 5
            // becomes 5.
            currentStep = totalSteps;
        }

        // This jumps without animating. A running animator is cancelled first, so its later frames
        // cannot overwrite this value.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // The cancel listener has just set animatedStep to the old target, and this line replaces
        // it with the clamped current step.
        animatedStep = currentStep;
        invalidate();
    }
}
