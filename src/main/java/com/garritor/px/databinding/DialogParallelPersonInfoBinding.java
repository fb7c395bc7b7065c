/*
 * Binds the dialog_parallel_person_info layout, a FrameLayout holding a WebPImageView (ivLoading)
 * and a SlowRecyclerView (recyclerView). inflate builds the tree and passes the root to bind. bind
 * looks up ivLoading, then recyclerView, and returns a binding only when both exist.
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
import com.garritor.px.view.SlowRecyclerView;
import com.garritor.px.view.WebPImageView;

public final class DialogParallelPersonInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebPImageView ivLoading;

  /**
   * Declared as SlowRecyclerView, so the view at R.id.recyclerView must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SlowRecyclerView recyclerView;

  private DialogParallelPersonInfoBinding(@NonNull FrameLayout rootView,
      @NonNull WebPImageView ivLoading, @NonNull SlowRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParallelPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParallelPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_parallel_person_info, parent, false);
    // addView on a null parent throws, so a true flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParallelPersonInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // ivLoading is looked up before recyclerView, which decides the name reported when both are
      // missing.
      id = R.id.ivLoading;
      WebPImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children were found by this point; only the FrameLayout cast of the root can still
      // fail.
      return new DialogParallelPersonInfoBinding((FrameLayout) rootView, ivLoading, recyclerView);
    }
    // id holds whichever of the two IDs broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
