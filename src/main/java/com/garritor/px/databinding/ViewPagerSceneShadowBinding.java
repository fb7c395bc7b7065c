/*
 * Binds a layout whose FrameLayout root holds two SceneShadowPage views, page1 and page2, looked
 * up by id in that order. Every inflate call passes through bind, so a returned binding always has
 * both pages; if either is absent, the exception names the first missing one.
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
import com.garritor.px.view.SceneShadowPage;

public final class ViewPagerSceneShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SceneShadowPage page1;

  @NonNull
  public final SceneShadowPage page2;

  private ViewPagerSceneShadowBinding(@NonNull FrameLayout rootView, @NonNull SceneShadowPage page1,
      @NonNull SceneShadowPage page2) {
    this.rootView = rootView;
    this.page1 = page1;
    this.page2 = page2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerSceneShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerSceneShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and leaves that choice to the addView
    // branch; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.view_pager_scene_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerSceneShadowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // page1 is checked first, so if both pages are missing the message names page1 only.
    missingId: {
      id = R.id.page1;
      SceneShadowPage page1 = ViewBindings.findChildViewById(rootView, id);
      if (page1 == null) {
        break missingId;
      }

      id = R.id.page2;
      SceneShadowPage page2 = ViewBindings.findChildViewById(rootView, id);
      if (page2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws a ClassCastException here,
      // after both lookups have already passed.
      return new ViewPagerSceneShadowBinding((FrameLayout) rootView, page1, page2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
