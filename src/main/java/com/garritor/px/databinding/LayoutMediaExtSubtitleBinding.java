/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and two TextViews, tvSubtitle and
 * tvSubtitleTl. inflate loads it and passes the root to bind, which resolves the three ids in
 * order and either builds the binding or throws naming the first missing id.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class LayoutMediaExtSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubtitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleTl;

  /**
   * Private, so only bind creates instances, and only after all three lookups succeed.
   */
  private LayoutMediaExtSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSubtitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitleTl) {
    this.rootView = rootView;
    this.rvSubtitle = rvSubtitle;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleTl = tvSubtitleTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaExtSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaExtSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams without attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_media_ext_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaExtSubtitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rvSubtitle;
      // The lesson video binding uses these same three ids; each bind searches only its own root,
      // so the two sets of views never mix.
      RecyclerView rvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleTl;
      TextView tvSubtitleTl = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTl == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type gives ClassCastException only when every
      // child was found.
      return new LayoutMediaExtSubtitleBinding((LinearLayout) rootView, rvSubtitle, tvSubtitle,
          tvSubtitleTl);
    }
    // For example, if rvSubtitle exists but tvSubtitle does not, the block exits with id set to
    // R.id.tvSubtitle, even if tvSubtitleTl is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
