/*
 * Binds the zm_sip_income layout, a ConstraintLayout root, to 25 typed public fields plus a
 * private root reference. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up the children one by one in a fixed order, casts each, and calls the private
 * constructor only when all 25 were found. The first absent ID ends the lookups and is named in a
 * NullPointerException, so the order of the lookups decides which ID a broken layout reports.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SimpleAnimCloseView;
import us.zoom.zphone.zpbx.ui.SipIncomeAvatar;

public final class ZmSipIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the found view to SipIncomeAvatar, so the layout must declare this class or a
   * subclass for this ID, or bind throws ClassCastException.
   */
  @NonNull
  public final SipIncomeAvatar avatar;

  @NonNull
  public final ZMPrismTextBadgeImageView badgeCallType;

  @NonNull
  public final ZMPrismImageView btnAcceptCall;

  @NonNull
  public final ZMPrismButton btnDeclineWithMes;

  @NonNull
  public final ZMPrismImageView btnEndAcceptCall;

  @NonNull
  public final ZMPrismImageView btnEndCall;

  /**
   * Looked up by the snake-case ID btn_ignore, not a camel-case one, so searching layouts for the
   * field name will not find it.
   */
  @NonNull
  public final SimpleAnimCloseView btnIgnore;

  /**
   * Looked up by btn_silence; the same naming split as btnIgnore applies.
   */
  @NonNull
  public final ZMPrismButton btnSilence;

  /**
   * A ConstraintLayout Guideline found and cast like any other child; bind requires it even though
   * it only guides constraints, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  /**
   * Required by bind exactly like guideline3.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ZMPrismTextView lastFromLine;

  /**
   * panelAcceptCall and panelEndCall are plain LinearLayouts, while the other panels are
   * ZMPrismLinearLayout; a type change in the layout must be matched here and in the casts in
   * bind.
   */
  @NonNull
  public final LinearLayout panelAcceptCall;

  @NonNull
  public final ZMPrismLinearLayout panelCallBtns;

  @NonNull
  public final ZMPrismLinearLayout panelCallType;

  @NonNull
  public final ZMPrismLinearLayout panelEndAcceptCall;

  @NonNull
  public final LinearLayout panelEndCall;

  /**
   * Looked up by presence_state_view and cast to IMPresenceStateView in bind.
   */
  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ZMPrismTextView toLineName;

  @NonNull
  public final ZMPrismTextView toLineNumber;

  @NonNull
  public final ZMPrismTextView tvBuddyName;

  @NonNull
  public final ZMPrismTextView tvStatus;

  /**
   * The lookup uses R.id.txtAccpetCall with this exact spelling; the field and ID names must stay
   * in step for the lookup to compile.
   */
  @NonNull
  public final ZMPrismTextView txtAccpetCall;

  @NonNull
  public final ZMPrismTextView txtEndAcceptCall;

  @NonNull
  public final ZMPrismTextView txtEndCall;

  /**
   * Looked up by txt_for_zra, the last ID bind checks, so it is reported missing only when all 24
   * earlier lookups succeed.
   */
  @NonNull
  public final ZMPrismTextView txtForZra;

  /**
   * Only bind calls this, passing the looked-up views in field declaration order; many parameters
   * share the ZMPrismTextView type, so swapping two in the call would compile yet bind the wrong
   * views.
   */
  private ZmSipIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull SipIncomeAvatar avatar,
      @NonNull ZMPrismTextBadgeImageView badgeCallType, @NonNull ZMPrismImageView btnAcceptCall,
      @NonNull ZMPrismButton btnDeclineWithMes, @NonNull ZMPrismImageView btnEndAcceptCall,
      @NonNull ZMPrismImageView btnEndCall, @NonNull SimpleAnimCloseView btnIgnore,
      @NonNull ZMPrismButton btnSilence, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ZMPrismTextView lastFromLine,
      @NonNull LinearLayout panelAcceptCall, @NonNull ZMPrismLinearLayout panelCallBtns,
      @NonNull ZMPrismLinearLayout panelCallType, @NonNull ZMPrismLinearLayout panelEndAcceptCall,
      @NonNull LinearLayout panelEndCall, @NonNull IMPresenceStateView presenceStateView,
      @NonNull ZMPrismTextView toLineName, @NonNull ZMPrismTextView toLineNumber,
      @NonNull ZMPrismTextView tvBuddyName, @NonNull ZMPrismTextView tvStatus,
      @NonNull ZMPrismTextView txtAccpetCall, @NonNull ZMPrismTextView txtEndAcceptCall,
      @NonNull ZMPrismTextView txtEndCall, @NonNull ZMPrismTextView txtForZra) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeCallType = badgeCallType;
    this.btnAcceptCall = btnAcceptCall;
    this.btnDeclineWithMes = btnDeclineWithMes;
    this.btnEndAcceptCall = btnEndAcceptCall;
    this.btnEndCall = btnEndCall;
    this.btnIgnore = btnIgnore;
    this.btnSilence = btnSilence;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.lastFromLine = lastFromLine;
    this.panelAcceptCall = panelAcceptCall;
    this.panelCallBtns = panelCallBtns;
    this.panelCallType = panelCallType;
    this.panelEndAcceptCall = panelEndAcceptCall;
    this.panelEndCall = panelEndCall;
    this.presenceStateView = presenceStateView;
    this.toLineName = toLineName;
    this.toLineNumber = toLineNumber;
    this.tvBuddyName = tvBuddyName;
    this.tvStatus = tvStatus;
    this.txtAccpetCall = txtAccpetCall;
    this.txtEndAcceptCall = txtEndAcceptCall;
    this.txtEndCall = txtEndCall;
    this.txtForZra = txtForZra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root itself, which bind
    // casts, and not the parent.
    View root = inflater.inflate(R.layout.zm_sip_income, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncomeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // If btn_silence is missing, the seven lookups before it pass, the break leaves id at
    // R.id.btn_silence, and the message names that ID; later IDs are never checked, so a layout
    // missing several views reports only the earliest in this order.
    missingId: {
      id = R.id.avatar;
      SipIncomeAvatar avatar = (SipIncomeAvatar) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badgeCallType;
      ZMPrismTextBadgeImageView badgeCallType = (ZMPrismTextBadgeImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeCallType == null) {
        break missingId;
      }

      id = R.id.btnAcceptCall;
      ZMPrismImageView btnAcceptCall = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptCall == null) {
        break missingId;
      }

      id = R.id.btnDeclineWithMes;
      ZMPrismButton btnDeclineWithMes = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineWithMes == null) {
        break missingId;
      }

      id = R.id.btnEndAcceptCall;
      ZMPrismImageView btnEndAcceptCall = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEndAcceptCall == null) {
        break missingId;
      }

      id = R.id.btnEndCall;
      ZMPrismImageView btnEndCall = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      SimpleAnimCloseView btnIgnore = (SimpleAnimCloseView) ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.btn_silence;
      ZMPrismButton btnSilence = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSilence == null) {
        break missingId;
      }

      // Guidelines are child views of the ConstraintLayout, so findChildViewById finds them the
      // same way as visible views.
      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.last_from_line;
      ZMPrismTextView lastFromLine = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (lastFromLine == null) {
        break missingId;
      }

      id = R.id.panelAcceptCall;
      LinearLayout panelAcceptCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelAcceptCall == null) {
        break missingId;
      }

      id = R.id.panelCallBtns;
      ZMPrismLinearLayout panelCallBtns = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = R.id.panelCallType;
      ZMPrismLinearLayout panelCallType = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelCallType == null) {
        break missingId;
      }

      id = R.id.panelEndAcceptCall;
      ZMPrismLinearLayout panelEndAcceptCall = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelEndAcceptCall == null) {
        break missingId;
      }

      id = R.id.panelEndCall;
      LinearLayout panelEndCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelEndCall == null) {
        break missingId;
      }

      id = R.id.presence_state_view;
      IMPresenceStateView presenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.to_line_name;
      ZMPrismTextView toLineName = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (toLineName == null) {
        break missingId;
      }

      id = R.id.to_line_number;
      ZMPrismTextView toLineNumber = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (toLineNumber == null) {
        break missingId;
      }

      id = R.id.tvBuddyName;
      ZMPrismTextView tvBuddyName = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      ZMPrismTextView tvStatus = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.txtAccpetCall;
      ZMPrismTextView txtAccpetCall = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAccpetCall == null) {
        break missingId;
      }

      id = R.id.txtEndAcceptCall;
      ZMPrismTextView txtEndAcceptCall = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEndAcceptCall == null) {
        break missingId;
      }

      id = R.id.txtEndCall;
      ZMPrismTextView txtEndCall = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEndCall == null) {
        break missingId;
      }

      id = R.id.txt_for_zra;
      ZMPrismTextView txtForZra = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtForZra == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ZmSipIncomeBinding((ConstraintLayout) rootView, avatar, badgeCallType,
          btnAcceptCall, btnDeclineWithMes, btnEndAcceptCall, btnEndCall, btnIgnore, btnSilence,
          guideline3, guideline4, lastFromLine, panelAcceptCall, panelCallBtns, panelCallType,
          panelEndAcceptCall, panelEndCall, presenceStateView, toLineName, toLineNumber,
          tvBuddyName, tvStatus, txtAccpetCall, txtEndAcceptCall, txtEndCall, txtForZra);
    }
    // id still holds the failed lookup's resource ID; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
