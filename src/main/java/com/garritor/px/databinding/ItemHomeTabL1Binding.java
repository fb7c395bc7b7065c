/*
 * Wraps the item_home_tab_l1 layout so callers reach its title text view through a typed field
 * instead of repeated view lookups. Both inflate overloads end in bind, which checks for the
 * required child and builds the holder, and bind can also be called directly on a view that was
 * already inflated.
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

public final class ItemHomeTabL1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemHomeTabL1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabL1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because an inflater that attaches returns the parent, not the
    // layout root that bind needs; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_tab_l1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemHomeTabL1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomeTabL1Binding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    FrameLayout root = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root FrameLayout is passed twice, so root and the value of getRoot are the same
      // object.
      return new ItemHomeTabL1Binding((FrameLayout) rootView, root, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
