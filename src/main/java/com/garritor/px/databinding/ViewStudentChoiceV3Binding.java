/*
 * Inflates and binds the layout R.layout.view_student_choice_v3, a FrameLayout root with a single
 * RecyclerView under the id recyclerView. Unlike the choice binding, it has no land or portrait
 * children, and the list is looked up directly. Both inflate overloads route through bind, which
 * either returns a complete binding or throws a NullPointerException naming recyclerView.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ViewStudentChoiceV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always non-null after construction, since bind throws instead of building a binding without
   * it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static ViewStudentChoiceV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentChoiceV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.view_student_choice_v3, parent, false);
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

  private ViewStudentChoiceV3Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewStudentChoiceV3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The generic lookup returns null when no view has this id. A view with this id that is not
      // a RecyclerView fails at this assignment with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws ClassCastException.
      return new ViewStudentChoiceV3Binding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
