/*
 * Binds the activity_ai_tech layout, whose FrameLayout root holds two included sub-layouts exposed
 * as binding objects rather than plain views. bind finds each include by id and immediately passes
 * it to that sub-binding's bind, so the result gives typed access to the views inside both. Both
 * includes must be present or binding fails.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityAiTechBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Already bound by ActivityAiTechLandBinding.bind, so the include's inner views are reached
     * through this object's fields.
     */
    @NonNull
    public final ActivityAiTechLandBinding land;

    @NonNull
    public final ActivityAiTechPortraitBinding portraint;

    private ActivityAiTechBinding(@NonNull FrameLayout rootView,
            @NonNull ActivityAiTechLandBinding land,
            @NonNull ActivityAiTechPortraitBinding portraint) {
        this.rootView = rootView;
        this.land = land;
        this.portraint = portraint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiTechBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiTechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params; attaching happens explicitly below, and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ai_tech, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiTechBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.land;
            View land = ViewBindings.findChildViewById(rootView, id);
            if (land == null) {
                break missingId;
            }
            // The sub-binding is built as soon as its view is found. A view missing inside it
            // therefore throws from ActivityAiTechLandBinding.bind, naming the inner id, before
            // portraint is looked up.
            ActivityAiTechLandBinding binding_land = ActivityAiTechLandBinding.bind(land);

            id = R.id.portraint;
            View portraint = ViewBindings.findChildViewById(rootView, id);
            if (portraint == null) {
                break missingId;
            }
            ActivityAiTechPortraitBinding binding_portraint = ActivityAiTechPortraitBinding.bind(portraint);

            return new ActivityAiTechBinding((FrameLayout) rootView, binding_land, binding_portraint);
        }
        // id is whichever of land or portraint was last tried. Failures inside
        // ActivityAiTechLandBinding.bind throw from there and never reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
