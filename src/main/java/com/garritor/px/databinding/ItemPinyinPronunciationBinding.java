/*
 * Binds the item_pinyin_pronunciation layout: a FrameLayout root holding a DuoButtonLayout and two
 * speak views found by id. inflate creates the tree and passes it to bind. bind searches for
 * layout, speakViewBlack and speakViewWhite in that order, stops at the first that is missing, and
 * only then casts the root and builds the instance.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.DuoButtonLayout;
import com.garritor.px.view.SpeakRightBlackView;
import com.garritor.px.view.SpeakRightWhiteView;

public final class ItemPinyinPronunciationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DuoButtonLayout layout;

  @NonNull
  public final SpeakRightBlackView speakViewBlack;

  @NonNull
  public final SpeakRightWhiteView speakViewWhite;

  private ItemPinyinPronunciationBinding(@NonNull FrameLayout rootView,
      @NonNull DuoButtonLayout layout, @NonNull SpeakRightBlackView speakViewBlack,
      @NonNull SpeakRightWhiteView speakViewWhite) {
    this.rootView = rootView;
    this.layout = layout;
    this.speakViewBlack = speakViewBlack;
    this.speakViewWhite = speakViewWhite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinyinPronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent and no attaching, so the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinyinPronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the FrameLayout itself. Any attaching is
    // done afterwards with addView.
    View root = inflater.inflate(R.layout.item_pinyin_pronunciation, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinyinPronunciationBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.layout;
      DuoButtonLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.speakViewBlack;
      // Checked only after layout is found. A missing layout view is reported first even if both
      // speak views are missing too.
      SpeakRightBlackView speakViewBlack = ViewBindings.findChildViewById(rootView, id);
      if (speakViewBlack == null) {
        break missingId;
      }

      id = R.id.speakViewWhite;
      SpeakRightWhiteView speakViewWhite = ViewBindings.findChildViewById(rootView, id);
      if (speakViewWhite == null) {
        break missingId;
      }

      // Reached only with all three views found. A root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new ItemPinyinPronunciationBinding((FrameLayout) rootView, layout, speakViewBlack,
          speakViewWhite);
    }
    // Converts the failed id to its name. For example, if only speakViewWhite is absent, the
    // message ends with id/speakViewWhite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
