/*
 * Binds the activity_userinfo_flow layout to final typed fields. Its ConstraintLayout root holds
 * views from the platform, AndroidX, Lottie, libpag, ShadowLayout and the app's own shape views.
 * Either inflate overload creates the tree and delegates to bind. bind looks up sixteen required
 * children in a fixed order and, only when all of them exist, passes them with the root to the
 * private constructor. A missing child stops the lookups at once and raises a NullPointerException
 * carrying that child's resource name, so renaming or removing an id in the layout requires
 * changing the matching field and lookup here.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;
import com.lihang.ShadowLayout;

import org.libpag.PAGView;

public final class ActivityUserinfoFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animBtn;

  @NonNull
  public final ConstraintLayout clVideoLayout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTutorBg;

  @NonNull
  public final ShadowLayout layoutOption;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final PAGView playerView;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final ShapeTextView tvContinue;

  @NonNull
  public final TextView tvCurrPage;

  @NonNull
  public final TextView tvLang1;

  @NonNull
  public final TextView tvNameDesc;

  @NonNull
  public final TextView tvTotalPage;

  /**
   * Private, so an instance can be obtained only through bind, which supplies all seventeen
   * non-null references.
   */
  private ActivityUserinfoFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animBtn, @NonNull ConstraintLayout clVideoLayout,
      @NonNull EditText etName, @NonNull FrameLayout flBottom, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTutorBg, @NonNull ShadowLayout layoutOption,
      @NonNull LinearLayout llName, @NonNull PAGView playerView, @NonNull RecyclerView rvOptions,
      @NonNull ShapeTextView tvContinue, @NonNull TextView tvCurrPage, @NonNull TextView tvLang1,
      @NonNull TextView tvNameDesc, @NonNull TextView tvTotalPage) {
    this.rootView = rootView;
    this.animBtn = animBtn;
    this.clVideoLayout = clVideoLayout;
    this.etName = etName;
    this.flBottom = flBottom;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivTutorBg = ivTutorBg;
    this.layoutOption = layoutOption;
    this.llName = llName;
    this.playerView = playerView;
    this.rvOptions = rvOptions;
    this.tvContinue = tvContinue;
    this.tvCurrPage = tvCurrPage;
    this.tvLang1 = tvLang1;
    this.tvNameDesc = tvNameDesc;
    this.tvTotalPage = tvTotalPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; parent only shapes its layout
    // params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_userinfo_flow, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoFlowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can read the last attempted
    // id.
    int id;
    missingId: {
      id = R.id.animBtn;
      // findChildViewById searches only the descendants of rootView, so an id placed on the root
      // itself would be treated as missing.
      LottieAnimationView animBtn = ViewBindings.findChildViewById(rootView, id);
      if (animBtn == null) {
        break missingId;
      }

      id = R.id.clVideoLayout;
      ConstraintLayout clVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVideoLayout == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTutorBg;
      ImageView ivTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorBg == null) {
        break missingId;
      }

      id = R.id.layoutOption;
      ShadowLayout layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.playerView;
      PAGView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      ShapeTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvCurrPage;
      TextView tvCurrPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrPage == null) {
        break missingId;
      }

      id = R.id.tvLang1;
      TextView tvLang1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLang1 == null) {
        break missingId;
      }

      id = R.id.tvNameDesc;
      TextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalPage;
      TextView tvTotalPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPage == null) {
        break missingId;
      }

      // Built only after all sixteen lookups succeed, so no field of the binding is ever null.
      return new ActivityUserinfoFlowBinding((ConstraintLayout) rootView, animBtn, clVideoLayout,
          etName, flBottom, ivBack, ivIcon, ivTutorBg, layoutOption, llName, playerView, rvOptions,
          tvContinue, tvCurrPage, tvLang1, tvNameDesc, tvTotalPage);
    }
    // For example, if the layout lacked tvLang1, the lookups through tvCurrPage would succeed, id
    // would become R.id.tvLang1, its lookup would return null, and the message would report
    // tvLang1's resource name; tvNameDesc and tvTotalPage would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
