/*
 * Shows a horizontal row of circular avatars that overlap by a fixed amount, each loaded from a
 * URL with Glide. setAvatarUrls replaces all children through addAvatar. onMeasure gives each
 * child the same exact square and sums the stepped widths, and onLayout places the children left
 * to right at that step. Later children are drawn over earlier ones. Sizes come from XML
 * attributes, with dp defaults.
 */
package com.garritor.px.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.garritor.px.R;

import java.util.List;

public class OverlappingAvatarView extends ViewGroup {

    /**
     * Image diameter in pixels without the border; each child's square adds borderWidth on both
     * sides.
     */
    public int avatarSize;
    /**
     * Pixels by which each avatar shifts back over the previous one.
     */
    public int overlapWidth;
    public int borderWidth;
    public ColorStateList borderColor;

    public OverlappingAvatarView(Context context) {
        this(context, null);
    }

    public OverlappingAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlappingAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The result is truncated to an int; for example, 28dp at density 2.75 gives 77px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.OverlappingAvatarView, 0, 0);
        try {
            avatarSize = ta.getDimensionPixelSize(R.styleable.OverlappingAvatarView_avatarSize, dpToPx(28));
            overlapWidth = ta.getDimensionPixelSize(R.styleable.OverlappingAvatarView_overlapWidth, dpToPx(16));
            borderWidth = ta.getDimensionPixelSize(R.styleable.OverlappingAvatarView_avatarBorderWidth, dpToPx(2));
            borderColor = ta.getColorStateList(R.styleable.OverlappingAvatarView_avatarBorderColor);
            // A missing border color attribute falls back to white.
            if (borderColor == null) borderColor = ColorStateList.valueOf(Color.WHITE);
        } finally {
            ta.recycle();
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same square size is used in addAvatar and onMeasure.
        int size = avatarSize + borderWidth * 2;
        int x = getPaddingStart();
        int y = getPaddingTop();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + size, y + size);
            // The step is avatarSize minus the overlap, not the full bordered square. For example,
            // avatarSize 56, border 4 and overlap 32 give 64px squares at x = 0, 24 and 48 past
            // the padding.
            x += (avatarSize - overlapWidth);
        }
    }

    public final void addAvatar(String url) {
        int imageSize = avatarSize + borderWidth * 2;

        ShapeableImageView imageView = new ShapeableImageView(getContext());
        // PILL corner size rounds the square view into a circle.
        imageView.setShapeAppearanceModel(
                ShapeAppearanceModel.builder()
                        .setAllCornerSizes(ShapeAppearanceModel.PILL)
                        .build()
        );

        imageView.setStrokeWidth(borderWidth);
        imageView.setStrokeColor(borderColor);
        // Padding equal to the stroke width insets the image by the border width.
        imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);


        // The same default avatar drawable is shown while loading and when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .centerCrop();

        // The request is tied to the view's context, and the result is loaded into the new image
        // view.
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .into(imageView);

        LayoutParams lp = new LayoutParams(imageSize, imageSize);
        addView(imageView, lp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // With no children, the size is just the padding and the parent's specs are ignored.
        if (count == 0) {
            int s = getPaddingStart() + getPaddingEnd();
            int v = getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(s, v);
            return;
        }

        int size = avatarSize + borderWidth * 2;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
        }

        // Width is the padding plus one full square plus one step for each additional avatar; with
        // the numbers above, 3 avatars give 64 + 2 * 24 = 112 plus padding.
        int contentWidth = getPaddingStart() + getPaddingEnd() +
                size + (count - 1) * (avatarSize - overlapWidth);

        int contentHeight = getPaddingTop() + getPaddingBottom() + size;

        // resolveSize applies the parent's spec: an exact size wins, and AT_MOST caps the content
        // size.
        int finalW = resolveSize(contentWidth, widthMeasureSpec);
        int finalH = resolveSize(contentHeight, heightMeasureSpec);

        setMeasuredDimension(finalW, finalH);
    }

    public void setAvatarUrls(List<String> urls) {
        // Old children are removed first, so repeated calls replace the row instead of appending
        // to it; a null or empty list leaves the view empty and requests a layout.
        removeAllViews();
        if (urls == null || urls.isEmpty()) {
            requestLayout();
            return;
        }

        for (String url : urls) {
            addAvatar(url);
        }

        requestLayout();
        invalidate();
    }
}
