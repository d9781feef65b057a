/*
 * Gives typed access to a layout whose FrameLayout root holds one TextView. inflate creates the
 * tree and passes it to bind, which needs tvLegalNoticeQuestion present before it builds a
 * binding, so getRoot and the field never return null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutLegalNoticeQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLegalNoticeQuestion;

  @NonNull
  public static ZmLayoutLegalNoticeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout params; attaching happens below, so attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.zm_layout_legal_notice_question, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind( root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmLayoutLegalNoticeQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLegalNoticeQuestion) {
    this.rootView = rootView;
    this.tvLegalNoticeQuestion = tvLegalNoticeQuestion;
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.tvLegalNoticeQuestion;
      TextView tvLegalNoticeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeQuestion == null) {
        break missingId;
      }

      // The root must be a FrameLayout, unlike the LinearLayout roots of the other legal-notice
      // bindings; a different root type fails with ClassCastException at this cast.
      return new ZmLayoutLegalNoticeQuestionBinding((FrameLayout) rootView, tvLegalNoticeQuestion);
    }
    // Only one child is required, so the missing-view message can only ever name
    // tvLegalNoticeQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
