/*
 * Binds fragment_home_scene_grid, a ConstraintLayout root containing one plain RecyclerView. The
 * inflate methods create the tree and defer to bind, which resolves that RecyclerView by id. bind
 * returns the binding when the child exists and otherwise throws a NullPointerException carrying
 * the id's resource name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class FragmentHomeSceneGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvScenes;

  private FragmentHomeSceneGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvScenes) {
    this.rootView = rootView;
    this.rvScenes = rvScenes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSceneGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSceneGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_scene_grid, parent, false);
    // Attaching is done here rather than by the inflater. A true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSceneGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvScenes;
      // findChildViewById searches only beneath the root, so a root carrying this id itself would
      // not satisfy the lookup.
      RecyclerView rvScenes = ViewBindings.findChildViewById(rootView, id);
      if (rvScenes == null) {
        break missingId;
      }

      return new FragmentHomeSceneGridBinding((ConstraintLayout) rootView, rvScenes);
    }
    // Only the rvScenes lookup can break out of the block, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
