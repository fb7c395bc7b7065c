/*
 * Binds the activity_main layout, whose FrameLayout root holds a BottomPageTabView and an
 * EverydayHomeView. Both inflate overloads end in bind. bind checks the two ids in turn and
 * returns a binding only when both are found; otherwise it throws with the resource name of the
 * missing id.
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
import com.garritor.px.view.BottomPageTabView;
import com.garritor.px.view.EverydayHomeView;

/**
 * Typed references to the views of the activity_main layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomPageTabView bottomPageTab;

  @NonNull
  public final EverydayHomeView everydayView;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomPageTabView bottomPageTab, @NonNull EverydayHomeView everydayView) {
    this.rootView = rootView;
    this.bottomPageTab = bottomPageTab;
    this.everydayView = everydayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it is added to by hand below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      // bottomPageTab is checked first, so if both views are absent the error names bottomPageTab.
      id = R.id.bottomPageTab;
      BottomPageTabView bottomPageTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomPageTab == null) {
        break missingId;
      }

      id = R.id.everydayView;
      EverydayHomeView everydayView = ViewBindings.findChildViewById(rootView, id);
      if (everydayView == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the root passed to bind to be one; otherwise a
      // ClassCastException is thrown before any binding exists.
      return new ActivityMainBinding((FrameLayout) rootView, bottomPageTab, everydayView);
    }
    // The message ends in the failed id's entry name, for example id/everydayView when only the
    // second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
