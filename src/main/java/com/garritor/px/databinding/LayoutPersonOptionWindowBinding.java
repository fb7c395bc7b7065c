/*
 * Inflates or wraps a ConstraintLayout-rooted layout and exposes its two text views as typed
 * fields. Both inflate overloads end in bind, which resolves the views by id in order and throws
 * if one is missing, so callers never see a null field.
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

public final class LayoutPersonOptionWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLanguageSetting;

  @NonNull
  public final TextView tvWhatsapp;

  private LayoutPersonOptionWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLanguageSetting, @NonNull TextView tvWhatsapp) {
    this.rootView = rootView;
    this.tvLanguageSetting = tvLanguageSetting;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonOptionWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonOptionWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it. The
    // optional addView then attaches, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_person_option_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonOptionWindowBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // These ids use the snake_case names from the layout, while the fields use camelCase.
      id = R.id.tv_language_setting;
      TextView tvLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSetting == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Reached only if both lookups succeed. rootView must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new LayoutPersonOptionWindowBinding((ConstraintLayout) rootView, tvLanguageSetting,
          tvWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
