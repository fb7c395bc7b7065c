/*
 * Inflates and binds the layout R.layout.view_student_score_loading_v3, a FrameLayout root with a
 * single LottieAnimationView under the id ivLoading. There are no land or portrait children and no
 * text view; bind performs one lookup. It either returns a binding holding that view or throws a
 * NullPointerException naming ivLoading.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;

public final class ViewStudentScoreLoadingV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Lottie animation view, not an ImageView, even though it shares the ivLoading id with the
   * land and portrait layouts. A plain ImageView under this id fails at assignment in bind.
   */
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public static ViewStudentScoreLoadingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentScoreLoadingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToParent set to true must be non-null, because addView is called on it
    // after inflation.
    View root = inflater.inflate(R.layout.view_student_score_loading_v3, parent, false);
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

  private ViewStudentScoreLoadingV3Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @NonNull
  public static ViewStudentScoreLoadingV3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new ViewStudentScoreLoadingV3Binding((FrameLayout) rootView, ivLoading);
    }
    // ivLoading is the only id set before the break, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
