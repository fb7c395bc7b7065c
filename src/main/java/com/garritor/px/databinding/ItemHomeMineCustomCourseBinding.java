/*
 * Binds the item_home_mine_custom_course layout, whose root is a ShapeConstraintLayout, to four
 * required child views. inflate produces the root and passes it to bind, which checks the children
 * in declaration order and constructs the binding only when each was found, so callers never see a
 * null public field.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ItemHomeMineCustomCourseBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWaterDate;

  @NonNull
  public static ItemHomeMineCustomCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMineCustomCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, so true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_mine_custom_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  private ItemHomeMineCustomCourseBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView ivImg, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvWaterDate) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvWaterDate = tvWaterDate;
  }

  @NonNull
  public static ItemHomeMineCustomCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching; the first null result breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.ivImg;
      // The generic lookup takes its type from this variable, so a view with this ID that is not a
      // RoundImageView throws ClassCastException rather than failing the null check.
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWaterDate;
      TextView tvWaterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterDate == null) {
        break missingId;
      }

      // The ShapeConstraintLayout cast comes only after every lookup succeeded.
      return new ItemHomeMineCustomCourseBinding((ShapeConstraintLayout) rootView, ivImg, tvName,
          tvStatus, tvWaterDate);
    }
    // Example: with tvStatus missing, ivImg and tvName were found, id equals R.id.tvStatus, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
