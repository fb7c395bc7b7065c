/*
 * Wraps the view tree of layout_booster_top and exposes its FrameLayout root and the tear_line
 * child as fields. Both inflate overloads end in bind, which can also be called on a view that is
 * already inflated. bind looks the child up once and throws if it is absent.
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

public final class LayoutBoosterTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root view for both.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View tearLine;

  private LayoutBoosterTopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull View tearLine) {
    this.rootView = rootView;
    this.root = root;
    this.tearLine = tearLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoosterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoosterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root instead of parent, while parent
    // still shapes the layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_booster_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoosterTopBinding bind(@NonNull View rootView) {
    FrameLayout root = (FrameLayout) rootView;
    int id;
    missingId: {
      id = R.id.tear_line;
      View tearLine = ViewBindings.findChildViewById(rootView, id);
      if (tearLine == null) {
        break missingId;
      }

      return new LayoutBoosterTopBinding((FrameLayout) rootView, root, tearLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
