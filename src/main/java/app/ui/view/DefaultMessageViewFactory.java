/*
 * Builds the default toast message view in code: a centered, translucent white TextView on a
 * rounded, mostly opaque black background, raised by a small elevation. Each visual value comes
 * from a public getter that takes the Context. A subclass can change one aspect by overriding just
 * that getter, while createView still assembles the values in the same order.
 */
package app.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.toast.MessageViewFactory;

/**
 * 默认消息视图工厂，定制吐司消息
 */
public class DefaultMessageViewFactory implements MessageViewFactory {
    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        // Gives the text view the platform message id, so it can be found with
        // findViewById(android.R.id.message).
        view.setId(android.R.id.message);
        view.setGravity(getTextGravity(context));
        view.setTextColor(getTextColor(context));
        // getTextSize already returns pixels, so the unit here is px. Passing sp again would scale
        // the size twice.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        int p1 = getHorizontalPadding(context);
        int p2 = getVerticalPadding(context);
        // Relative padding puts the horizontal value at start and end, so right-to-left layouts
        // mirror correctly.
        view.setPaddingRelative(p1, p2, p1, p2);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setBackground(createBackground(context));
        view.setZ(getElevation(context));
        return view;
    }

    /**
     * 获取文本内容对其方式
     */
    public int getTextGravity(Context context) {
        return Gravity.CENTER;
    }

    /**
     * 获取文本颜色
     */
    public int getTextColor(Context context) {
        return 0xEEFFFFFF;
    }

    /**
     * 获取文本大小
     */
    public float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 获取阴影大小
     */
    public float getElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 获取横向内边距
     */
    public int getHorizontalPadding(Context context) {
        // The dp-to-px conversion yields a float that the cast truncates. At density 2.0, 24dp
        // gives 48px; at 1.5 it gives 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 获取竖向内边距
     */
    public int getVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 获取吐司的背景
     */
    public Drawable createBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xB3000000);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()));
        return drawable;
    }
}
