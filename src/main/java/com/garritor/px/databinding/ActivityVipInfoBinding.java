/*
 * Binds the activity_vip_info layout: a ConstraintLayout root holding two FrameLayouts, a back
 * ImageView, three RecyclerViews and a ShapeTextView confirm control. Callers either inflate a
 * fresh tree through one of the two inflate overloads or wrap an existing tree with bind. Both
 * routes end in bind, which checks all seven views and only then builds the object, so every
 * public field is non-null.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityVipInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBtm;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvIntro;

  @NonNull
  public final RecyclerView rvIntroDesc;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final ShapeTextView tvConfirm;

  private ActivityVipInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBtm,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull RecyclerView rvIntro,
      @NonNull RecyclerView rvIntroDesc, @NonNull RecyclerView rvProducts,
      @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.flBtm = flBtm;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.rvIntro = rvIntro;
    this.rvIntroDesc = rvIntroDesc;
    this.rvProducts = rvProducts;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is detached, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the returned view is the layout root that bind expects.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_vip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order flBtm, flTitle, ivBack, rvIntro, rvIntroDesc, rvProducts,
    // tvConfirm. If two are missing, say ivBack and tvConfirm, only ivBack is reported, because
    // the block is left at the first null.
    missingId: {
      id = R.id.flBtm;
      FrameLayout flBtm = ViewBindings.findChildViewById(rootView, id);
      if (flBtm == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvIntro;
      RecyclerView rvIntro = ViewBindings.findChildViewById(rootView, id);
      if (rvIntro == null) {
        break missingId;
      }

      id = R.id.rvIntroDesc;
      RecyclerView rvIntroDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvIntroDesc == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout; this is reached only
      // after every lookup succeeded.
      return new ActivityVipInfoBinding((ConstraintLayout) rootView, flBtm, flTitle, ivBack,
          rvIntro, rvIntroDesc, rvProducts, tvConfirm);
    }
    // id still holds the failed lookup's ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
