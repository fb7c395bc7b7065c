/*
 * Binds the item_buy_history layout to typed fields, with a ShapeConstraintLayout root and four
 * child views for date, detail, label and name. Both inflate overloads build the view tree and
 * pass its root to bind, which looks each child up by ID and builds the binding only if all four
 * are present. Callers fill the public fields and attach getRoot() where the item is shown. The
 * fields are final, so a binding stays tied to the one tree it was built from.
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
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ItemBuyHistoryBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ShapeTextView tvDetail;

  @NonNull
  public final ShapeTextView tvLabel;

  @NonNull
  public final TextView tvName;

  private ItemBuyHistoryBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull ShapeTextView tvDetail, @NonNull ShapeTextView tvLabel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters, and the
   * root is added by hand afterwards. That means attachToParent true requires a non-null parent,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static ItemBuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // that is absent. For example, a layout without tvLabel breaks here with id equal to
    // R.id.tvLabel, and tvName is never looked up.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      ShapeTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      ShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShapeConstraintLayout. Passing any other view type
      // to bind throws ClassCastException here, after all four children have been found.
      return new ItemBuyHistoryBinding((ShapeConstraintLayout) rootView, tvDate, tvDetail, tvLabel,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
