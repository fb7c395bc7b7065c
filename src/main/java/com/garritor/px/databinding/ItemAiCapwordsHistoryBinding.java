/*
 * Holds typed references for the item_ai_capwords_history layout, which is a LinearLayout root
 * with one RoundImageView and three TextViews. inflate loads the layout, and bind finds the four
 * views by ID. bind throws on the first view that is missing; otherwise the private constructor
 * stores all four.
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
import com.garritor.px.view.RoundImageView;

public final class ItemAiCapwordsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTl;

  private ItemAiCapwordsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivImg, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNameTl) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNameTl = tvNameTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCapwordsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCapwordsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false sizes the root for that parent without adding
    // it, leaving the caller to add it later.
    View root = inflater.inflate(R.layout.item_ai_capwords_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCapwordsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImg;
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // tvDate, tvName and tvNameTl are all TextView, so only the ID distinguishes them. A layout
      // that swapped these IDs would still bind without error.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTl;
      TextView tvNameTl = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTl == null) {
        break missingId;
      }

      // Only reached once all four lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ItemAiCapwordsHistoryBinding((LinearLayout) rootView, ivImg, tvDate, tvName,
          tvNameTl);
    }
    // For example, if ivImg and tvDate exist but tvName does not, id is R.id.tvName and tvNameTl
    // is never looked up. The NullPointerException then names tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
