/*
 * Binds the view_student_before_speek layout, a FrameLayout root that holds two sub-layouts with
 * IDs layoutLand and layoutPortrait. bind finds each sub-layout and wraps it in its own binding,
 * whose bind checks that sub-layout's children. So one call validates the whole tree, and the
 * first missing view in lookup order causes the exception.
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

public final class ViewStudentBeforeSpeekBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStudentBeforeSpeekLandBinding layoutLand;

  @NonNull
  public final ViewStudentBeforeSpeekPortraitBinding layoutPortrait;

  private ViewStudentBeforeSpeekBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStudentBeforeSpeekLandBinding layoutLand,
      @NonNull ViewStudentBeforeSpeekPortraitBinding layoutPortrait) {
    this.rootView = rootView;
    this.layoutLand = layoutLand;
    this.layoutPortrait = layoutPortrait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentBeforeSpeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentBeforeSpeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is left to the step below so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.view_student_before_speek, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentBeforeSpeekBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layoutLand;
      View layoutLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLand == null) {
        break missingId;
      }
      // layoutLand is bound fully before layoutPortrait is even looked up. If layoutLand lacks one
      // of its own children, the nested bind throws naming that child, and layoutPortrait is never
      // checked.
      ViewStudentBeforeSpeekLandBinding binding_layoutLand = ViewStudentBeforeSpeekLandBinding.bind(layoutLand);

      id = R.id.layoutPortrait;
      // When both sub-layouts are present but both are missing children, only the layoutLand child
      // is reported, because that nested bind runs first.
      View layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }
      ViewStudentBeforeSpeekPortraitBinding binding_layoutPortrait = ViewStudentBeforeSpeekPortraitBinding.bind(layoutPortrait);

      // Besides this FrameLayout cast, each nested bind casts its sub-layout root to
      // ConstraintLayout, so all three roots must have those types.
      return new ViewStudentBeforeSpeekBinding((FrameLayout) rootView, binding_layoutLand,
          binding_layoutPortrait);
    }
    // id holds whichever of the two IDs failed last, e.g. layoutPortrait when layoutLand was found
    // but the portrait one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
