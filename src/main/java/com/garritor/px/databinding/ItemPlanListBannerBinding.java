/*
 * Binds a banner page for the plan list: a root ShapeConstraintLayout holding a RoundImageView, a
 * NoTouchRecyclerView and a TextView. inflate uses item_plan_list_banner and passes its root to
 * bind, which finds ivImage, rvList and tvTl in that order and only then builds the holder.
 * getRoot returns the ShapeConstraintLayout type, so callers can use that class's methods without
 * a cast.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ItemPlanListBannerBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final NoTouchRecyclerView rvList;

  @NonNull
  public final TextView tvTl;

  /**
   * The constructor is private, so instances come only from bind, which ensures every argument was
   * found in the same view tree.
   */
  private ItemPlanListBannerBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundImageView ivImage, @NonNull NoTouchRecyclerView rvList,
      @NonNull TextView tvTl) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rvList = rvList;
    this.tvTl = tvTl;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan_list_banner, parent, false);
    // The view is added here after inflation rather than through the inflater. That way bind sees
    // the item's own root and not the parent it was added to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanListBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      id = R.id.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvList;
      NoTouchRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      // A root of any type other than ShapeConstraintLayout throws ClassCastException here, even
      // though all three children were found.
      return new ItemPlanListBannerBinding((ShapeConstraintLayout) rootView, ivImage, rvList,
          tvTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
