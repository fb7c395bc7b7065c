/*
 * Binds the layout R.layout.view_student_choice_portrait, which has the same shape as the land
 * variant: a ConstraintLayout root with RecyclerViews under the ids flow and recyclerView.
 * Inflating builds the tree and calls bind. ViewStudentChoiceBinding calls bind on its
 * layoutPortrait child. Any id with no matching view below the root stops construction with a
 * NullPointerException that carries that id's resource name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ViewStudentChoicePortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RecyclerView. Because the lookup is generic, a view of some other class under this id
   * fails at assignment in bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static ViewStudentChoicePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentChoicePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. It is attached afterwards, and
    // only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_student_choice_portrait, parent, false);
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

  private ViewStudentChoicePortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView flow, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flow = flow;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewStudentChoicePortraitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.flow;
      // The search starts below the root, so the root's own id does not count as a match here.
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewStudentChoicePortraitBinding((ConstraintLayout) rootView, flow, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the last id tried. For example, with flow present and recyclerView missing, the
    // message names recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
