/*
 * Wraps the view_student_before_speek_v3 layout, whose root is the project's
 * ShapeConstraintLayout. It exposes three children: the ImageView ivRecord and the TextViews tv1
 * and tvCloseTip. Unlike the land and portrait layouts it has no flow list. inflate loads the
 * layout, optionally attaches it, and calls bind, which checks the children in order and builds
 * the instance.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ViewStudentBeforeSpeekV3Binding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCloseTip;

  private ViewStudentBeforeSpeekV3Binding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivRecord, @NonNull TextView tv1, @NonNull TextView tvCloseTip) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.tv1 = tv1;
    this.tvCloseTip = tvCloseTip;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentBeforeSpeekV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentBeforeSpeekV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the view passed to bind is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.view_student_before_speek_v3, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentBeforeSpeekV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivRecord;
      // Lookups run in the order ivRecord, tv1, tvCloseTip, so if several are missing only the
      // earliest one is reported.
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCloseTip;
      TextView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout; a plain ConstraintLayout or any other type
      // throws ClassCastException here.
      return new ViewStudentBeforeSpeekV3Binding((ShapeConstraintLayout) rootView, ivRecord, tv1,
          tvCloseTip);
    }
    // id holds the ID of the failed lookup; for a missing tv1 the message ends with tv1's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
