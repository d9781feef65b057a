/*
 * Gives typed access to a layout with a LinearLayout root holding a close ImageView and two
 * TextViews, one for a question and one for a tip. inflate creates the views and hands them to
 * bind, which looks up the three children in order and throws on the first one absent. Only a
 * complete set reaches the private constructor, so the public fields of a returned binding are all
 * non-null.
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

public final class ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvLegalNoticeQuestion;

  @NonNull
  public final TextView tvLegalNoticeTip;

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives root its layout params from parent
    // without attaching it; the addView call below attaches it, and needs parent non-null.
    View root = inflater.inflate(AppResources.layout.zm_layout_legal_notice_question_annotation_share_screen, parent, false);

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

  private ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvLegalNoticeQuestion,
      @NonNull TextView tvLegalNoticeTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvLegalNoticeQuestion = tvLegalNoticeQuestion;
    this.tvLegalNoticeTip = tvLegalNoticeTip;
  }

  /**
   * Each lookup first stores its id in id, so the shared exception path below always reports the
   * child that failed.
   */
  @NonNull
  public static ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding bind(
      @NonNull View rootView) {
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

      id = AppResources.ViewIds.tvLegalNoticeTip;
      TextView tvLegalNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNoticeTip == null) {
        break missingId;
      }

      // Three lookups must succeed to reach this call; the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new ZmLayoutLegalNoticeQuestionAnnotationShareScreenBinding((LinearLayout) rootView,
          btnClose, tvLegalNoticeQuestion, tvLegalNoticeTip);
    }
    // With the lookup order btnClose, tvLegalNoticeQuestion, tvLegalNoticeTip, a layout lacking
    // only the tip passes two checks and the message names tvLegalNoticeTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
