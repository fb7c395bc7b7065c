/*
 * Binds the item_choice_v3 layout, whose root is a ShadowLayout wrapping two children, llBg and
 * tvText. The inflate overloads inflate the layout and pass the result to bind. bind looks up both
 * children and either returns a complete binding or throws naming the first one it could not find.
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
import com.garritor.px.view.shapeview.ShapeConstraintLayout;
import com.lihang.ShadowLayout;

public final class ItemChoiceV3Binding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShapeConstraintLayout llBg;

  @NonNull
  public final TextView tvText;

  private ItemChoiceV3Binding(@NonNull ShadowLayout rootView,
      @NonNull ShapeConstraintLayout llBg, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching happens only through addView, and only
    // when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.item_choice_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceV3Binding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llBg;
      ShapeConstraintLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShadowLayout; binding any other view type throws
      // ClassCastException.
      return new ItemChoiceV3Binding((ShadowLayout) rootView, llBg, tvText);
    }
    // Only a break reaches here. If llBg is absent, tvText is never searched, and the message
    // names llBg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
