/*
 * Binds the item_scene_multi layout: a ConstraintLayout root holding a nested ConstraintLayout, a
 * gradient View, a RoundImageView, a RecyclerView and a TextView. inflate produces the tree, and
 * bind resolves all five children by ID. A holder exists only when the layout contains every one
 * of them; a missing view ends in a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;

public final class ItemSceneMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root by ID. It is a separate view from the one getRoot
   * returns, because findChildViewById searches only rootView's descendants.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View gradientView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  private ItemSceneMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View gradientView,
      @NonNull RoundImageView ivImage, @NonNull RecyclerView rvList, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.gradientView = gradientView;
    this.ivImage = ivImage;
    this.rvList = rvList;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the real parent lets the root take layout parameters generated by that parent while
   * attach stays false, the form a RecyclerView adapter needs. The view is added only when
   * attachToParent is true.
   */
  @NonNull
  public static ItemSceneMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneMultiBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its ID for the error message.
    int id;
    // The search order is clRoot, gradientView, ivImage, rvList, tvName. Only the first absent
    // view is reported, so a layout lacking two of them names just the earlier one.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSceneMultiBinding((ConstraintLayout) rootView, clRoot, gradientView, ivImage,
          rvList, tvName);
    }
    // getResourceName yields a name of the form package:id/entry, for example ending in id/rvList
    // when the list is absent. The NullPointerException carries that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
