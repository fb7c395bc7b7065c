/*
 * Binds the view_ai_tech_pause_land tree, which carries the same play and continue views as the
 * portrait pause binding but under the ids ivPlayLand and tvContinueTextLand. inflate builds the
 * tree and calls bind, and bind returns an instance only after both children are found under the
 * LinearLayout root. A missing child ends in a NullPointerException naming its resource.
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

public final class ViewAiTechPauseLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayLand;

  @NonNull
  public final TextView tvContinueTextLand;

  private ViewAiTechPauseLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayLand,
      @NonNull TextView tvContinueTextLand) {
    this.rootView = rootView;
    this.ivPlayLand = ivPlayLand;
    this.tvContinueTextLand = tvContinueTextLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiTechPauseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiTechPauseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent gives layout params, and the addView below attaches
    // the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ai_tech_pause_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiTechPauseLandBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // These ids differ from the portrait ones, so the portrait binding's bind cannot wrap this
      // tree, and this bind cannot wrap the portrait tree.
      id = R.id.ivPlayLand;
      ImageView ivPlayLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLand == null) {
        break missingId;
      }

      id = R.id.tvContinueTextLand;
      TextView tvContinueTextLand = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueTextLand == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ViewAiTechPauseLandBinding((LinearLayout) rootView, ivPlayLand,
          tvContinueTextLand);
    }
    // id is the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
