/*
 * Binds the layout_ai_option_window layout, a ConstraintLayout root with three TextViews. inflate
 * builds the tree and calls bind, and bind can also be given an existing root view. bind looks the
 * three views up in a fixed order and constructs the binding only when every lookup succeeds. A
 * missing view ends the lookups and produces a NullPointerException carrying its resource name.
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

public final class LayoutAiOptionWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHistoryExercises;

  @NonNull
  public final TextView tvLanguageSetting;

  @NonNull
  public final TextView tvModifyChineseLevel;

  private LayoutAiOptionWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHistoryExercises, @NonNull TextView tvLanguageSetting,
      @NonNull TextView tvModifyChineseLevel) {
    this.rootView = rootView;
    this.tvHistoryExercises = tvHistoryExercises;
    this.tvLanguageSetting = tvLanguageSetting;
    this.tvModifyChineseLevel = tvModifyChineseLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiOptionWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach: the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiOptionWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below performs it, which
    // keeps the returned root the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_ai_option_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiOptionWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so that a break leaves the failing id in place for the
    // message. If tv_language_setting is missing, tv_modify_chinese_level is never looked up.
    missingId: {
      id = R.id.tv_history_exercises;
      TextView tvHistoryExercises = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryExercises == null) {
        break missingId;
      }

      id = R.id.tv_language_setting;
      TextView tvLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSetting == null) {
        break missingId;
      }

      id = R.id.tv_modify_chinese_level;
      TextView tvModifyChineseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyChineseLevel == null) {
        break missingId;
      }

      // All three views are non-null at this point, which matches the NonNull annotations on the
      // fields.
      return new LayoutAiOptionWindowBinding((ConstraintLayout) rootView, tvHistoryExercises,
          tvLanguageSetting, tvModifyChineseLevel);
    }
    // Reached only through a break, so id is the first of the three ids that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
