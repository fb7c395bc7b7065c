/*
 * Binds the views of layout_bottom_page_tab: fourteen required children under a ConstraintLayout
 * root. For each of the ai, Function, mine and real_person prefixes there is an ImageView, a
 * TextView and a container, plus ripple_container and view_bg_base. inflate builds the tree and
 * hands it to bind. bind resolves each id in a fixed order and either returns a binding holding
 * every child or throws naming the first id not found. All fields are final, so they keep the
 * views found during that one bind call.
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

import com.garritor.px.R;

public final class LayoutBottomPageTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivRealPerson;

  /**
   * The ai container is a ConstraintLayout, while the Function container below is a LinearLayout.
   * If the element type in the layout differs from the declared type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAi;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final ConstraintLayout llMine;

  @NonNull
  public final ConstraintLayout llRealPerson;

  @NonNull
  public final FrameLayout rippleContainer;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvRealPerson;

  @NonNull
  public final View viewBgBase;

  private LayoutBottomPageTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAi,
      @NonNull ImageView ivFunction, @NonNull ImageView ivMine, @NonNull ImageView ivRealPerson,
      @NonNull ConstraintLayout llAi, @NonNull LinearLayout llFunction,
      @NonNull ConstraintLayout llMine, @NonNull ConstraintLayout llRealPerson,
      @NonNull FrameLayout rippleContainer, @NonNull TextView tvAi, @NonNull TextView tvFunction,
      @NonNull TextView tvMine, @NonNull TextView tvRealPerson, @NonNull View viewBgBase) {
    this.rootView = rootView;
    this.ivAi = ivAi;
    this.ivFunction = ivFunction;
    this.ivMine = ivMine;
    this.ivRealPerson = ivRealPerson;
    this.llAi = llAi;
    this.llFunction = llFunction;
    this.llMine = llMine;
    this.llRealPerson = llRealPerson;
    this.rippleContainer = rippleContainer;
    this.tvAi = tvAi;
    this.tvFunction = tvFunction;
    this.tvMine = tvMine;
    this.tvRealPerson = tvRealPerson;
    this.viewBgBase = viewBgBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomPageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomPageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so bind always receives the layout's
    // own ConstraintLayout root even when a parent is given. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_page_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomPageTabBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which the exception below reports.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. Only the
    // first missing id is reported: if iv_ai and tv_mine were both absent, the message would name
    // only iv_ai.
    missingId: {
      id = R.id.iv_ai;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      // The Function views use camelCase ids (ivFunction, llFunction, tvFunction) while the rest
      // use snake_case. The Java field names are camelCase either way.
      id = R.id.ivFunction;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_real_person;
      ImageView ivRealPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivRealPerson == null) {
        break missingId;
      }

      id = R.id.ll_ai;
      ConstraintLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.llFunction;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      ConstraintLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_real_person;
      ConstraintLayout llRealPerson = ViewBindings.findChildViewById(rootView, id);
      if (llRealPerson == null) {
        break missingId;
      }

      id = R.id.ripple_container;
      FrameLayout rippleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rippleContainer == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvFunction;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_real_person;
      TextView tvRealPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPerson == null) {
        break missingId;
      }

      id = R.id.view_bg_base;
      View viewBgBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBgBase == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutBottomPageTabBinding((ConstraintLayout) rootView, ivAi, ivFunction, ivMine,
          ivRealPerson, llAi, llFunction, llMine, llRealPerson, rippleContainer, tvAi, tvFunction,
          tvMine, tvRealPerson, viewBgBase);
    }
    // getResourceName turns the int id into its full package:type/entry name, such as one ending
    // in id/view_bg_base, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
