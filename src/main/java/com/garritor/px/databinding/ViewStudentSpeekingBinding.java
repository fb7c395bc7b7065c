/*
 * Inflates and binds the layout R.layout.view_student_speeking, a ConstraintLayout root with two
 * children under the ids layoutLand and layoutPortrait. Each child is bound by its own nested
 * binding class. bind finds and binds the land child, then the portrait child. A missing child, or
 * a missing view inside a child, stops construction, so both nested bindings are always present on
 * a returned instance.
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

public final class ViewStudentSpeekingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the layoutLand child in the same bind call as layoutPortrait.
   */
  @NonNull
  public final ViewStudentSpeekingLandBinding layoutLand;

  @NonNull
  public final ViewStudentSpeekingPortraitBinding layoutPortrait;

  @NonNull
  public static ViewStudentSpeekingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentSpeekingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. It is attached afterwards and only on
    // request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_student_speeking, parent, false);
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

  private ViewStudentSpeekingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStudentSpeekingLandBinding layoutLand,
      @NonNull ViewStudentSpeekingPortraitBinding layoutPortrait) {
    this.rootView = rootView;
    this.layoutLand = layoutLand;
    this.layoutPortrait = layoutPortrait;
  }

  @NonNull
  public static ViewStudentSpeekingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.layoutLand;
      View layoutLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLand == null) {
        break missingId;
      }
      // If the nested bind throws, its own exception propagates, and layoutPortrait is never
      // looked up.
      ViewStudentSpeekingLandBinding binding_layoutLand = ViewStudentSpeekingLandBinding.bind(layoutLand);

      id = R.id.layoutPortrait;
      View layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }
      ViewStudentSpeekingPortraitBinding binding_layoutPortrait = ViewStudentSpeekingPortraitBinding.bind(layoutPortrait);

      // Unlike the choice and score-loading wrappers, this root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root class.
      return new ViewStudentSpeekingBinding((ConstraintLayout) rootView, binding_layoutLand,
          binding_layoutPortrait);
    }
    // id holds layoutLand or layoutPortrait, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
