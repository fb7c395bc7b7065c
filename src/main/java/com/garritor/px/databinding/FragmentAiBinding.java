/*
 * Binds the fragment_ai layout, a ConstraintLayout root whose descendants include an app bar, a
 * custom swipe-refresh container, a tab RecyclerView with a ViewPager, and three ConstraintLayout
 * panels with titles, descriptions, background images and two ShapeTextView status labels. inflate
 * builds the tree and passes the root to bind, which resolves nineteen children by id in a fixed
 * order and only then constructs the binding. The first id not found stops the sequence and raises
 * an exception naming it. Every field is final, so a view swapped into the tree later is not
 * reflected in this object.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.garritor.px.R;
import com.garritor.px.view.CustomSwipeRefreshLayout;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class FragmentAiBinding implements ViewBinding {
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

  @NonNull
  public final ImageView ivPracticeBg;

  @NonNull
  public final ImageView ivTechBg;

  /**
   * Typed as the project's CustomSwipeRefreshLayout, so the view under this id must be that class;
   * a plain SwipeRefreshLayout there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * A plain View; only View methods are available without a cast.
   */
  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView tvCustomDesc;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final TextView tvPracticeDesc;

  @NonNull
  public final ShapeTextView tvPracticeStatus;

  /**
   * Field and id keep the lower-case t in title, unlike tvTabTitle; references must use this exact
   * spelling.
   */
  @NonNull
  public final TextView tvPracticetitle;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final TextView tvTechDesc;

  @NonNull
  public final ShapeTextView tvTechStatus;

  @NonNull
  public final TextView tvTechtitle;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAiBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clPractice,
      @NonNull ConstraintLayout clTech, @NonNull ImageView ivPracticeBg,
      @NonNull ImageView ivTechBg, @NonNull CustomSwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvTab, @NonNull View statusbar, @NonNull TextView tvCustomDesc,
      @NonNull TextView tvCustomTitle, @NonNull TextView tvPracticeDesc,
      @NonNull ShapeTextView tvPracticeStatus, @NonNull TextView tvPracticetitle,
      @NonNull TextView tvTabTitle, @NonNull TextView tvTechDesc,
      @NonNull ShapeTextView tvTechStatus, @NonNull TextView tvTechtitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    // The constructor is private and called only from bind, so every field it stores has already
    // been checked non-null.
    this.appbar = appbar;
    this.clCustom = clCustom;
    this.clPractice = clPractice;
    this.clTech = clTech;
    this.ivPracticeBg = ivPracticeBg;
    this.ivTechBg = ivTechBg;
    this.refreshLayout = refreshLayout;
    this.rvTab = rvTab;
    this.statusbar = statusbar;
    this.tvCustomDesc = tvCustomDesc;
    this.tvCustomTitle = tvCustomTitle;
    this.tvPracticeDesc = tvPracticeDesc;
    this.tvPracticeStatus = tvPracticeStatus;
    this.tvPracticetitle = tvPracticetitle;
    this.tvTabTitle = tvTabTitle;
    this.tvTechDesc = tvTechDesc;
    this.tvTechStatus = tvTechStatus;
    this.tvTechtitle = tvTechtitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used only to compute the root's layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, assigning id first, so a break leaves id at the first view not
    // found; e.g. with refreshLayout and viewPager both absent, the message names refreshLayout
    // and the later lookups never run.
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

      id = R.id.ivPracticeBg;
      ImageView ivPracticeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPracticeBg == null) {
        break missingId;
      }

      id = R.id.ivTechBg;
      ImageView ivTechBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTechBg == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The resource id is rv_tab while the field is rvTab; renaming the id in the layout means
      // changing this reference.
      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.tvCustomDesc;
      TextView tvCustomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDesc == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tvPracticeDesc;
      TextView tvPracticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeDesc == null) {
        break missingId;
      }

      id = R.id.tvPracticeStatus;
      ShapeTextView tvPracticeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeStatus == null) {
        break missingId;
      }

      id = R.id.tvPracticetitle;
      TextView tvPracticetitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticetitle == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.tvTechDesc;
      TextView tvTechDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTechDesc == null) {
        break missingId;
      }

      id = R.id.tvTechStatus;
      ShapeTextView tvTechStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTechStatus == null) {
        break missingId;
      }

      id = R.id.tvTechtitle;
      TextView tvTechtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTechtitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentAiBinding((ConstraintLayout) rootView, appbar, clCustom, clPractice,
          clTech, ivPracticeBg, ivTechBg, refreshLayout, rvTab, statusbar, tvCustomDesc,
          tvCustomTitle, tvPracticeDesc, tvPracticeStatus, tvPracticetitle, tvTabTitle, tvTechDesc,
          tvTechStatus, tvTechtitle, viewPager);
    }
    // getResourceName gives the package:id/entry form, so the message shows the id's text rather
    // than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
