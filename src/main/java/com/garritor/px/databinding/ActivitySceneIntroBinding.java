/*
 * Binds the activity_scene_intro layout into final fields: a ConstraintLayout root and eleven
 * children. The children include two ShapeLinearLayouts, a download progress bar and its
 * container, a background image, a start-button row, a RecyclerView and three labels. inflate
 * builds the layout from its resource and passes the root to bind. bind looks up each child by id,
 * reuses the root itself for llRoot, and calls the private constructor only when every lookup
 * succeeds. A missing child ends binding with a NullPointerException naming its resource, and
 * getRoot returns the view a caller shows or attaches.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CustomProgressBar;
import com.garritor.px.view.shapeview.ShapeLinearLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivitySceneIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout dialogProgress;

  @NonNull
  public final CustomProgressBar downloadProgress;

  @NonNull
  public final ConstraintLayout flDownload;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ShapeLinearLayout llLayout;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llStartBtnLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShapeTextView tvPrepare;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ShapeTextView tvStartTask;

  private ActivitySceneIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout dialogProgress, @NonNull CustomProgressBar downloadProgress,
      @NonNull ConstraintLayout flDownload, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ShapeLinearLayout llLayout, @NonNull ConstraintLayout llRoot,
      @NonNull LinearLayout llStartBtnLayout, @NonNull RecyclerView rvList,
      @NonNull ShapeTextView tvPrepare, @NonNull TextView tvSkip,
      @NonNull ShapeTextView tvStartTask) {
    this.rootView = rootView;
    this.dialogProgress = dialogProgress;
    this.downloadProgress = downloadProgress;
    this.flDownload = flDownload;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.llLayout = llLayout;
    this.llRoot = llRoot;
    this.llStartBtnLayout = llStartBtnLayout;
    this.rvList = rvList;
    this.tvPrepare = tvPrepare;
    this.tvSkip = tvSkip;
    this.tvStartTask = tvStartTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root element cannot be turned into LayoutParams
    // and are dropped; pass the container to the three-argument form when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root, which bind needs,
    // while still using parent for LayoutParams. The view is then added by hand only when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneIntroBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow alphabetical id order, which decides which id is reported when several are
    // absent. For example, if rvList and tvSkip are both missing, the loop stops at rvList and id
    // holds R.id.rvList.
    missingId: {
      id = R.id.dialogProgress;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if rootView is not a ViewGroup. A match of the wrong class throws ClassCastException on
      // assignment rather than reaching the missing-view message.
      ShapeLinearLayout dialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      CustomProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.flDownload;
      ConstraintLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llLayout;
      ShapeLinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // llRoot has no lookup because findChildViewById never matches the root itself, so the root
      // is cast and used directly. This line fails with ClassCastException if the layout's root
      // element is not a ConstraintLayout.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.llStartBtnLayout;
      LinearLayout llStartBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStartBtnLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvPrepare;
      ShapeTextView tvPrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepare == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStartTask;
      ShapeTextView tvStartTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTask == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root is passed twice, once as
      // rootView and once as llRoot.
      return new ActivitySceneIntroBinding((ConstraintLayout) rootView, dialogProgress,
          downloadProgress, flDownload, ivBack, ivBg, llLayout, llRoot, llStartBtnLayout, rvList,
          tvPrepare, tvSkip, tvStartTask);
    }
    // Only a break from the block reaches this line; id still holds the value that failed, and
    // getResourceName expands it to its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
