/*
 * Binds the layout_ai_tech_status layout: a FrameLayout root holding six custom views, each kept
 * in its own field. The two inflate overloads build the view tree and delegate to bind. bind
 * resolves the six views by id in declaration order and returns a binding only when all are
 * present; the first missing one stops the search and is named in the thrown NullPointerException.
 * Each lookup is also typed, so a view under one of these ids that is not the expected class fails
 * with ClassCastException instead.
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
import com.garritor.px.view.StudentBeforeSpeekView;
import com.garritor.px.view.StudentChoiceView;
import com.garritor.px.view.StudentScoreLoadingView;
import com.garritor.px.view.StudentSpeekingView;
import com.garritor.px.view.StudentYesNoView;
import com.garritor.px.view.TeacherSpeakingView;

public final class LayoutAiTechStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StudentBeforeSpeekView studentBeforeSpeak;

  @NonNull
  public final StudentChoiceView studentChoice;

  @NonNull
  public final StudentScoreLoadingView studentScoreLoading;

  @NonNull
  public final StudentSpeekingView studentSpeaking;

  @NonNull
  public final StudentYesNoView studentYesNo;

  @NonNull
  public final TeacherSpeakingView teacherSpeak;

  private LayoutAiTechStatusBinding(@NonNull FrameLayout rootView,
      @NonNull StudentBeforeSpeekView studentBeforeSpeak,
      @NonNull StudentChoiceView studentChoice,
      @NonNull StudentScoreLoadingView studentScoreLoading,
      @NonNull StudentSpeekingView studentSpeaking, @NonNull StudentYesNoView studentYesNo,
      @NonNull TeacherSpeakingView teacherSpeak) {
    this.rootView = rootView;
    this.studentBeforeSpeak = studentBeforeSpeak;
    this.studentChoice = studentChoice;
    this.studentScoreLoading = studentScoreLoading;
    this.studentSpeaking = studentSpeaking;
    this.studentYesNo = studentYesNo;
    this.teacherSpeak = teacherSpeak;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiTechStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiTechStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to resolve layout params; attaching happens in the
    // branch below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_tech_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiTechStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns six null checks into one exit path. For example, if studentSpeaking
    // were absent, studentBeforeSpeak, studentChoice and studentScoreLoading would already be
    // found, the break would skip studentYesNo and teacherSpeak, and the exception would name
    // studentSpeaking.
    missingId: {
      id = R.id.studentBeforeSpeak;
      // The variable's declared type fixes what findChildViewById must return. If the view under
      // this id is another class, the assignment throws ClassCastException, not the missing-id
      // error.
      StudentBeforeSpeekView studentBeforeSpeak = ViewBindings.findChildViewById(rootView, id);
      if (studentBeforeSpeak == null) {
        break missingId;
      }

      id = R.id.studentChoice;
      StudentChoiceView studentChoice = ViewBindings.findChildViewById(rootView, id);
      if (studentChoice == null) {
        break missingId;
      }

      id = R.id.studentScoreLoading;
      StudentScoreLoadingView studentScoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (studentScoreLoading == null) {
        break missingId;
      }

      id = R.id.studentSpeaking;
      StudentSpeekingView studentSpeaking = ViewBindings.findChildViewById(rootView, id);
      if (studentSpeaking == null) {
        break missingId;
      }

      id = R.id.studentYesNo;
      StudentYesNoView studentYesNo = ViewBindings.findChildViewById(rootView, id);
      if (studentYesNo == null) {
        break missingId;
      }

      id = R.id.teacherSpeak;
      TeacherSpeakingView teacherSpeak = ViewBindings.findChildViewById(rootView, id);
      if (teacherSpeak == null) {
        break missingId;
      }

      // Only reached with all six views found; the cast needs the root to be a FrameLayout.
      return new LayoutAiTechStatusBinding((FrameLayout) rootView, studentBeforeSpeak,
          studentChoice, studentScoreLoading, studentSpeaking, studentYesNo, teacherSpeak);
    }
    // getResourceName converts the int id to its resource name so the message shows which custom
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
