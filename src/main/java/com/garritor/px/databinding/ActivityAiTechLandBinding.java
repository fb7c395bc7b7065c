/*
 * Binds the activity_ai_tech_land layout: a FrameLayout root with ten required children. Eight are
 * plain views; flStatusLand is a FrameLayout, and the included pause sub-layout is kept as its own
 * ViewAiTechPauseLandBinding. ActivityAiTechBinding.bind calls bind here on its land include,
 * while inflate lets the layout stand alone. Lookups run in alphabetical id order, and the first
 * absent id stops binding with a NullPointerException that names it.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityAiTechLandBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flStatusLand;

    @NonNull
    public final ImageView ivCloseLand;

    @NonNull
    public final RoundImageView ivImgLand;

    @NonNull
    public final ImageView ivNextLand;

    @NonNull
    public final ImageView ivPauseLand;

    /**
     * Holds the binding built from the included pause view, not the view itself.
     */
    @NonNull
    public final ViewAiTechPauseLandBinding layoutPauseLand;

    @NonNull
    public final ShapeTextView tvModeLand;

    @NonNull
    public final TextView tvPageLand;

    @NonNull
    public final TextView tvSegmentTextLand;

    @NonNull
    public final TextView tvTitleLand;

    /**
     * Private; bind passes every argument only after each lookup has returned non-null.
     */
    private ActivityAiTechLandBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flStatusLand, @NonNull ImageView ivCloseLand,
            @NonNull RoundImageView ivImgLand, @NonNull ImageView ivNextLand,
            @NonNull ImageView ivPauseLand, @NonNull ViewAiTechPauseLandBinding layoutPauseLand,
            @NonNull ShapeTextView tvModeLand, @NonNull TextView tvPageLand,
            @NonNull TextView tvSegmentTextLand, @NonNull TextView tvTitleLand) {
        this.rootView = rootView;
        this.flStatusLand = flStatusLand;
        this.ivCloseLand = ivCloseLand;
        this.ivImgLand = ivImgLand;
        this.ivNextLand = ivNextLand;
        this.ivPauseLand = ivPauseLand;
        this.layoutPauseLand = layoutPauseLand;
        this.tvModeLand = tvModeLand;
        this.tvPageLand = tvPageLand;
        this.tvSegmentTextLand = tvSegmentTextLand;
        this.tvTitleLand = tvTitleLand;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The FrameLayout that bind was given. When this binding is nested, it is the include view
        // found by the outer binding.
        return rootView;
    }

    @NonNull
    public static ActivityAiTechLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiTechLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is this layout's own FrameLayout. The
        // parent only shapes its layout params, and the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_tech_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiTechLandBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block to the throw below; id still holds the failed
        // lookup's id.
        missingId: {
            id = R.id.flStatusLand;
            FrameLayout flStatusLand = ViewBindings.findChildViewById(rootView, id);
            if (flStatusLand == null) {
                break missingId;
            }

            id = R.id.ivCloseLand;
            ImageView ivCloseLand = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseLand == null) {
                break missingId;
            }

            id = R.id.ivImgLand;
            RoundImageView ivImgLand = ViewBindings.findChildViewById(rootView, id);
            if (ivImgLand == null) {
                break missingId;
            }

            id = R.id.ivNextLand;
            ImageView ivNextLand = ViewBindings.findChildViewById(rootView, id);
            if (ivNextLand == null) {
                break missingId;
            }

            id = R.id.ivPauseLand;
            ImageView ivPauseLand = ViewBindings.findChildViewById(rootView, id);
            if (ivPauseLand == null) {
                break missingId;
            }

            id = R.id.layoutPauseLand;
            // Only the include's root is checked here; the views inside it are resolved by the
            // nested bind on the next line.
            View layoutPauseLand = ViewBindings.findChildViewById(rootView, id);
            if (layoutPauseLand == null) {
                break missingId;
            }
            // Runs before tvModeLand and the later ids are looked up. If the pause include is
            // incomplete, any exception from this call surfaces first, even when later ids are
            // also missing.
            ViewAiTechPauseLandBinding binding_layoutPauseLand = ViewAiTechPauseLandBinding.bind(layoutPauseLand);

            id = R.id.tvModeLand;
            ShapeTextView tvModeLand = ViewBindings.findChildViewById(rootView, id);
            if (tvModeLand == null) {
                break missingId;
            }

            id = R.id.tvPageLand;
            TextView tvPageLand = ViewBindings.findChildViewById(rootView, id);
            if (tvPageLand == null) {
                break missingId;
            }

            id = R.id.tvSegmentTextLand;
            TextView tvSegmentTextLand = ViewBindings.findChildViewById(rootView, id);
            if (tvSegmentTextLand == null) {
                break missingId;
            }

            id = R.id.tvTitleLand;
            TextView tvTitleLand = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLand == null) {
                break missingId;
            }

            // The cast matches the type of rootView. A root that is not a FrameLayout fails here
            // with a ClassCastException, after all lookups have passed.
            return new ActivityAiTechLandBinding((FrameLayout) rootView, flStatusLand, ivCloseLand,
                    ivImgLand, ivNextLand, ivPauseLand, binding_layoutPauseLand, tvModeLand,
                    tvPageLand, tvSegmentTextLand, tvTitleLand);
        }
        // For example, if tvPageLand and tvTitleLand are both absent, the loop stops at
        // tvPageLand, so id is R.id.tvPageLand and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
