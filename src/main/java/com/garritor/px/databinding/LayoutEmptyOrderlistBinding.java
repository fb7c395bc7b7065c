/*
 * Wraps the layout_empty_orderlist layout in a binding that holds just its LinearLayout root.
 * inflate(inflater) delegates with a null parent and no attach. The longer overload inflates,
 * attaches on request, then binds.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garritor.px.R;

public final class LayoutEmptyOrderlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyOrderlistBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets a non-null parent shape the root's layout params
    // without adding the root yet.
    View root = inflater.inflate(R.layout.layout_empty_orderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOrderlistBinding bind(@NonNull View rootView) {
    // A null root fails fast here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyOrderlistBinding((LinearLayout) rootView);
  }
}
