/*
 * Binds the item_zone_code layout, a ConstraintLayout root with two TextViews. inflate creates the
 * tree and calls bind, which finds both views by their underscore-style ids and stores them in
 * camel-case fields. If either view is missing, no binding is built and a NullPointerException
 * names the absent id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ItemZoneCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvZoneCode;

  private ItemZoneCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNation,
      @NonNull TextView tvZoneCode) {
    this.rootView = rootView;
    this.tvNation = tvNation;
    this.tvZoneCode = tvZoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zone_code, parent, false);
    // attachToParent true with a null parent would fail in addView, so callers attaching must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id tv_nation fills the field tvNation; renaming the id in the layout without matching
      // it here makes bind throw.
      id = R.id.tv_nation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_zone_code;
      TextView tvZoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemZoneCodeBinding((ConstraintLayout) rootView, tvNation, tvZoneCode);
    }
    // For example, if tv_zone_code is missing, id equals R.id.tv_zone_code here, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
