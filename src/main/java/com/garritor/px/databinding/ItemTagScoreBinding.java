/*
 * Binds the item_tag_score layout, a LinearLayout root with dash, tvPinyin, tvScore and tvText
 * below it. Inflation and binding are split so the same checks serve both fresh and existing
 * views: inflate creates the tree, bind resolves the four children and builds the holder, and
 * getRoot hands the root back for the caller to place. Each bind runs four lookups, each a search
 * under the root.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DashedLineView;

public final class ItemTagScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashedLineView dash;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvText;

  private ItemTagScoreBinding(@NonNull LinearLayout rootView, @NonNull DashedLineView dash,
      @NonNull TextView tvPinyin, @NonNull TextView tvScore, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.dash = dash;
    this.tvPinyin = tvPinyin;
    this.tvScore = tvScore;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params suited to the parent now,
    // while adding it to the parent stays up to the caller.
    View root = inflater.inflate(R.layout.item_tag_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagScoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Because the checks run in the order dash, tvPinyin, tvScore, tvText, a layout lacking only
    // tvScore and tvText reports tvScore.
    missingId: {
      id = R.id.dash;
      DashedLineView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only once all four locals are non-null.
      return new ItemTagScoreBinding((LinearLayout) rootView, dash, tvPinyin, tvScore, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
