/*
 * Holds the views of one inflated item_comment_parent layout: a ConstraintLayout root and seven
 * children, among them tvContent as a ReadMoreTextView and a tvReply TextView. Creation follows a
 * fixed path: inflate turns the layout resource into a view tree without attaching it, optionally
 * adds it to the parent, then calls bind. bind resolves every child by id and builds the instance
 * through the private constructor. A binding keeps the references it found at bind time and never
 * looks them up again.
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
import com.garritor.px.view.ReadMoreTextView;

public final class ItemCommentParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LikeButtonView likeView;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUser;

  /**
   * Private so that all eight references come from a bind call that has already checked each one
   * for null.
   */
  private ItemCommentParentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout info,
      @NonNull ShapeableImageView ivAvatar, @NonNull LikeButtonView likeView,
      @NonNull ReadMoreTextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvReply,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.info = info;
    this.ivAvatar = ivAvatar;
    this.likeView = likeView;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvReply = tvReply;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the inflater derive the root's layout
    // params from it. The root is added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentParentBinding bind(@NonNull View rootView) {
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
      // The lookup result is assigned to ReadMoreTextView, so a view with this id that is some
      // other type fails with ClassCastException rather than being treated as missing.
      ReadMoreTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // All seven children exist at this point; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's root is of another type.
      return new ItemCommentParentBinding((ConstraintLayout) rootView, info, ivAvatar, likeView,
          tvContent, tvDate, tvReply, tvUser);
    }
    // id holds the last id tried, which is the one that came back null. getResourceName turns it
    // into a package-qualified name such as com.garritor.px:id/tvReply for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
