/*
 * Gives typed access to a layout whose LinearLayout root holds a close ImageView and a question
 * TextView. inflate builds the views and passes them to bind, which requires both children before
 * creating a binding, so a returned binding never holds a null reference.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutLegalNoticeQuestionAnnotationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvLegalNoticeQuestion;

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens below, and
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(AppResources.layout.zm_layout_legal_notice_question_annotation, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind( root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmLayoutLegalNoticeQuestionAnnotationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvLegalNoticeQuestion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvLegalNoticeQuestion = tvLegalNoticeQuestion;
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvLegalNoticeQuestion;
      TextView tvLegalNoticeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeQuestion == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ZmLayoutLegalNoticeQuestionAnnotationBinding((LinearLayout) rootView, btnClose,
          tvLegalNoticeQuestion);
    }
    // btnClose is checked first, so when both children are missing the message names btnClose, not
    // tvLegalNoticeQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
