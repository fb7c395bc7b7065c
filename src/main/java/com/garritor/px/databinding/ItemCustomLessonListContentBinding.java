/*
 * Binds the item_custom_lesson_list_content layout, whose root is a ShapeConstraintLayout, unlike
 * the LinearLayout roots of the other item bindings. It holds a title ConstraintLayout, a
 * NoTouchRecyclerView and three texts. inflate builds the tree and passes its root to bind; bind
 * finds the five children by ID in a fixed order and throws, naming the first missing one, before
 * any binding is made.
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
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.shapeview.ShapeConstraintLayout;

public final class ItemCustomLessonListContentBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final NoTouchRecyclerView rvChild;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; only bind calls it, after all five lookups are non-null.
   */
  private ItemCustomLessonListContentBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull NoTouchRecyclerView rvChild,
      @NonNull TextView tvLessonName, @NonNull TextView tvLock, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.rvChild = rvChild;
    this.tvLessonName = tvLessonName;
    this.tvLock = tvLock;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // The root's type here is ShapeConstraintLayout, so callers can use its own methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemCustomLessonListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomLessonListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the content root, not parent, because attachToRoot is false; that is the view bind
    // must search.
    View root = inflater.inflate(R.layout.item_custom_lesson_list_content, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLessonListContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out to the exception code below, skipping the constructor.
    missingId: {
      // Holds the ID under test; after a break it is the first one that returned null.
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.rvChild;
      // A view under R.id.rvChild that is not a NoTouchRecyclerView throws ClassCastException on
      // assignment, not the missing-view exception.
      NoTouchRecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This cast fails unless the layout's root element is a ShapeConstraintLayout.
      return new ItemCustomLessonListContentBinding((ShapeConstraintLayout) rootView, clTitle,
          rvChild, tvLessonName, tvLock, tvStatus);
    }
    // Example: with only tvLock absent, the thrown message ends with tvLock's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
