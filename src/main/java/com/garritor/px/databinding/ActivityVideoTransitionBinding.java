/*
 * Wraps the inflated activity_video_transition layout: a ConstraintLayout root holding a dot
 * image, a LinearLayout with two text views, a media3 PlayerView and a CameraX PreviewView, each
 * exposed as a final field. Both inflate overloads inflate the layout and pass the tree to bind.
 * bind resolves every child by ID and only then calls the private constructor, so a binding exists
 * only when all six views were found.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;

public final class ActivityVideoTransitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextLang;

  private ActivityVideoTransitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDot, @NonNull LinearLayout llText, @NonNull PlayerView playerView,
      @NonNull PreviewView previewView, @NonNull TextView tvText, @NonNull TextView tvTextLang) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.llText = llText;
    this.playerView = playerView;
    this.previewView = previewView;
    this.tvText = tvText;
    this.tvTextLang = tvTextLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not resolved against any container, and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and the view is added by hand below, so bind always receives
    // the layout's own root rather than the parent. When attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.activity_video_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTransitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the first
    // view not found. For example, if ivDot is found but llText is not, the search stops there and
    // the exception names llText.
    missingId: {
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTextLang;
      TextView tvTextLang = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLang == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout; this
      // happens only after all six lookups succeed.
      return new ActivityVideoTransitionBinding((ConstraintLayout) rootView, ivDot, llText,
          playerView, previewView, tvText, tvTextLang);
    }
    // Converts the numeric ID into its full resource name (package, type and entry) so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
