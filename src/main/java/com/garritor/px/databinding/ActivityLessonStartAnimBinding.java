/*
 * Wraps the activity_lesson_start_anim layout in an object that holds its FrameLayout root and
 * three required child views. Both inflate overloads inflate the layout, attach it to a parent
 * only when asked, and pass the root to bind. bind looks up each child id in a fixed order. It
 * either builds the instance or throws a NullPointerException naming the first id it could not
 * find.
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
import com.garritor.px.utils.BlinkingCursorView;
import com.garritor.px.view.NoTouchRecyclerView;
import com.garritor.px.view.StrokeTextView;

/**
 * Typed references to the views of the activity_lesson_start_anim layout.
 * bind() returns an instance only after every lookup succeeds, so no field is null.
 */
public final class ActivityLessonStartAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlinkingCursorView cursorView;

  @NonNull
  public final NoTouchRecyclerView gridFlow;

  @NonNull
  public final StrokeTextView tvHello;

  private ActivityLessonStartAnimBinding(@NonNull FrameLayout rootView,
      @NonNull BlinkingCursorView cursorView, @NonNull NoTouchRecyclerView gridFlow,
      @NonNull StrokeTextView tvHello) {
    this.rootView = rootView;
    this.cursorView = cursorView;
    this.gridFlow = gridFlow;
    this.tvHello = tvHello;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonStartAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonStartAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent; a given parent still supplies layout params for the root. Attaching is then done by
    // hand, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_lesson_start_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonStartAnimBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so that a missing view is named in the error.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the error path below it.
    missingId: {
      id = R.id.cursorView;
      BlinkingCursorView cursorView = ViewBindings.findChildViewById(rootView, id);
      if (cursorView == null) {
        break missingId;
      }

      id = R.id.gridFlow;
      NoTouchRecyclerView gridFlow = ViewBindings.findChildViewById(rootView, id);
      if (gridFlow == null) {
        break missingId;
      }

      id = R.id.tvHello;
      StrokeTextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-id error.
      return new ActivityLessonStartAnimBinding((FrameLayout) rootView, cursorView, gridFlow,
          tvHello);
    }
    // Reached only through a break; getResourceName gives a package:id/entry name, so a failed
    // grid lookup reports ending in id/gridFlow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
