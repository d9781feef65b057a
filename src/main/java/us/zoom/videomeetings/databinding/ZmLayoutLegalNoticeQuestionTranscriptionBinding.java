/*
 * Gives typed access to a layout whose LinearLayout root holds a close ImageView, two TextViews
 * and a nested LinearLayout panel. inflate builds the views and hands them to bind, which checks
 * the four children in declaration order and throws on the first absent one. A binding is created
 * only once all four are found, so its public final fields are never null.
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

public final class ZmLayoutLegalNoticeQuestionTranscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Declared as TextView despite its name, so callers get only TextView methods without a cast.
   */
  @NonNull
  public final TextView btnLegalQuestion;

  @NonNull
  public final TextView legalNotice;

  @NonNull
  public final LinearLayout panelShowDialog;

  @NonNull
  public static ZmLayoutLegalNoticeQuestionTranscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionTranscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so attaching is controlled by attachToParent below; a null
    // parent with attachToParent true cannot be attached.
    View root = inflater.inflate(AppResources.layout.zm_layout_legal_notice_question_transcription, parent, false);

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

  private ZmLayoutLegalNoticeQuestionTranscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnLegalQuestion,
      @NonNull TextView legalNotice, @NonNull LinearLayout panelShowDialog) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLegalQuestion = btnLegalQuestion;
    this.legalNotice = legalNotice;
    this.panelShowDialog = panelShowDialog;
  }

  @NonNull
  public static ZmLayoutLegalNoticeQuestionTranscriptionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Leaving this block early skips the constructor; id then holds the resource id of the child
    // that was not found.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLegalQuestion;
      TextView btnLegalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnLegalQuestion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.legalNotice;
      TextView legalNotice = ViewBindings.findChildViewById(rootView, id);
      if (legalNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelShowDialog;
      LinearLayout panelShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (panelShowDialog == null) {
        break missingId;
      }

      // All four lookups returned non-null to get here; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ZmLayoutLegalNoticeQuestionTranscriptionBinding((LinearLayout) rootView, btnClose,
          btnLegalQuestion, legalNotice, panelShowDialog);
    }
    // If legalNotice and panelShowDialog were both missing, btnClose and btnLegalQuestion pass,
    // the third lookup breaks out, and the message names legalNotice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
