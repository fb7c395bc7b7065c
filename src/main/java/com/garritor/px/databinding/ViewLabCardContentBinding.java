/*
 * Binds the lab card content layout, whose root is a RoundLayout, and exposes four required child
 * views plus the root under the name rlRoot. inflate builds the tree and passes it to bind. bind
 * looks up each child by id and returns an instance only when all are present. Otherwise it throws
 * naming the first missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundLayout;

public final class ViewLabCardContentBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Set by casting the root, not by a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RoundLayout rlRoot;

  @NonNull
  public final TextView tvVideo1;

  @NonNull
  public final TextView tvVideo2;

  @NonNull
  public final TextView tvVideo3;

  @NonNull
  public static ViewLabCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLabCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through the explicit addView below, so a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_lab_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  private ViewLabCardContentBinding(@NonNull RoundLayout rootView, @NonNull ImageView ivVideo,
      @NonNull RoundLayout rlRoot, @NonNull TextView tvVideo1, @NonNull TextView tvVideo2,
      @NonNull TextView tvVideo3) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.rlRoot = rlRoot;
    this.tvVideo1 = tvVideo1;
    this.tvVideo2 = tvVideo2;
    this.tvVideo3 = tvVideo3;
  }

  @NonNull
  public static ViewLabCardContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. The first null breaks out and leaves that id for the error
    // message, skipping the remaining checks.
    missingId: {
      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root itself is this view, so no child search is done and this step cannot fail with
      // the missing-view error. It does fail with a ClassCastException if the root is not a
      // RoundLayout.
      RoundLayout rlRoot = (RoundLayout) rootView;

      id = R.id.tvVideo1;
      TextView tvVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo1 == null) {
        break missingId;
      }

      id = R.id.tvVideo2;
      TextView tvVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo2 == null) {
        break missingId;
      }

      id = R.id.tvVideo3;
      TextView tvVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo3 == null) {
        break missingId;
      }

      return new ViewLabCardContentBinding((RoundLayout) rootView, ivVideo, rlRoot, tvVideo1,
          tvVideo2, tvVideo3);
    }
    // Reached only on a break; reports the first missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
