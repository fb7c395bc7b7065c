/*
 * Binds the activity_lesson_end layout: a Lottie animation view, a RecyclerView, two text views
 * and a continue button under a FrameLayout root. inflate builds the layout and passes the root to
 * bind. bind resolves all five ids before it creates the instance through the private constructor.
 * A failed lookup ends bind with a NullPointerException that names the first absent id, so callers
 * never receive a partial binding.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garritor.px.R;
import com.garritor.px.view.GradientTextView;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityLessonEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as GradientTextView. bind assigns the lookup result to this type, so a view of another
   * class under this id throws ClassCastException there.
   */
  @NonNull
  public final GradientTextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ShapeTextView tvContinue;

  /**
   * The constructor is private, so instances come only from bind after every view has been found.
   */
  private ActivityLessonEndBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull RecyclerView rvList,
      @NonNull GradientTextView text1, @NonNull TextView text2,
      @NonNull ShapeTextView tvContinue) {
    this.rootView = rootView;
    this.anim = anim;
    this.rvList = rvList;
    this.text1 = text1;
    this.text2 = text2;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by the addView below, so the
    // view is added once.
    View root = inflater.inflate(R.layout.activity_lesson_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonEndBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.text1;
      GradientTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      ShapeTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a wrong root type fails here
      // with ClassCastException instead of a missing-view error.
      return new ActivityLessonEndBinding((FrameLayout) rootView, anim, rvList, text1, text2,
          tvContinue);
    }
    // Turns the id that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
