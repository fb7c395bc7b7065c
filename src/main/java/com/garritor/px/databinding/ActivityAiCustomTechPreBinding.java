/*
 * Binds the activity_ai_custom_tech_pre layout, whose three required children are each included
 * layouts wrapped in their own binding types. bind looks up h, layoutPause and v in that order,
 * builds a nested binding from each found view, and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityAiCustomTechPreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a nested binding, not a view, and that binding's inner views are
   * reached through it.
   */
  @NonNull
  public final ActivityAiTechLandV3Binding h;

  @NonNull
  public final ViewAiTechPauseBinding layoutPause;

  @NonNull
  public final ActivityAiTechPortraitV3Binding v;

  private ActivityAiCustomTechPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityAiTechLandV3Binding h, @NonNull ViewAiTechPauseBinding layoutPause,
      @NonNull ActivityAiTechPortraitV3Binding v) {
    this.rootView = rootView;
    this.h = h;
    this.layoutPause = layoutPause;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCustomTechPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCustomTechPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is left to the explicit addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_ai_custom_tech_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCustomTechPreBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its ID in "id" for the error message below.
    int id;
    missingId: {
      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      // This nested bind runs before layoutPause is looked up, so an error inside the h layout is
      // thrown before a missing layoutPause could be reported.
      ActivityAiTechLandV3Binding binding_h = ActivityAiTechLandV3Binding.bind(h);

      id = R.id.layoutPause;
      View layoutPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutPause == null) {
        break missingId;
      }
      ViewAiTechPauseBinding binding_layoutPause = ViewAiTechPauseBinding.bind(layoutPause);

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }
      ActivityAiTechPortraitV3Binding binding_v = ActivityAiTechPortraitV3Binding.bind(v);

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityAiCustomTechPreBinding((ConstraintLayout) rootView, binding_h,
          binding_layoutPause, binding_v);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
