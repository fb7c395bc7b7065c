/*
 * Binds the fragment_web layout, whose ConstraintLayout root must contain a LinearLayoutCompat
 * with the ID ll_web, exposed as llWeb. inflate loads the layout, and bind checks for that view
 * and wraps it.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llWeb;

  private FragmentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llWeb) {
    this.rootView = rootView;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // With a single required view, bind checks it directly instead of using a labeled block. The
    // field is llWeb but the resource ID is ll_web, and the underscore name is what appears in the
    // error.
    int id = R.id.ll_web;
    LinearLayoutCompat llWeb = ViewBindings.findChildViewById(rootView, id);
    if (llWeb == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if rootView is not a ConstraintLayout.
    return new FragmentWebBinding((ConstraintLayout) rootView, llWeb);
  }
}
