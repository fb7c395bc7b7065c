/*
 * Binds the item_collect_card_cookie layout, a ShapeLinearLayout root with a RoundImageView and
 * two TextViews. Inflation and binding form one path: inflate creates the tree, and bind resolves
 * each child by id and builds the binding. bind throws as soon as one child is missing. Fields are
 * final and assigned once, so a binding stays tied to the tree it was made from.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.RoundImageView;
import com.garritor.px.view.shapeview.ShapeLinearLayout;

public final class ItemCollectCardCookieBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextTl;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private ItemCollectCardCookieBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RoundImageView ivImg, @NonNull TextView tvText, @NonNull TextView tvTextTl) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvText = tvText;
    this.tvTextTl = tvTextTl;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectCardCookieBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectCardCookieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. The parent, if given, only supplies layout params, and
    // addView performs the attach afterwards. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_collect_card_cookie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectCardCookieBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup first stores its id so the failure path knows which view was missing.
      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextTl;
      TextView tvTextTl = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTl == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShapeLinearLayout; another view type throws
      // ClassCastException here.
      return new ItemCollectCardCookieBinding((ShapeLinearLayout) rootView, ivImg, tvText,
          tvTextTl);
    }
    // Builds the message from the stored id. For example, if ivImg and tvText are found but
    // tvTextTl is not, the message names tvTextTl's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
