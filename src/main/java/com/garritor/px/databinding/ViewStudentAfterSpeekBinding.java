/*
 * Wraps the view_student_after_speek layout, exposing only its ConstraintLayout root because no
 * child views are bound. inflate loads the layout, optionally attaches it, and passes the root to
 * bind.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garritor.px.R;

public final class ViewStudentAfterSpeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewStudentAfterSpeekBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentAfterSpeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentAfterSpeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_student_after_speek, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentAfterSpeekBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that a root was passed; null fails
    // immediately with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ViewStudentAfterSpeekBinding((ConstraintLayout) rootView);
  }
}
