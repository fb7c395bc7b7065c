/*
 * Binds the activity_web layout, whose FrameLayout root holds a LinearLayoutCompat and a TitleBar.
 * bind looks up those two children by ID and builds the binding only if both exist. inflate
 * produces the view tree and hands it to bind.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.TitleBar;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout llViewGroup;

  @NonNull
  public final LinearLayoutCompat llWeb;

  @NonNull
  public final TitleBar titleBar;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llViewGroup,
      @NonNull LinearLayoutCompat llWeb, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llViewGroup = llViewGroup;
    this.llWeb = llWeb;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root instead of a child search, so a root that is not a FrameLayout fails
      // at this cast. Because the cast runs before any lookup, that failure comes ahead of any
      // missing-ID error.
      FrameLayout llViewGroup = (FrameLayout) rootView;

      id = R.id.ll_web;
      LinearLayoutCompat llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityWebBinding((FrameLayout) rootView, llViewGroup, llWeb, titleBar);
    }
    // id holds ll_web or title_bar, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
