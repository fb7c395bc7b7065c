/*
 * Binds the item_grammar_list layout: a ConstraintLayout root with an ImageView, a RecyclerView
 * and three TextViews. The inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and call bind. bind resolves the five ids in order and constructs the binding only
 * when every view is present. Otherwise it throws with the first missing id's resource name.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

/**
 * Typed references to the views of the item_grammar_list layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ItemGrammarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Only the reference is held; nothing in this binding sets an adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvStatus;

  private ItemGrammarListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull RecyclerView rvPinyin, @NonNull TextView tvCategory, @NonNull TextView tvLang,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.rvPinyin = rvPinyin;
    this.tvCategory = tvCategory;
    this.tvLang = tvLang;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes yield no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_grammar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarListBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    missingId: {
      // ivImg is checked first, so it is the id reported when every view is missing.
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; casting a root of another type throws
      // ClassCastException after all five lookups succeed.
      return new ItemGrammarListBinding((ConstraintLayout) rootView, ivImg, rvPinyin, tvCategory,
          tvLang, tvStatus);
    }
    // id holds the failed lookup, so the message names one view, for example one ending in
    // id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
