/*
 * Inflates and binds the layout R.layout.view_student_choice, whose FrameLayout root holds two
 * child views, one with id layoutLand and one with id layoutPortrait. Each child is bound through
 * its own nested binding class. Both inflate overloads end in bind, which finds each child, builds
 * its nested binding and fails with the id of the first view it cannot find. As a result, every
 * instance holds both nested bindings at once.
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

public final class ViewStudentChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Built from the child with id layoutLand; it is set in the same bind call as layoutPortrait, so
   * neither is ever null in a constructed instance.
   */
  @NonNull
  public final ViewStudentChoiceLandBinding layoutLand;

  @NonNull
  public final ViewStudentChoicePortraitBinding layoutPortrait;

  @NonNull
  public static ViewStudentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so the inflater can build layout
    // params from it. Attaching is done separately below, and that step needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_student_choice, parent, false);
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

  private ViewStudentChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStudentChoiceLandBinding layoutLand,
      @NonNull ViewStudentChoicePortraitBinding layoutPortrait) {
    this.rootView = rootView;
    this.layoutLand = layoutLand;
    this.layoutPortrait = layoutPortrait;
  }

  @NonNull
  public static ViewStudentChoiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.layoutLand;
      View layoutLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutLand == null) {
        break missingId;
      }
      // The nested bind runs before layoutPortrait is looked up. If a view inside the land child
      // is missing, that inner id is reported, even when layoutPortrait is also absent.
      ViewStudentChoiceLandBinding binding_layoutLand = ViewStudentChoiceLandBinding.bind(layoutLand);

      id = R.id.layoutPortrait;
      View layoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortrait == null) {
        break missingId;
      }
      ViewStudentChoicePortraitBinding binding_layoutPortrait = ViewStudentChoicePortraitBinding.bind(layoutPortrait);

      // The cast throws ClassCastException when the inflated or supplied root is not a
      // FrameLayout.
      return new ViewStudentChoiceBinding((FrameLayout) rootView, binding_layoutLand,
          binding_layoutPortrait);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // layoutLand is found and layoutPortrait is not, the message names layoutPortrait by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
