/*
 * Binds the layout R.layout.view_student_choice_land, exposing its ConstraintLayout root and two
 * RecyclerViews found under the ids flow and recyclerView. Both inflate overloads build the view
 * tree and pass it to bind. ViewStudentChoiceBinding also calls bind directly on its own
 * layoutLand child. A missing id ends in a NullPointerException that names the view that was not
 * found.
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

public final class ViewStudentChoiceLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a RecyclerView. The generic lookup in bind assigns to this type without an explicit
   * cast, so a view of another class under the flow id fails there with ClassCastException.
   */
  @NonNull
  public final RecyclerView flow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static ViewStudentChoiceLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentChoiceLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params. When attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.view_student_choice_land, parent, false);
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

  private ViewStudentChoiceLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView flow, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flow = flow;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewStudentChoiceLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.flow;
      // Lookups follow field order, so when both views are absent the error names flow, never
      // recyclerView.
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewStudentChoiceLandBinding((ConstraintLayout) rootView, flow, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
