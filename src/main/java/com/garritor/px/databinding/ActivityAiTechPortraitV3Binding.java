/*
 * Gives typed access to the views of the activity_ai_tech_portrait_v3 layout. The inflate
 * overloads build the tree from that layout and hand its root to bind, which looks up each
 * required child by id in a fixed order and passes the results to the private constructor. The
 * child with id layoutPause is not kept as a plain view; it is wrapped in its own
 * ViewAiTechPauseBinding. All fields are final and set once, and bind either returns a binding
 * with every field non-null or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.garritor.px.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garritor.px.R;
import com.garritor.px.view.shapeview.ShapeTextView;

public final class ActivityAiTechPortraitV3Binding implements ViewBinding {
  /**
   * Root of the tree that every child below was found under, reached from outside only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout closeV;

  @NonNull
  public final FrameLayout explainText1V;

  @NonNull
  public final FrameLayout explainText2V;

  @NonNull
  public final FrameLayout flStatusV;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final FrameLayout knowledgeV;

  @NonNull
  public final ConstraintLayout layoutContentV;

  /**
   * Holds the nested binding built from the child with id layoutPause rather than that child view
   * itself.
   */
  @NonNull
  public final ViewAiTechPauseBinding layoutPause;

  @NonNull
  public final FrameLayout leadTextV;

  @NonNull
  public final CardView mediaV;

  @NonNull
  public final FrameLayout modeV;

  @NonNull
  public final FrameLayout nextV;

  @NonNull
  public final FrameLayout pauseV;

  @NonNull
  public final FrameLayout preV;

  @NonNull
  public final FrameLayout replayV;

  @NonNull
  public final FrameLayout titleV;

  @NonNull
  public final TextView tvExplainText1;

  @NonNull
  public final TextView tvExplainText2;

  @NonNull
  public final TextView tvKnowledge;

  @NonNull
  public final TextView tvLeadText;

  /**
   * Looked up as ShapeTextView, so the view with id tvMode must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvMode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, which has already rejected every null view; it copies each argument
   * into the field of the same name with no checks of its own.
   */
  private ActivityAiTechPortraitV3Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout closeV, @NonNull FrameLayout explainText1V,
      @NonNull FrameLayout explainText2V, @NonNull FrameLayout flStatusV, @NonNull ImageView ivClose,
      @NonNull ImageView ivNext, @NonNull ImageView ivPause, @NonNull ImageView ivPre,
      @NonNull ImageView ivReplay, @NonNull FrameLayout knowledgeV,
      @NonNull ConstraintLayout layoutContentV, @NonNull ViewAiTechPauseBinding layoutPause,
      @NonNull FrameLayout leadTextV, @NonNull CardView mediaV, @NonNull FrameLayout modeV,
      @NonNull FrameLayout nextV, @NonNull FrameLayout pauseV, @NonNull FrameLayout preV,
      @NonNull FrameLayout replayV, @NonNull FrameLayout titleV, @NonNull TextView tvExplainText1,
      @NonNull TextView tvExplainText2, @NonNull TextView tvKnowledge, @NonNull TextView tvLeadText,
      @NonNull ShapeTextView tvMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeV = closeV;
    this.explainText1V = explainText1V;
    this.explainText2V = explainText2V;
    this.flStatusV = flStatusV;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPause = ivPause;
    this.ivPre = ivPre;
    this.ivReplay = ivReplay;
    this.knowledgeV = knowledgeV;
    this.layoutContentV = layoutContentV;
    this.layoutPause = layoutPause;
    this.leadTextV = leadTextV;
    this.mediaV = mediaV;
    this.modeV = modeV;
    this.nextV = nextV;
    this.pauseV = pauseV;
    this.preV = preV;
    this.replayV = replayV;
    this.titleV = titleV;
    this.tvExplainText1 = tvExplainText1;
    this.tvExplainText2 = tvExplainText2;
    this.tvKnowledge = tvKnowledge;
    this.tvLeadText = tvLeadText;
    this.tvMode = tvMode;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same FrameLayout that bind was given, typed narrower than View as the override
   * allows.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no parent LayoutParams for the root and attaches nothing;
   * placing getRoot() in a container is left to the caller.
   */
  @NonNull
  public static ActivityAiTechPortraitV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTechPortraitV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true, because with true inflate
    // would return the parent instead of the layout root, and bind needs the layout root. A
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_ai_tech_portrait_v3, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent this addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the addView, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a FrameLayout, since the return casts it. Each
   * lookup also casts the found view to the local's declared type, so a view with a matching id
   * but another class throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static ActivityAiTechPortraitV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any break skips the return and lands on the error path after the block, and because the
    // block ends in a return it never finishes normally. The label and the later String local can
    // share the name missingId because labels live in their own namespace.
    missingId: {
      id = R.id.closeV;
      // findChildViewById searches only the descendants of rootView and returns null when the root
      // is not a ViewGroup or no descendant has the id; the root itself never matches.
      FrameLayout closeV = ViewBindings.findChildViewById(rootView, id);
      if (closeV == null) {
        break missingId;
      }

      id = R.id.explainText1V;
      FrameLayout explainText1V = ViewBindings.findChildViewById(rootView, id);
      if (explainText1V == null) {
        break missingId;
      }

      id = R.id.explainText2V;
      FrameLayout explainText2V = ViewBindings.findChildViewById(rootView, id);
      if (explainText2V == null) {
        break missingId;
      }

      id = R.id.flStatusV;
      FrameLayout flStatusV = ViewBindings.findChildViewById(rootView, id);
      if (flStatusV == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivReplay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.knowledgeV;
      FrameLayout knowledgeV = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeV == null) {
        break missingId;
      }

      id = R.id.layoutContentV;
      ConstraintLayout layoutContentV = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentV == null) {
        break missingId;
      }

      id = R.id.layoutPause;
      // Fetched as a plain View because it only serves as input to the nested bind below.
      View layoutPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutPause == null) {
        break missingId;
      }
      // An exception thrown by this nested bind propagates as is and does not pass through this
      // method's missing-id message; the lookups after it run only if it returns.
      ViewAiTechPauseBinding binding_layoutPause = ViewAiTechPauseBinding.bind(layoutPause);

      id = R.id.leadTextV;
      FrameLayout leadTextV = ViewBindings.findChildViewById(rootView, id);
      if (leadTextV == null) {
        break missingId;
      }

      id = R.id.mediaV;
      CardView mediaV = ViewBindings.findChildViewById(rootView, id);
      if (mediaV == null) {
        break missingId;
      }

      id = R.id.modeV;
      FrameLayout modeV = ViewBindings.findChildViewById(rootView, id);
      if (modeV == null) {
        break missingId;
      }

      id = R.id.nextV;
      FrameLayout nextV = ViewBindings.findChildViewById(rootView, id);
      if (nextV == null) {
        break missingId;
      }

      id = R.id.pauseV;
      FrameLayout pauseV = ViewBindings.findChildViewById(rootView, id);
      if (pauseV == null) {
        break missingId;
      }

      id = R.id.preV;
      FrameLayout preV = ViewBindings.findChildViewById(rootView, id);
      if (preV == null) {
        break missingId;
      }

      id = R.id.replayV;
      FrameLayout replayV = ViewBindings.findChildViewById(rootView, id);
      if (replayV == null) {
        break missingId;
      }

      id = R.id.titleV;
      FrameLayout titleV = ViewBindings.findChildViewById(rootView, id);
      if (titleV == null) {
        break missingId;
      }

      id = R.id.tvExplainText1;
      TextView tvExplainText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainText1 == null) {
        break missingId;
      }

      id = R.id.tvExplainText2;
      TextView tvExplainText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainText2 == null) {
        break missingId;
      }

      id = R.id.tvKnowledge;
      TextView tvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = R.id.tvLeadText;
      TextView tvLeadText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeadText == null) {
        break missingId;
      }

      id = R.id.tvMode;
      ShapeTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null here.
      return new ActivityAiTechPortraitV3Binding((FrameLayout) rootView, closeV, explainText1V,
          explainText2V, flStatusV, ivClose, ivNext, ivPause, ivPre, ivReplay, knowledgeV,
          layoutContentV, binding_layoutPause, leadTextV, mediaV, modeV, nextV, pauseV, preV,
          replayV, titleV, tvExplainText1, tvExplainText2, tvKnowledge, tvLeadText, tvMode, tvTitle);
    }
    // id still holds the first lookup that failed. When several views are missing, only the
    // earliest in this order is reported. The name has the package:type/entry form, e.g.
    // "com.garritor.px:id/closeV".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if id is unknown to these
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
