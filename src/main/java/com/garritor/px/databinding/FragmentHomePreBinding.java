/*
 * Binds the fragment_home_pre layout, a LinearLayout root holding two ImageViews, two TextViews
 * and a CustomViewPager. inflate creates the view tree and passes it to bind. bind finds all five
 * children by id and throws a NullPointerException naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.CustomViewPager;

public final class FragmentHomePreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMineIndicator;

  @NonNull
  public final ImageView ivRecommendIndicator;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final CustomViewPager viewPager;

  private FragmentHomePreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMineIndicator, @NonNull ImageView ivRecommendIndicator,
      @NonNull TextView tvMine, @NonNull TextView tvRecommend,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.ivMineIndicator = ivMineIndicator;
    this.ivRecommendIndicator = ivRecommendIndicator;
    this.tvMine = tvMine;
    this.tvRecommend = tvRecommend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, and parent only lends layout params. When
    // requested, attaching happens through the explicit addView below, which throws if parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_home_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. For example, if both tvMine and viewPager are absent,
    // control leaves the block at tvMine, and the message names tvMine's resource, never
    // viewPager's.
    missingId: {
      id = R.id.ivMineIndicator;
      ImageView ivMineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivMineIndicator == null) {
        break missingId;
      }

      id = R.id.ivRecommendIndicator;
      ImageView ivRecommendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendIndicator == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentHomePreBinding((LinearLayout) rootView, ivMineIndicator,
          ivRecommendIndicator, tvMine, tvRecommend, viewPager);
    }
    // id holds the last id attempted, which is the one that failed, and it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
