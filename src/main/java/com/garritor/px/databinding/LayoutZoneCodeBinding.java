/*
 * Binds the layout_zone_code tree, which has a single required RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which either finds
 * rv_zone_code and returns the binding or throws a NullPointerException naming that id.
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

public final class LayoutZoneCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvZoneCode;

  private LayoutZoneCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvZoneCode) {
    this.rootView = rootView;
    this.rvZoneCode = rvZoneCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent is applied below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.layout_zone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The layout id is rv_zone_code while the field is rvZoneCode; the lookup uses the resource
      // id, not the field name.
      id = R.id.rv_zone_code;
      RecyclerView rvZoneCode = ViewBindings.findChildViewById(rootView, id);
      if (rvZoneCode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new LayoutZoneCodeBinding((ConstraintLayout) rootView, rvZoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
