/*
 * A message view factory that inflates a caller-supplied layout resource and reports fixed
 * placement values: gravity, x and y offsets, and horizontal and vertical margins. The shorter
 * constructors chain into the full one, defaulting to Gravity.CENTER, zero offsets and zero
 * margins. Every value is final and is set once at construction.
 */
package app.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.toast.MessageViewFactory;

/**
 * 需要自定义视图的消息视图工厂 {@link LayoutViewFactory}
 */
public class LayoutViewFactory implements MessageViewFactory {

    public final int layoutRes;
    public final float horizontalMargin;
    public final float verticalMargin;
    public final int gravity;
    public final int xOffset, yOffset;

    public LayoutViewFactory(int layoutRes) {
        this(layoutRes, Gravity.CENTER);
    }

    public LayoutViewFactory(int layoutRes,
                             int gravity) {
        this(layoutRes, gravity, 0, 0);
    }

    public LayoutViewFactory(int layoutRes,
                             int gravity,
                             int xOffset, int yOffset) {
        this(layoutRes, gravity, xOffset, yOffset, 0, 0);
    }

    public LayoutViewFactory(int layoutRes,
                             int gravity,
                             int xOffset, int yOffset,
                             float horizontalMargin, float verticalMargin) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public View createView(Context context) {
        // With a null root, the layout_ attributes on the layout's root element are ignored during
        // inflation, so that element gets no layout params from them.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }


    @Override
    public int getGravity() {
        // Returns Gravity.CENTER unless a constructor that takes gravity was used.
        return gravity;
    }



    @Override
    public float getHorizontalMargin() {
        return horizontalMargin;
    }



    @Override
    public float getVerticalMargin() {
        return verticalMargin;
    }



    @Override
    public int getXOffset() {
        return xOffset;
    }



    @Override
    public int getYOffset() {
        return yOffset;
    }
}
