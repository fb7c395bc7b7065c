/*
 * Binds the grammar list layout, a LinearLayout root with a back image, a RowFlowLayout and a
 * ViewPager2, to typed non-null fields. The inflate overloads create the tree and pass its root to
 * bind. bind resolves the three children by id in order and either builds the binding or throws an
 * error naming the first id not found.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garritor.px.R;
import com.garritor.px.view.RowFlowLayout;

/**
 * Typed references to the views of the activity_grammar_list layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityGrammarListBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout, and the only one reachable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RowFlowLayout rowFlowLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGrammarListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RowFlowLayout rowFlowLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rowFlowLayout = rowFlowLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the result is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_grammar_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarListBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rowFlowLayout;
      // RowFlowLayout is a custom class, so the found view must be an instance of it or the
      // implicit cast fails with ClassCastException.
      RowFlowLayout rowFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowFlowLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all three lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityGrammarListBinding((LinearLayout) rootView, ivBack, rowFlowLayout,
          viewPager);
    }
    // id is the value set just before the failed lookup, for example R.id.rowFlowLayout when
    // ivBack was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
