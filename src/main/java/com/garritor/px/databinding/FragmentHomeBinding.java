/*
 * Binds the fragment_home layout, whose root is a HorizontalSwipeRefreshLayout, to a holder of
 * typed views. inflate creates the tree and calls bind. bind searches the root's descendants for
 * fourteen ids in field order and bails out at the first one not found, with a
 * NullPointerException naming it. The refresh layout is not searched for: refreshLayout is filled
 * straight from the root, so it and getRoot() hand back the same object. Only a fully resolved
 * tree produces a holder, and its fields never change afterwards.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.garritor.px.R;
import com.garritor.px.view.HorizontalSwipeRefreshLayout;
import com.garritor.px.view.RowFlowLayout;
import com.garritor.px.view.ScrollIndicator;

import org.libpag.PAGView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Same instance as refreshLayout; kept private and exposed only through getRoot().
   */
  @NonNull
  private final HorizontalSwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout flTeacherChat;

  @NonNull
  public final FrameLayout flTeachers;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final ScrollIndicator indicator;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final CardView ivBackTop;

  @NonNull
  public final ImageView ivTutorBg;

  @NonNull
  public final PAGView playerView;

  @NonNull
  public final HorizontalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RowFlowLayout rowFlowLayout;

  @NonNull
  public final RecyclerView rvFunctions;

  @NonNull
  public final TextView tvCjTitle;

  @NonNull
  public final TextView tvTutorBtn;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind passes rootView twice, once as the root and once as refreshLayout.
   */
  private FragmentHomeBinding(@NonNull HorizontalSwipeRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout flTeacherChat,
      @NonNull FrameLayout flTeachers, @NonNull HorizontalScrollView hScrollView,
      @NonNull ScrollIndicator indicator, @NonNull ImageView ivArrowUp, @NonNull CardView ivBackTop,
      @NonNull ImageView ivTutorBg, @NonNull PAGView playerView,
      @NonNull HorizontalSwipeRefreshLayout refreshLayout, @NonNull RowFlowLayout rowFlowLayout,
      @NonNull RecyclerView rvFunctions, @NonNull TextView tvCjTitle, @NonNull TextView tvTutorBtn,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.flTeacherChat = flTeacherChat;
    this.flTeachers = flTeachers;
    this.hScrollView = hScrollView;
    this.indicator = indicator;
    this.ivArrowUp = ivArrowUp;
    this.ivBackTop = ivBackTop;
    this.ivTutorBg = ivTutorBg;
    this.playerView = playerView;
    this.refreshLayout = refreshLayout;
    this.rowFlowLayout = rowFlowLayout;
    this.rvFunctions = rvFunctions;
    this.tvCjTitle = tvCjTitle;
    this.tvTutorBtn = tvTutorBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public HorizontalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the result stands alone until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the layout root; parent, when given,
    // only decides which layout params the root receives.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, and the view stays in the parent if
      // bind later fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the refreshLayout step does not touch it.
    int id;
    // A break anywhere jumps to the code after the block. For example, if every view through
    // playerView exists but rowFlowLayout does not, id is R.id.rowFlowLayout when the error is
    // raised.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.flTeacherChat;
      FrameLayout flTeacherChat = ViewBindings.findChildViewById(rootView, id);
      if (flTeacherChat == null) {
        break missingId;
      }

      id = R.id.flTeachers;
      FrameLayout flTeachers = ViewBindings.findChildViewById(rootView, id);
      if (flTeachers == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivArrowUp;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.ivBackTop;
      CardView ivBackTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.ivTutorBg;
      ImageView ivTutorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorBg == null) {
        break missingId;
      }

      id = R.id.playerView;
      PAGView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is the refresh layout, so it is taken directly with a cast instead of a child
      // search, and there is no null case to check; this cast throws ClassCastException if the
      // root is another type.
      HorizontalSwipeRefreshLayout refreshLayout = (HorizontalSwipeRefreshLayout) rootView;

      id = R.id.rowFlowLayout;
      RowFlowLayout rowFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowFlowLayout == null) {
        break missingId;
      }

      id = R.id.rvFunctions;
      RecyclerView rvFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctions == null) {
        break missingId;
      }

      id = R.id.tvCjTitle;
      TextView tvCjTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCjTitle == null) {
        break missingId;
      }

      id = R.id.tvTutorBtn;
      TextView tvTutorBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the earlier cast has already proven the
      // root type, so this one cannot fail.
      return new FragmentHomeBinding((HorizontalSwipeRefreshLayout) rootView, appbar, flTeacherChat,
          flTeachers, hScrollView, indicator, ivArrowUp, ivBackTop, ivTutorBg, playerView,
          refreshLayout, rowFlowLayout, rvFunctions, tvCjTitle, tvTutorBtn, viewPager);
    }
    // Converts the failing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
