/*
 * Binds a layout whose ShapeFrameLayout root holds a single required RecyclerView. inflate builds
 * the tree and passes the root to bind. bind returns an instance when the list view is found and
 * throws a NullPointerException naming its id when it is not.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeFrameLayout;

public final class ViewMediaPinyinV3Binding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final RecyclerView flow;

  @NonNull
  public static ViewMediaPinyinV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaPinyinV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true adds the root
    // explicitly and so needs a non-null parent.
    View root = inflater.inflate(R.layout.view_media_pinyin_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  private ViewMediaPinyinV3Binding(@NonNull ShapeFrameLayout rootView,
      @NonNull RecyclerView flow) {
    this.rootView = rootView;
    this.flow = flow;
  }

  @NonNull
  public static ViewMediaPinyinV3Binding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports the flow id.
    missingId: {
      id = R.id.flow;
      RecyclerView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeFrameLayout.
      return new ViewMediaPinyinV3Binding((ShapeFrameLayout) rootView, flow);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
