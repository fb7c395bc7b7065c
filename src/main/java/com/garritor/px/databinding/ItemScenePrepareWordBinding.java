/*
 * Binds the item_scene_prepare_word layout, whose root is a ShapeLinearLayout containing a
 * TextView and a WordView. The inflate overloads build the tree and pass it to bind. bind looks up
 * tvTl and then wordView, and throws if either is absent.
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
import com.garritor.px.view.WordView;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ItemScenePrepareWordBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tvTl;

  @NonNull
  public final WordView wordView;

  private ItemScenePrepareWordBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tvTl,
      @NonNull WordView wordView) {
    this.rootView = rootView;
    this.tvTl = tvTl;
    this.wordView = wordView;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenePrepareWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenePrepareWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scene_prepare_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenePrepareWordBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out with its ID for the error message.
    int id;
    // There are three outcomes. If tvTl is missing, it is reported and wordView is never searched.
    // If tvTl is found but wordView is missing, wordView is reported. If both are found, the
    // holder is built.
    missingId: {
      id = R.id.tvTl;
      TextView tvTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTl == null) {
        break missingId;
      }

      id = R.id.wordView;
      WordView wordView = ViewBindings.findChildViewById(rootView, id);
      if (wordView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ShapeLinearLayout, and getRoot returns it
      // with that type.
      return new ItemScenePrepareWordBinding((ShapeLinearLayout) rootView, tvTl, wordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
