/*
 * Ties the views of the zm_polling_list_item_question layout to typed fields. inflate builds the
 * tree and hands its root to bind. bind looks up four required children in turn: the answer
 * RecyclerView, the correct-answers text, the result image and the question text. It stops at the
 * first one that is missing. Only when all four are found does it build the holder, whose root
 * must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answerRv;

  @NonNull
  public final ZMCommonTextView correctAnswersResult;

  @NonNull
  public final ImageView imgCorrectResult;

  @NonNull
  public final ZMCommonTextView questionText;

  @NonNull
  public static ZmPollingListItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters, and adding happens below. attachToParent set
    // to true therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmPollingListItemQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answerRv, @NonNull ZMCommonTextView correctAnswersResult,
      @NonNull ImageView imgCorrectResult, @NonNull ZMCommonTextView questionText) {
    this.rootView = rootView;
    this.answerRv = answerRv;
    this.correctAnswersResult = correctAnswersResult;
    this.imgCorrectResult = imgCorrectResult;
    this.questionText = questionText;
  }

  @NonNull
  public static ZmPollingListItemQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so id always names the view being checked when
      // a break occurs.
      id = AppResources.ViewIds.answerRv;
      RecyclerView answerRv = ViewBindings.findChildViewById(rootView, id);
      if (answerRv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.correctAnswersResult;
      ZMCommonTextView correctAnswersResult = ViewBindings.findChildViewById(rootView, id);
      if (correctAnswersResult == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCorrectResult;
      ImageView imgCorrectResult = ViewBindings.findChildViewById(rootView, id);
      if (imgCorrectResult == null) {
        break missingId;
      }

      // questionText is checked last, so it is reported only when the three earlier views are
      // present.
      id = AppResources.ViewIds.questionText;
      ZMCommonTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The children are passed in the same order as the constructor's parameters. The root cast
      // throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmPollingListItemQuestionBinding((LinearLayout) rootView, answerRv,
          correctAnswersResult, imgCorrectResult, questionText);
    }
    // Example: if both correctAnswersResult and questionText are missing, the break happens at the
    // second check. The message then names correctAnswersResult.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
