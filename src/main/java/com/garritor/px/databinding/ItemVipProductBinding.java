/*
 * Binds the item_vip_product layout, whose ConstraintLayout root holds one ImageView and five
 * TextViews. inflate builds the view tree and delegates to bind. bind resolves the six children in
 * a fixed order and returns a binding only when all of them exist; the first absent id ends the
 * search and is reported by name in the thrown exception.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemVipProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCountryPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreCountryPrice;

  @NonNull
  public final TextView tvPreUSPrice;

  @NonNull
  public final TextView tvUSPrice;

  private ItemVipProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvCountryPrice, @NonNull TextView tvName,
      @NonNull TextView tvPreCountryPrice, @NonNull TextView tvPreUSPrice,
      @NonNull TextView tvUSPrice) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvCountryPrice = tvCountryPrice;
    this.tvName = tvName;
    this.tvPreCountryPrice = tvPreCountryPrice;
    this.tvPreUSPrice = tvPreUSPrice;
    this.tvUSPrice = tvUSPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the root gets no parent-derived layout params
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but the root
    // is not added to the parent inside inflate; that happens in the branch below.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for error reporting. If both ivBg and tvName were missing, the
    // exception would name ivBg, because the block breaks before tvName is checked.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvCountryPrice;
      TextView tvCountryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPreCountryPrice;
      TextView tvPreCountryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreCountryPrice == null) {
        break missingId;
      }

      id = R.id.tvPreUSPrice;
      TextView tvPreUSPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreUSPrice == null) {
        break missingId;
      }

      id = R.id.tvUSPrice;
      TextView tvUSPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUSPrice == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the view handed to bind to be the layout's root of
      // that type, not one of its children.
      return new ItemVipProductBinding((ConstraintLayout) rootView, ivBg, tvCountryPrice, tvName,
          tvPreCountryPrice, tvPreUSPrice, tvUSPrice);
    }
    // Resolves the int held in id back to its resource name, so the exception message identifies
    // which of the six ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
