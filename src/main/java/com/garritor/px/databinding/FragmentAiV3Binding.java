/*
 * Binds the fragment_ai_v3 layout, a ConstraintLayout root whose descendants include an app bar, a
 * SwipeRefreshLayout, a course RecyclerView and three ConstraintLayout panels with titles and
 * backgrounds. inflate builds the tree and passes the root to bind, which looks up ten children in
 * a fixed order. bind constructs the binding only once every one is found. A missing id ends the
 * lookups and throws with that id's resource name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garritor.px.R;

public final class FragmentAiV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clPractice;

  @NonNull
  public final ConstraintLayout clTech;

  /**
   * Typed as a plain View, so bind accepts any view class under this id and callers get only View
   * methods.
   */
  @NonNull
  public final View ivCustomBg;

  /**
   * Also a plain View here, while ivTechBg in FragmentAiBinding is an ImageView; code shared
   * between the two bindings cannot treat these fields alike.
   */
  @NonNull
  public final View ivTechBg;

  /**
   * The standard SwipeRefreshLayout, not the CustomSwipeRefreshLayout used for refreshLayout in
   * FragmentAiBinding.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final TextView tvTechTitle;

  private FragmentAiV3Binding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clPractice,
      @NonNull ConstraintLayout clTech, @NonNull View ivCustomBg, @NonNull View ivTechBg,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvCourse,
      @NonNull TextView tvCustomTitle, @NonNull TextView tvTechTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clCustom = clCustom;
    this.clPractice = clPractice;
    this.clTech = clTech;
    this.ivCustomBg = ivCustomBg;
    this.ivTechBg = ivTechBg;
    this.refreshLayout = refreshLayout;
    this.rvCourse = rvCourse;
    this.tvCustomTitle = tvCustomTitle;
    this.tvTechTitle = tvTechTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiV3Binding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which id is reported: if clPractice and rvCourse are both absent,
    // id is clPractice when the break fires.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clCustom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.clPractice;
      ConstraintLayout clPractice = ViewBindings.findChildViewById(rootView, id);
      if (clPractice == null) {
        break missingId;
      }

      id = R.id.clTech;
      ConstraintLayout clTech = ViewBindings.findChildViewById(rootView, id);
      if (clTech == null) {
        break missingId;
      }

      id = R.id.ivCustomBg;
      View ivCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomBg == null) {
        break missingId;
      }

      id = R.id.ivTechBg;
      View ivTechBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTechBg == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCourse;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tvTechTitle;
      TextView tvTechTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTechTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; any other root type throws ClassCastException.
      return new FragmentAiV3Binding((ConstraintLayout) rootView, appbar, clCustom, clPractice,
          clTech, ivCustomBg, ivTechBg, refreshLayout, rvCourse, tvCustomTitle, tvTechTitle);
    }
    // Turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
