/*
 * Holds typed references to the views of the activity_ai_tech_portrait layout, whose root is a
 * FrameLayout. inflate loads the layout and passes its root to bind, which finds 11 views by ID in
 * a fixed order and builds the instance through the private constructor. One of them, layoutPause,
 * is wrapped in its own ViewAiTechPauseBinding, and the views inside it are reached through that
 * object. As in the options binding, a missing view ends bind with an exception naming its ID.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

/**
 * activity_ai_tech_portrait 布局绑定类。
 */
public final class ActivityAiTechPortraitBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flStatusPortrait;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundImageView ivImg;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPause;

    /**
     * Unlike the other fields, this is a binding rather than a view; it is built from the view
     * found under R.id.layoutPause, and the views inside are reached through its own fields.
     */
    @NonNull
    public final ViewAiTechPauseBinding layoutPause;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final ShapeTextView tvMode;

    @NonNull
    public final TextView tvPage;

    @NonNull
    public final TextView tvSegmentText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Leaves the root without a parent, so no layout params are built for it until the caller adds
     * it somewhere.
     */
    @NonNull
    public static ActivityAiTechPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiTechPortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own FrameLayout; parent must then be
        // non-null only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_tech_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind calls this, after every lookup succeeded, so each field is non-null; the several
     * ImageView and TextView parameters must stay in the order bind passes them.
     */
    private ActivityAiTechPortraitBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flStatusPortrait, @NonNull ImageView ivClose, @NonNull RoundImageView ivImg,
            @NonNull ImageView ivNext, @NonNull ImageView ivPause,
            @NonNull ViewAiTechPauseBinding layoutPause, @NonNull LinearLayout llTitle,
            @NonNull ShapeTextView tvMode, @NonNull TextView tvPage, @NonNull TextView tvSegmentText,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flStatusPortrait = flStatusPortrait;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.ivNext = ivNext;
        this.ivPause = ivPause;
        this.layoutPause = layoutPause;
        this.llTitle = llTitle;
        this.tvMode = tvMode;
        this.tvPage = tvPage;
        this.tvSegmentText = tvSegmentText;
        this.tvTitle = tvTitle;
    }

    /**
     * Each result is cast to its local type on assignment, so a view of a different class fails
     * with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ActivityAiTechPortraitBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID for the error below.
        int id;
        missingId: {
            id = R.id.flStatusPortrait;
            FrameLayout flStatusPortrait = ViewBindings.findChildViewById(rootView, id);
            if (flStatusPortrait == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivImg;
            RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPause;
            ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPause == null) {
                break missingId;
            }

            id = R.id.layoutPause;
            // Looked up as a plain View because only its ID is needed here; typed access comes
            // from the binding built on the next line.
            View layoutPause = ViewBindings.findChildViewById(rootView, id);
            if (layoutPause == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, before llTitle and the
            // later views are checked, so if one of those is missing this binding is discarded
            // along with the throw.
            ViewAiTechPauseBinding binding_layoutPause = ViewAiTechPauseBinding.bind(layoutPause);

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tvMode;
            ShapeTextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tvPage;
            TextView tvPage = ViewBindings.findChildViewById(rootView, id);
            if (tvPage == null) {
                break missingId;
            }

            id = R.id.tvSegmentText;
            TextView tvSegmentText = ViewBindings.findChildViewById(rootView, id);
            if (tvSegmentText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes rootView is a FrameLayout; any other root type fails here with
            // ClassCastException even though all 11 views were found.
            return new ActivityAiTechPortraitBinding((FrameLayout) rootView, flStatusPortrait, ivClose, ivImg, ivNext,
                    ivPause, binding_layoutPause, llTitle, tvMode, tvPage, tvSegmentText,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
