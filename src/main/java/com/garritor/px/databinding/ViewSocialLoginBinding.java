/*
 * Binds a layout that is inflated straight into a required parent, with that parent then acting as
 * the binding's root. It exposes a DuoButtonLayout, flGoogle, and a label TextView found under
 * that parent; if either is absent, bind throws naming the first missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;

public final class ViewSocialLoginBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DuoButtonLayout flGoogle;

  @NonNull
  public final TextView tvLabel;

  private ViewSocialLoginBinding(@NonNull View rootView, @NonNull DuoButtonLayout flGoogle,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.flGoogle = flGoogle;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent and returns parent, so bind
    // is run on parent itself. No overload without a parent is offered.
    inflater.inflate(R.layout.view_social_login, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSocialLoginBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flGoogle;
      DuoButtonLayout flGoogle = ViewBindings.findChildViewById(rootView, id);
      if (flGoogle == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewSocialLoginBinding(rootView, flGoogle, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
