/*
 * Binds the legal transcription panel layout to typed fields. The layout is a ConstraintLayout
 * root containing a Barrier, two ZMCommonTextView children, an ImageView and a nested
 * ConstraintLayout. Both inflate overloads hand the view to bind. bind checks the five children in
 * order and throws for the first one absent, then passes everything to the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicConfLegalTranscriptionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a helper view with its own id in the tree. A layout without it fails bind just
   * like one missing a visible view.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ZMCommonTextView btnLegalQuestion;

  @NonNull
  public final ImageView ccBtnClose;

  /**
   * Same instance as rootView, named after the root's id.
   */
  @NonNull
  public final ConstraintLayout dynamicLegalTranscription;

  /**
   * Unlike dynamicLegalTranscription, this ConstraintLayout is a separate child found by id, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout groupTranscriptionLegal;

  @NonNull
  public final ZMCommonTextView txtTranscriptionNotice;

  @NonNull
  public static ZmDynamicConfLegalTranscriptionPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicConfLegalTranscriptionPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only shapes layout params. The view is added
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_conf_legal_transcription_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmDynamicConfLegalTranscriptionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull ZMCommonTextView btnLegalQuestion,
      @NonNull ImageView ccBtnClose, @NonNull ConstraintLayout dynamicLegalTranscription,
      @NonNull ConstraintLayout groupTranscriptionLegal,
      @NonNull ZMCommonTextView txtTranscriptionNotice) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.btnLegalQuestion = btnLegalQuestion;
    this.ccBtnClose = ccBtnClose;
    this.dynamicLegalTranscription = dynamicLegalTranscription;
    this.groupTranscriptionLegal = groupTranscriptionLegal;
    this.txtTranscriptionNotice = txtTranscriptionNotice;
  }

  @NonNull
  public static ZmDynamicConfLegalTranscriptionPanelBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.barrier2;
      Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLegalQuestion;
      // The cast requires the view at this id to be a ZMCommonTextView. Any other class throws
      // ClassCastException, not the missing-view error.
      ZMCommonTextView btnLegalQuestion = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLegalQuestion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ccBtnClose;
      ImageView ccBtnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ccBtnClose == null) {
        break missingId;
      }

      // The root cast sits between the ccBtnClose and groupTranscriptionLegal lookups. A root of
      // another type throws ClassCastException here, after three lookups have already succeeded.
      ConstraintLayout dynamicLegalTranscription = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.groupTranscriptionLegal;
      ConstraintLayout groupTranscriptionLegal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupTranscriptionLegal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTranscriptionNotice;
      ZMCommonTextView txtTranscriptionNotice = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTranscriptionNotice == null) {
        break missingId;
      }

      return new ZmDynamicConfLegalTranscriptionPanelBinding((ConstraintLayout) rootView, barrier2,
          btnLegalQuestion, ccBtnClose, dynamicLegalTranscription, groupTranscriptionLegal,
          txtTranscriptionNotice);
    }
    // Example: for a layout missing only txtTranscriptionNotice, four lookups succeed and the
    // fifth returns null. The exception text is then the prefix followed by that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
