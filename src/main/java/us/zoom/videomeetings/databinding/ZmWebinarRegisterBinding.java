/*
 * Connects the webinar registration form layout, rooted at a FrameLayout, to typed fields. The
 * fields cover its navigation buttons, email and screen name inputs, continue button, registration
 * and legal notice panels, and their text views. Either inflate overload inflates the layout
 * without letting the inflater attach it, optionally adds it to the parent, then calls bind. bind
 * looks up all twelve children by id in field order and builds the binding only when each one
 * exists. The first missing id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.AppResources;

public final class ZmWebinarRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot(). The view passed to bind must be a FrameLayout, or the final cast
   * throws.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnBack and btnClose are both required; bind fails if either id is absent from the layout.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtScreenName;

  @NonNull
  public final LinearLayout panelLegelNotice;

  /**
   * A custom panel type. The lookup in bind is generic and unchecked, so a different view under
   * this id fails with ClassCastException at the assignment rather than with the missing-view
   * message.
   */
  @NonNull
  public final ZmLegelNoticeQuestionPanel panelLegelNoticeQuesion;

  @NonNull
  public final LinearLayout panelRegisterInfo;

  @NonNull
  public final ZMCommonTextView txTitle;

  @NonNull
  public final ZMCommonTextView txtEmailAlert;

  @NonNull
  public final ZMCommonTextView txtLegalNotice;

  @NonNull
  public final ZMCommonTextView txtLegalNoticeTitle;

  /**
   * Private; the twelve view arguments arrive in the same order bind looks them up.
   */
  private ZmWebinarRegisterBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnClose, @NonNull Button btnContinue, @NonNull EditText edtEmail,
      @NonNull EditText edtScreenName, @NonNull LinearLayout panelLegelNotice,
      @NonNull ZmLegelNoticeQuestionPanel panelLegelNoticeQuesion,
      @NonNull LinearLayout panelRegisterInfo, @NonNull ZMCommonTextView txTitle,
      @NonNull ZMCommonTextView txtEmailAlert, @NonNull ZMCommonTextView txtLegalNotice,
      @NonNull ZMCommonTextView txtLegalNoticeTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.edtEmail = edtEmail;
    this.edtScreenName = edtScreenName;
    this.panelLegelNotice = panelLegelNotice;
    this.panelLegelNoticeQuesion = panelLegelNoticeQuesion;
    this.panelRegisterInfo = panelRegisterInfo;
    this.txTitle = txTitle;
    this.txtEmailAlert = txtEmailAlert;
    this.txtLegalNotice = txtLegalNotice;
    this.txtLegalNoticeTitle = txtLegalNoticeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static ZmWebinarRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false gives the root layout params from
   * parent without adding it. The addView step then attaches it only on request, and parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static ZmWebinarRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_webinar_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWebinarRegisterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the failure message can name the missing view.
    int id;
    // Each step writes id before searching, so when a lookup returns null the break leaves id
    // naming that view. For example, with edtEmail absent, id holds edtEmail's id and the later
    // eight lookups are skipped.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtScreenName;
      EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLegelNotice;
      LinearLayout panelLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelLegelNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLegelNoticeQuesion;
      ZmLegelNoticeQuestionPanel panelLegelNoticeQuesion = ViewBindings.findChildViewById(rootView, id);
      if (panelLegelNoticeQuesion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelRegisterInfo;
      LinearLayout panelRegisterInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelRegisterInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txTitle;
      ZMCommonTextView txTitle = ViewBindings.findChildViewById(rootView, id);
      if (txTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmailAlert;
      ZMCommonTextView txtEmailAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLegalNotice;
      ZMCommonTextView txtLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtLegalNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLegalNoticeTitle;
      ZMCommonTextView txtLegalNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLegalNoticeTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the FrameLayout cast of the root
      // is the last check.
      return new ZmWebinarRegisterBinding((FrameLayout) rootView, btnBack, btnClose, btnContinue,
          edtEmail, edtScreenName, panelLegelNotice, panelLegelNoticeQuesion, panelRegisterInfo,
          txTitle, txtEmailAlert, txtLegalNotice, txtLegalNoticeTitle);
    }
    // The resource name has the form package:id/entry, so the message points at the exact id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
