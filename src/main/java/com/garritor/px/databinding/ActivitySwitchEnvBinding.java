/*
 * Maps the activity_switch_env layout to typed fields: two Buttons and two TextViews under a
 * LinearLayout root. Callers either inflate the layout or bind an existing root. bind resolves all
 * four ids before constructing, so it never returns a partly filled binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivitySwitchEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRelease;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final TextView tvH5Url;

  @NonNull
  public final TextView tvUrl;

  /**
   * Private, so instances come only from bind, which passes in only references it has already
   * checked for null.
   */
  private ActivitySwitchEnvBinding(@NonNull LinearLayout rootView, @NonNull Button btnRelease,
      @NonNull Button btnTest, @NonNull TextView tvH5Url, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.btnTest = btnTest;
    this.tvH5Url = tvH5Url;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root and not the parent; attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_switch_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchEnvBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the error path. For example, if btnRelease and tvUrl were both
    // missing, only btnRelease would be reported, because lookups stop at the first failure.
    missingId: {
      id = R.id.btnRelease;
      Button btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.tvH5Url;
      TextView tvH5Url = ViewBindings.findChildViewById(rootView, id);
      if (tvH5Url == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      return new ActivitySwitchEnvBinding((LinearLayout) rootView, btnRelease, btnTest, tvH5Url,
          tvUrl);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
