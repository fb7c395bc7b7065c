/*
 * Binds a layout whose root is the custom ShapeLinearLayout, holding an image view and a text
 * view. Both inflate overloads delegate to bind. bind looks up ivIcon and then tvName, and throws
 * NullPointerException naming whichever is missing first, so every binding it builds has both
 * views.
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
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class LayoutUniversityLabelBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout, so getRoot returns that class and callers need no further cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private LayoutUniversityLabelBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUniversityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUniversityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in addView below, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_university_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUniversityLabelBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or supplied root is not a
      // ShapeLinearLayout.
      return new LayoutUniversityLabelBinding((ShapeLinearLayout) rootView, ivIcon, tvName);
    }
    // Reached only after a break, with id naming the missing view. For example, if ivIcon exists
    // but tvName does not, the message names tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
