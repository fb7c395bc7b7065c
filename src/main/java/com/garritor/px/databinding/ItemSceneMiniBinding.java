/*
 * Binds the item_scene_mini layout, whose ConstraintLayout root holds a ShinyButton, a nested
 * ConstraintLayout clRoot, a plain View gradientView, a RoundImageView, a RecyclerView and a
 * TextView. Either inflate overload inflates the layout and delegates to bind. bind searches for
 * the six children in order. It then either returns a binding with every field set or throws,
 * naming the first one that is missing.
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
import com.garritor.px.view.ShinyButton;

public final class ItemSceneMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShinyButton btnTry;

  /**
   * clRoot is found by lookup among the children, so it is a different view from the one getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * gradientView is typed only as View, so callers must cast it to use anything beyond View's own
   * methods.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  private ItemSceneMiniBinding(@NonNull ConstraintLayout rootView, @NonNull ShinyButton btnTry,
      @NonNull ConstraintLayout clRoot, @NonNull View gradientView,
      @NonNull RoundImageView ivImage, @NonNull RecyclerView rvList, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnTry = btnTry;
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
  public static ItemSceneMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the item view rather than the
    // parent. That item view is what bind must receive as its root.
    View root = inflater.inflate(R.layout.item_scene_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneMiniBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is btnTry, clRoot, gradientView, ivImage, rvList, tvName. A layout lacking rvList,
    // for instance, throws with rvList named, and tvName is never searched.
    missingId: {
      id = R.id.btnTry;
      ShinyButton btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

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

      // The cast requires the passed view to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemSceneMiniBinding((ConstraintLayout) rootView, btnTry, clRoot, gradientView,
          ivImage, rvList, tvName);
    }
    // The message reads "Missing required view with ID: " followed by the full resource name of
    // the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
