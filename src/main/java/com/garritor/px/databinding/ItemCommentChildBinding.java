/*
 * Wraps one inflated item_comment_child layout: a ConstraintLayout root plus six child views, each
 * kept in a final field so callers reach info, ivAvatar, likeView, tvContent, tvDate and tvUser
 * without looking them up again. Both inflate overloads build the view tree from the layout
 * resource and hand its root to bind. bind is the only caller of the private constructor. It looks
 * up each child by id and either returns a complete binding or throws a NullPointerException that
 * names the missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garritor.px.R;
import com.garritor.px.view.LikeButtonView;

public final class ItemCommentChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LikeButtonView likeView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so the only way to get an instance is through bind, which passes views only after
   * every lookup has returned non-null.
   */
  private ItemCommentChildBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout info,
      @NonNull ShapeableImageView ivAvatar, @NonNull LikeButtonView likeView,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.info = info;
    this.ivAvatar = ivAvatar;
    this.likeView = likeView;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the new root. Attaching is done by addView below, so bind always receives the
    // item root itself.
    View root = inflater.inflate(R.layout.item_comment_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.likeView;
      LikeButtonView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ItemCommentChildBinding((ConstraintLayout) rootView, info, ivAvatar, likeView,
          tvContent, tvDate, tvUser);
    }
    // Only reached through a break, with id still holding the lookup that failed. Checks run in
    // field order, so if tvContent and tvDate are both absent, the message names tvContent, in the
    // form com.garritor.px:id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
