/*
 * Wraps a layout rooted in a LinearLayout that holds two text views, and gives typed access to
 * them. Both inflate overloads end in bind, which looks up each child by id. The private
 * constructor is called only from bind, so every instance holds non-null views.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class LayoutMediaExtTlExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  private LayoutMediaExtTlExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText1,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaExtTlExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaExtTlExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false holds
    // back attaching. The addView below attaches when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_media_ext_tl_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaExtTlExplainBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.tvText1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutMediaExtTlExplainBinding((LinearLayout) rootView, tvText1, tvText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the last id tried, so the message names the view that broke the chain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
