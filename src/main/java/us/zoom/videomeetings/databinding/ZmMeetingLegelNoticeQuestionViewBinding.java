/*
 * Binds a layout whose root view is itself a ZmLegelNoticeQuestionPanel, so no child lookups are
 * needed. inflate builds the tree and passes the root to bind, which casts it and stores it in
 * both fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingLegelNoticeQuestionViewBinding implements ViewBinding {
  @NonNull
  private final ZmLegelNoticeQuestionPanel rootView;

  /**
   * The same object as rootView, because the panel is the layout's root rather than a child of it.
   */
  @NonNull
  public final ZmLegelNoticeQuestionPanel panelLegelNotice;

  @NonNull
  public static ZmMeetingLegelNoticeQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingLegelNoticeQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(AppResources.layout.zm_meeting_legel_notice_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZmLegelNoticeQuestionPanel getRoot() {
    return rootView;
  }

  private ZmMeetingLegelNoticeQuestionViewBinding(@NonNull ZmLegelNoticeQuestionPanel rootView,
      @NonNull ZmLegelNoticeQuestionPanel panelLegelNotice) {
    this.rootView = rootView;
    this.panelLegelNotice = panelLegelNotice;
  }

  @NonNull
  public static ZmMeetingLegelNoticeQuestionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type; there is no
    // missing-ID error path here because nothing is searched.
    ZmLegelNoticeQuestionPanel panelLegelNotice = (ZmLegelNoticeQuestionPanel) rootView;

    return new ZmMeetingLegelNoticeQuestionViewBinding((ZmLegelNoticeQuestionPanel) rootView, panelLegelNotice);
  }
}
