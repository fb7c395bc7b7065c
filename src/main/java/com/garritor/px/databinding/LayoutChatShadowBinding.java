/*
 * Binds layout_chat_shadow: a FrameLayout root with a single required ShapeTextView child whose id
 * is gradient. inflate builds the tree and calls bind, which returns the binding or throws when
 * that child is missing.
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
import com.garritor.px.view.shapeview.ShapeTextView;

public final class LayoutChatShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView gradient;

  private LayoutChatShadowBinding(@NonNull FrameLayout rootView, @NonNull ShapeTextView gradient) {
    this.rootView = rootView;
    this.gradient = gradient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root. parent, if given, is used for
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatShadowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gradient;
      ShapeTextView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      return new LayoutChatShadowBinding((FrameLayout) rootView, gradient);
    }
    // With only one lookup, id here is always R.id.gradient, so the message ends with the resource
    // name for gradient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
