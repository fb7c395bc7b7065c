package com.garritor.px.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garritor.px.R;

// 最小高度，宽高比
public class MinRatioFrameLayout extends FrameLayout {

    // 解析后的最终比例 (宽/高)
    public float ratio = 16f / 9f;

    /**
     * Only this XML constructor exists, so the ratio always comes from attributes or the 16:9
     * default.
     */
    public MinRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Reset to the default first so a missing attribute leaves 16:9.
        ratio = 16f / 9f;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MinRatioFrameLayout);
            // 获取属性，这里我们将其读取为 String，无论用户输入的是 float 还是 string
            String ratioStr = ta.getString(R.styleable.MinRatioFrameLayout_fl_ratio);
            if (ratioStr != null) {
                ratio = parseRatio(ratioStr);
            }
            ta.recycle();
        }
    }

    /**
     * 解析比例字符串 "16:9" -> 1.777...
     * 其他格式返回默认值 16:9
     */
    public final float parseRatio(String ratioStr) {
        // Only "w:h" with a positive h is parsed. For example "4:3" gives 1.333, while "1.5",
        // "4:0" and "16:9:1" all give 16:9.
        if (ratioStr == null) return 16f / 9f;

        // 1. 尝试解析 "16:9" 格式
        if (ratioStr.contains(":")) {
            try {
                String[] split = ratioStr.split(":");
                if (split.length == 2) {
                    float w = Float.parseFloat(split[0].trim());
                    float h = Float.parseFloat(split[1].trim());
                    if (h > 0) {
                        return w / h;
                    }
                }
            } catch (NumberFormatException e) {
                // 解析失败则回退
            }
        }

        // 2. 回退默认值
        return 16f / 9f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // =========================================================
        // 1. 计算基准高度 (Minimum Height)
        // =========================================================
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int minHeight = 0;

        // 只要有确定的宽度 (EXACTLY 或 AT_MOST)，就根据比例算出一个理论高度
        if ((mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) && size > 0) {
            // For example, a width of 360 px at 16:9 gives 360 / 1.777 = 202 px, truncated. With
            // an UNSPECIFIED or zero width, minHeight stays 0.
            minHeight = (int) (size / ratio);
        }

        // =========================================================
        // 2. 处理高度约束
        // =========================================================
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // 情况 A: 高度是 UNSPECIFIED 或 AT_MOST
        // FrameLayout 默认逻辑是取子View最大高度，但我们要强制它不能小于 minHeight
        // 这两种模式下，我们都需要改写 Spec
        if (hMode == MeasureSpec.UNSPECIFIED || hMode == MeasureSpec.AT_MOST) {
            // Children measure first; if they end up shorter than minHeight (capped by the
            // parent's AT_MOST size), the height is raised to that value.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int target = hMode == MeasureSpec.AT_MOST ? Math.min(minHeight, hSize) : minHeight;
            if (getMeasuredHeight() >= target) {
                return;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(target, MeasureSpec.EXACTLY);
        }
        // 情况 B: 高度是 EXACTLY (确定的固定值)
        else if (hMode == MeasureSpec.EXACTLY) {
            // An exact height larger than minHeight is kept as given.
            if (hSize < minHeight) {
                // 换成 minHeight
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY);
            }
        }

        // =========================================================
        // 3. 执行测量
        // FrameLayout 默认的 onMeasure 会遍历所有非 GONE 的子 View，
        // 并取其中最大的宽和高。
        // =========================================================
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
