/*
 * Exposes the grammar layout's LinearLayout root together with a back image, a CustomStepBar, a
 * progress text and a ViewPager2 as typed non-null fields. inflate builds the tree and delegates
 * to bind, which resolves the four children by id in field order. Construction happens only after
 * all four lookups succeed; the first missing id is otherwise reported through a
 * NullPointerException.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garritor.px.R;
import com.garritor.px.view.CustomStepBar;

/**
 * Typed references to the views of the activity_grammar layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityGrammarBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomStepBar stepBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGrammarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull CustomStepBar stepBar, @NonNull TextView tvProgress, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.stepBar = stepBar;
    this.tvProgress = tvProgress;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root even when a parent is given;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_grammar, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.stepBar;
      // Assigning the lookup result to CustomStepBar inserts a cast, so a view with this id but of
      // another class throws ClassCastException here.
      CustomStepBar stepBar = ViewBindings.findChildViewById(rootView, id);
      if (stepBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The last of four lookups; when it returns null, the error names R.id.viewPager even though
      // the three earlier views were found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGrammarBinding((LinearLayout) rootView, ivBack, stepBar, tvProgress,
          viewPager);
    }
    // Reached only by a break, so id identifies exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
