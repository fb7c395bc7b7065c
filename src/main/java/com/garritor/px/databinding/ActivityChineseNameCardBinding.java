/*
 * Inflates the activity_chinese_name_card layout and holds final references to seven looked-up
 * children: a LinearLayout, two ImageViews, a ViewPager2, a FrameLayout, a ShapeTextView and a
 * TextView. It also keeps the root ConstraintLayout under a second name. inflate produces the tree
 * and passes it to bind, which resolves the children in field order and throws on the first
 * missing one before the private constructor runs.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityChineseNameCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Same object as rootView and as what getRoot returns. It is taken from the root itself rather
   * than looked up, so it can never cause a missing-ID failure.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityChineseNameCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
      @NonNull ViewPager2 pager, @NonNull ConstraintLayout root, @NonNull FrameLayout toolbar,
      @NonNull ShapeTextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.pager = pager;
    this.root = root;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseNameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseNameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root is the freshly inflated tree; bind stores this same view both as rootView and
    // as the root field.
    View root = inflater.inflate(R.layout.activity_chinese_name_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseNameCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This entry has no lookup and no null check because the root is cast directly. id keeps
      // R.id.pager until the next step reassigns it, before any later break can read it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside root, so both fields refer to one view.
      return new ActivityChineseNameCardBinding((ConstraintLayout) rootView, bottom, ivBack, ivShare,
          pager, root, toolbar, tvSave, tvTitle);
    }
    // If R.id.tvSave has no view, the lookups for bottom, ivBack, ivShare, pager and toolbar
    // succeed first. The message then names tvSave's ID, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
