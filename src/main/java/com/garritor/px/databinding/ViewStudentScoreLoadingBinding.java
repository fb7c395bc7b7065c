/*
 * Inflates and binds the layout R.layout.view_student_score_loading, a FrameLayout root with two
 * children under the ids layoutLand and layoutPortrait. Each child is wrapped by its own nested
 * binding. The nested binding classes require a flow, an ivLoading and a tvLoadingTip view inside
 * their child. bind looks up and binds the land child before the portrait child, so any missing
 * view in either subtree stops construction, and no partial binding is ever returned.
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

public final class ViewStudentScoreLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the child with id layoutLand. Its flow, ivLoading and tvLoadingTip views are
   * reachable through this object.
   */
  @NonNull
  public final ViewStudentScoreLoadingLandBinding layoutLand;

  @NonNull
  public final ViewStudentScoreLoadingPortraitBinding layoutPortrait;

  @NonNull
  public static ViewStudentScoreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentScoreLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. attachToParent set to true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.view_student_score_loading, parent, false);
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

  private ViewStudentScoreLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStudentScoreLoadingLandBinding layoutLand,
      @NonNull ViewStudentScoreLoadingPortraitBinding layoutPortrait) {
    this.rootView = rootView;
    this.layoutLand = layoutLand;
    this.layoutPortrait = layoutPortrait;
  }

  @NonNull
  public static ViewStudentScoreLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.layoutLand;
      View layoutLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLand == null) {
        break missingId;
      }
      // The nested bind can throw on its own. If the land child lacks ivLoading, that id is
      // reported before layoutPortrait is checked at all.
      ViewStudentScoreLoadingLandBinding binding_layoutLand = ViewStudentScoreLoadingLandBinding.bind(layoutLand);

      id = R.id.layoutPortrait;
      View layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }
      ViewStudentScoreLoadingPortraitBinding binding_layoutPortrait = ViewStudentScoreLoadingPortraitBinding.bind(layoutPortrait);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewStudentScoreLoadingBinding((FrameLayout) rootView, binding_layoutLand,
          binding_layoutPortrait);
    }
    // id names the failed lookup at this level, or nothing here if a nested bind threw first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
