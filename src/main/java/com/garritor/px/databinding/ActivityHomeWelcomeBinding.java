/*
 * Binds the home welcome layout, a FrameLayout root with a NoTouchRecyclerView and a text view, to
 * typed non-null fields. inflate creates the tree and delegates to bind, which resolves both
 * children by id. bind builds the binding only if both are found and otherwise throws an error
 * naming the first id that is absent.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;

/**
 * Typed references to the views of the activity_home_welcome layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityHomeWelcomeBinding implements ViewBinding {
  /**
   * The FrameLayout root passed to bind, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoTouchRecyclerView gridFlow;

  @NonNull
  public final TextView tvTextTl;

  private ActivityHomeWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull NoTouchRecyclerView gridFlow, @NonNull TextView tvTextTl) {
    this.rootView = rootView;
    this.gridFlow = gridFlow;
    this.tvTextTl = tvTextTl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_home_welcome, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeWelcomeBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.gridFlow;
      // The found view must be a NoTouchRecyclerView; a plain RecyclerView under this id would
      // fail the implicit cast with ClassCastException.
      NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
        break missingId;
      }

      id = R.id.tvTextTl;
      TextView tvTextTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTl == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is of another class throws
      // ClassCastException here.
      return new ActivityHomeWelcomeBinding((FrameLayout) rootView, gridFlow, tvTextTl);
    }
    // id is the failed lookup; with gridFlow missing, tvTextTl is never searched and R.id.gridFlow
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
