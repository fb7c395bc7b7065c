/*
 * Binds the item_comments_footer_loading layout, whose LinearLayout root holds a progressBar and a
 * tvFooterText view. inflate creates the tree, attaches it only on request and hands the root to
 * bind. bind checks both children before constructing the binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemCommentsFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFooterText;

  private ItemCommentsFooterLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFooterText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvFooterText = tvFooterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentsFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the inflated root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentsFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than the parent. Attachment,
    // when requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_comments_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentsFooterLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // progressBar is checked before tvFooterText. If both are absent, only progressBar is
      // reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFooterText;
      TextView tvFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type and throws ClassCastException
      // otherwise.
      return new ItemCommentsFooterLoadingBinding((LinearLayout) rootView, progressBar,
          tvFooterText);
    }
    // Runs only after a break; the exception message carries the qualified resource name of the id
    // held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
