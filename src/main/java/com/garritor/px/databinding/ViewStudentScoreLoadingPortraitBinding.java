/*
 * Binds the layout R.layout.view_student_score_loading_portrait, laid out like the land variant.
 * It has a ConstraintLayout root with a TagFlowLayout, an ImageView and a TextView under the ids
 * flow, ivLoading and tvLoadingTip. Inflation goes through bind, which
 * ViewStudentScoreLoadingBinding also calls on its layoutPortrait child. The three ids are checked
 * in order, and construction only succeeds when all are found.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.tagview.TagFlowLayout;

public final class ViewStudentScoreLoadingPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TagFlowLayout. The generic lookup assigns to this type, so a mismatched view class under
   * this id throws ClassCastException inside bind.
   */
  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public static ViewStudentScoreLoadingPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentScoreLoadingPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_student_score_loading_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewStudentScoreLoadingPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flow, @NonNull ImageView ivLoading, @NonNull TextView tvLoadingTip) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivLoading = ivLoading;
    this.tvLoadingTip = tvLoadingTip;
  }

  @NonNull
  public static ViewStudentScoreLoadingPortraitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.flow;
      // The search starts below the root, so a root carrying this id would not match.
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      // Example: if ivLoading is missing, the method breaks at that check, and this lookup never
      // runs.
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewStudentScoreLoadingPortraitBinding((ConstraintLayout) rootView, flow, ivLoading,
          tvLoadingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
