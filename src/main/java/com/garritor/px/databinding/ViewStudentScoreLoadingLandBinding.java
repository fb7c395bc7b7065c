/*
 * Binds the layout R.layout.view_student_score_loading_land, a ConstraintLayout root that holds a
 * TagFlowLayout, an ImageView and a TextView under the ids flow, ivLoading and tvLoadingTip. The
 * inflate overloads create the tree and call bind. ViewStudentScoreLoadingBinding calls bind on
 * its layoutLand child. bind checks the three ids in that order and throws a NullPointerException
 * for the first one that has no view.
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

public final class ViewStudentScoreLoadingLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's TagFlowLayout. A view of a different class under the flow id fails at the
   * assignment in bind.
   */
  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public static ViewStudentScoreLoadingLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentScoreLoadingLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_student_score_loading_land, parent, false);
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

  private ViewStudentScoreLoadingLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flow, @NonNull ImageView ivLoading, @NonNull TextView tvLoadingTip) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivLoading = ivLoading;
    this.tvLoadingTip = tvLoadingTip;
  }

  @NonNull
  public static ViewStudentScoreLoadingLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // Reached only after flow was found, so a failure from here on never reports flow.
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      // Example: with flow and ivLoading present and tvLoadingTip absent, id ends as tvLoadingTip,
      // and that name appears in the exception.
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new ViewStudentScoreLoadingLandBinding((ConstraintLayout) rootView, flow, ivLoading,
          tvLoadingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
