/*
 * Gives typed, non-null references to the views of the zm_sip_in_call layout so callers need no
 * repeated id lookups. Both inflate overloads build the view tree from that layout, optionally add
 * it to a parent, and end in bind, which is the single path to an instance. bind looks up every
 * required child by id under the root in a fixed order, wraps the panelTips child in its own
 * nested binding, and passes all references to the private constructor. The first id not found
 * aborts with a NullPointerException naming it. Instances never change after construction, and
 * getRoot hands back the root for callers to show.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipInCallPanelView;
import us.zoom.zphone.zpbx.ui.SipMMConnectAlertView;

/**
 * Fields point at views inside one inflated tree, so changes made through a field affect that tree
 * directly; a second inflate gives a separate tree and a separate binding. The binding sets no
 * listeners or state on any view, so all wiring is the caller's job.
 */
public final class ZmSipInCallBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot. bind casts its argument to
   * ZMPrismRelativeLayout before storing it, so a root of any other class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  /**
   * Public view fields are final and set once in the constructor, so callers cannot reassign them,
   * though the views they point to stay mutable. Each is non-null because bind refuses to
   * construct the object when any lookup returns null.
   */
  @NonNull
  public final ZMPrismButton btnCancelTransfer;

  @NonNull
  public final ZMPrismButton btnCompleteMeetingInvite;

  @NonNull
  public final ZMPrismButton btnCompleteTransfer;

  /**
   * Unlike the neighbouring btn fields this one is a ZMPrismImageView, so methods of ZMPrismButton
   * are not available on it without a cast.
   */
  @NonNull
  public final ZMPrismImageView btnEndCall;

  @NonNull
  public final ZMPrismButton btnHideKeyboard;

  @NonNull
  public final ZMPrismButton btnMinimize;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final ZMPrismButton btnMultiAction1;

  @NonNull
  public final ZMPrismButton btnMultiAction2;

  @NonNull
  public final ZMPrismButton btnMultiMore1;

  @NonNull
  public final ZMPrismButton btnMultiMore2;

  @NonNull
  public final ZMPrismButton btnOneMore;

  @NonNull
  public final ZMPrismBannerView feedbackAlert;

  @NonNull
  public final DialKeyboardView keyboard;

  @NonNull
  public final ZMPrismFrameLayout layoutMultiBuddyName1;

  @NonNull
  public final ZMPrismFrameLayout layoutMultiBuddyName2;

  @NonNull
  public final ZMPrismLinearLayout linearMultiActions1;

  @NonNull
  public final ZMPrismLinearLayout linearMultiActions2;

  /**
   * Despite the linear prefix the field is typed ZMPrismConstraintLayout, so LinearLayout calls
   * such as setOrientation do not apply to it.
   */
  @NonNull
  public final ZMPrismConstraintLayout linearOneDialState;

  @NonNull
  public final ZMPrismLinearLayout linearTop;

  @NonNull
  public final ZMPrismRelativeLayout mainTopLayout;

  /**
   * Typed as plain View, so only View methods are reachable without a cast; bind accepts whatever
   * class the layout declares under this id.
   */
  @NonNull
  public final View midOfLinearTop;

  @NonNull
  public final View midOfPanelInCall;

  @NonNull
  public final IMPresenceStateView multiPresenceStateView1;

  @NonNull
  public final IMPresenceStateView multiPresenceStateView2;

  @NonNull
  public final ZMPrismButton obfuscateInfoIcon;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing; it places itself against the views it
   * references, and other constrained views can be laid out relative to it.
   */
  @NonNull
  public final Barrier oneBarrier;

  @NonNull
  public final ZMPrismButton oneLocalCallMergeBtn;

  @NonNull
  public final IMPresenceStateView onePresenceStateView;

  @NonNull
  public final ZMPrismConstraintLayout panelCallBtns;

  @NonNull
  public final SipMMConnectAlertView panelConnectionAlert;

  /**
   * A ViewStub removes itself from the hierarchy when inflated and is replaced by the inflated
   * view, so after inflation this field still refers to the detached stub; the inflated content
   * must be taken from inflate's return value or looked up again.
   */
  @NonNull
  public final ViewStub panelEmergencyInfoStub;

  @NonNull
  public final SipInCallPanelView panelInCall;

  @NonNull
  public final ZMPrismConstraintLayout panelMain;

  @NonNull
  public final ZMPrismLinearLayout panelMultiBuddy;

  @NonNull
  public final ZMPrismRelativeLayout panelMultiCall1;

  @NonNull
  public final ZMPrismRelativeLayout panelMultiCall2;

  @NonNull
  public final ZMPrismBannerView panelNetworkAlert;

  @NonNull
  public final ZMPrismRelativeLayout panelOneBuddy;

  @NonNull
  public final ZMPrismFrameLayout panelPopFragments;

  @NonNull
  public final ZMAlertView panelSipError;

  /**
   * Holds a nested binding, not a View: bind passes the view found under the panelTips id to
   * ZmSnackbarToastBinding.bind, so that layout's own children are reached through this field.
   */
  @NonNull
  public final ZmSnackbarToastBinding panelTips;

  @NonNull
  public final ZMPrismLinearLayout panelTransferOption;

  @NonNull
  public final ZMPrismRelativeLayout rlOneBuddyName;

  @NonNull
  public final ZMPrismTextView txtMultiBuddyName1;

  @NonNull
  public final ZMPrismTextView txtMultiBuddyName2;

  @NonNull
  public final ZMPrismTextView txtMultiDialState1;

  @NonNull
  public final ZMPrismTextView txtMultiDialState2;

  /**
   * Chronometer is a TextView that shows time elapsed since its base, a
   * SystemClock.elapsedRealtime value, once start is called; bind only stores it, so setting the
   * base and starting it is up to the caller.
   */
  @NonNull
  public final Chronometer txtMultiDialTimer1;

  @NonNull
  public final Chronometer txtMultiDialTimer2;

  @NonNull
  public final ZMPrismTextView txtOneBuddyName;

  @NonNull
  public final ZMPrismTextView txtOneDialForwardInfoL1;

  @NonNull
  public final ZMPrismTextView txtOneDialForwardInfoL2;

  @NonNull
  public final ZMPrismTextView txtOneDialForwardInfoL3;

  @NonNull
  public final ZMPrismTextView txtOneDialState;

  @NonNull
  public final Chronometer txtOneDialTimer;

  @NonNull
  public final ZMPrismTextView txtOneE911DialState;

  @NonNull
  public final ZMPrismTextView txtRegisterSipNo;

  /**
   * Inflates with no parent and no attach, so layout_ attributes on the layout's root are not
   * turned into LayoutParams until the root is added to a container.
   */
  @NonNull
  public static ZmSipInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, adds it to parent when attachToParent is true, and binds it.
   * attachToParent true requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static ZmSipInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams from parent for the
    // root while still returning the root itself; attaching inside the inflater would return
    // parent instead, which bind could not use as the root.
    View root = inflater.inflate(AppResources.layout.zm_sip_in_call, parent, false);
    if (attachToParent) {
      // addView without params uses the LayoutParams just set on root, so the root's layout_
      // attributes take effect once attached.
      parent.addView(root);
    }
    // bind searches only under root, so attaching first does not change which views are found.
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated zm_sip_in_call layout: a ZMPrismRelativeLayout whose
   * subtree holds every id looked up below. Each call repeats all lookups and returns a new
   * binding, so callers keep the result instead of rebinding.
   */
  @NonNull
  public static ZmSipInCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Labeled block: every failed lookup leaves it by break and falls through to the throw after
    // it, while the only normal exit is the return at its end; id therefore holds the id of the
    // lookup that failed.
    missingId: {
      // Lookups run in alphabetical order of field name, which decides the reported id when
      // several views are missing. With keyboard and panelTips both absent and all else present,
      // the 13 lookups before keyboard succeed, keyboard fails, and its name is reported while
      // panelTips is never checked.
      id = AppResources.ViewIds.btnCancelTransfer;
      // findChildViewById searches below rootView; its result type is inferred from the declared
      // variable, so a view of another class under this id fails with ClassCastException here
      // instead of with the missing-view exception.
      ZMPrismButton btnCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTransfer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCompleteMeetingInvite;
      ZMPrismButton btnCompleteMeetingInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteMeetingInvite == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCompleteTransfer;
      ZMPrismButton btnCompleteTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteTransfer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndCall;
      // Declared as ZMPrismImageView to match the field, so the layout must declare that class or
      // a subclass under btnEndCall.
      ZMPrismImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHideKeyboard;
      ZMPrismButton btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMinimize;
      ZMPrismButton btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMultiAction1;
      ZMPrismButton btnMultiAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiAction1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMultiAction2;
      ZMPrismButton btnMultiAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiAction2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMultiMore1;
      ZMPrismButton btnMultiMore1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiMore1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMultiMore2;
      ZMPrismButton btnMultiMore2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiMore2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOneMore;
      ZMPrismButton btnOneMore = ViewBindings.findChildViewById(rootView, id);
      if (btnOneMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.feedbackAlert;
      ZMPrismBannerView feedbackAlert = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard;
      DialKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutMultiBuddyName1;
      ZMPrismFrameLayout layoutMultiBuddyName1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBuddyName1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutMultiBuddyName2;
      ZMPrismFrameLayout layoutMultiBuddyName2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBuddyName2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearMultiActions1;
      ZMPrismLinearLayout linearMultiActions1 = ViewBindings.findChildViewById(rootView, id);
      if (linearMultiActions1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearMultiActions2;
      ZMPrismLinearLayout linearMultiActions2 = ViewBindings.findChildViewById(rootView, id);
      if (linearMultiActions2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearOneDialState;
      ZMPrismConstraintLayout linearOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (linearOneDialState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearTop;
      ZMPrismLinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mainTopLayout;
      ZMPrismRelativeLayout mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.midOfLinearTop;
      View midOfLinearTop = ViewBindings.findChildViewById(rootView, id);
      if (midOfLinearTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.midOfPanelInCall;
      View midOfPanelInCall = ViewBindings.findChildViewById(rootView, id);
      if (midOfPanelInCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.multiPresenceStateView1;
      IMPresenceStateView multiPresenceStateView1 = ViewBindings.findChildViewById(rootView, id);
      if (multiPresenceStateView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.multiPresenceStateView2;
      IMPresenceStateView multiPresenceStateView2 = ViewBindings.findChildViewById(rootView, id);
      if (multiPresenceStateView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.obfuscateInfoIcon;
      ZMPrismButton obfuscateInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (obfuscateInfoIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.oneBarrier;
      // The Barrier is found by id like any other view and must be present, or bind fails even
      // though it draws nothing.
      Barrier oneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (oneBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.oneLocalCallMergeBtn;
      ZMPrismButton oneLocalCallMergeBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneLocalCallMergeBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.onePresenceStateView;
      IMPresenceStateView onePresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (onePresenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCallBtns;
      ZMPrismConstraintLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      SipMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmergencyInfoStub;
      // Found only while the stub is still in the tree; calling bind on a root whose stub was
      // already inflated can fail here, since an inflated stub leaves the hierarchy.
      ViewStub panelEmergencyInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (panelEmergencyInfoStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelInCall;
      SipInCallPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
      if (panelInCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMain;
      ZMPrismConstraintLayout panelMain = ViewBindings.findChildViewById(rootView, id);
      if (panelMain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMultiBuddy;
      ZMPrismLinearLayout panelMultiBuddy = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiBuddy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMultiCall1;
      ZMPrismRelativeLayout panelMultiCall1 = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiCall1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMultiCall2;
      ZMPrismRelativeLayout panelMultiCall2 = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiCall2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNetworkAlert;
      ZMPrismBannerView panelNetworkAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelNetworkAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOneBuddy;
      ZMPrismRelativeLayout panelOneBuddy = ViewBindings.findChildViewById(rootView, id);
      if (panelOneBuddy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPopFragments;
      ZMPrismFrameLayout panelPopFragments = ViewBindings.findChildViewById(rootView, id);
      if (panelPopFragments == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSipError;
      ZMAlertView panelSipError = ViewBindings.findChildViewById(rootView, id);
      if (panelSipError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTips;
      // Looked up as a plain View because the field holds a binding rather than the view; a null
      // result still aborts with the panelTips id.
      View panelTips = ViewBindings.findChildViewById(rootView, id);
      if (panelTips == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, before the remaining lookups, so if it
      // throws, the lookups from panelTransferOption on do not run and the error comes from the
      // nested binding rather than from the throw below.
      ZmSnackbarToastBinding binding_panelTips = ZmSnackbarToastBinding.bind(panelTips);

      id = AppResources.ViewIds.panelTransferOption;
      ZMPrismLinearLayout panelTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (panelTransferOption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlOneBuddyName;
      ZMPrismRelativeLayout rlOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (rlOneBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiBuddyName1;
      ZMPrismTextView txtMultiBuddyName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiBuddyName1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiBuddyName2;
      ZMPrismTextView txtMultiBuddyName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiBuddyName2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialState1;
      ZMPrismTextView txtMultiDialState1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialState1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialState2;
      ZMPrismTextView txtMultiDialState2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialState2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialTimer1;
      // Chronometer is the framework class here, not a ZMPrism type, so the layout must use a
      // Chronometer or subclass under this id.
      Chronometer txtMultiDialTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialTimer1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMultiDialTimer2;
      Chronometer txtMultiDialTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialTimer2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneBuddyName;
      ZMPrismTextView txtOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtOneBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialForwardInfoL1;
      ZMPrismTextView txtOneDialForwardInfoL1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialForwardInfoL1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialForwardInfoL2;
      ZMPrismTextView txtOneDialForwardInfoL2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialForwardInfoL2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialForwardInfoL3;
      ZMPrismTextView txtOneDialForwardInfoL3 = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialForwardInfoL3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialState;
      ZMPrismTextView txtOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialTimer;
      Chronometer txtOneDialTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialTimer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneE911DialState;
      ZMPrismTextView txtOneE911DialState = ViewBindings.findChildViewById(rootView, id);
      if (txtOneE911DialState == null) {
        break missingId;
      }

      // Last of the lookups; reaching the return below means every one of them returned non-null.
      id = AppResources.ViewIds.txtRegisterSipNo;
      ZMPrismTextView txtRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterSipNo == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the run of ZMPrismButton values at
      // the start, so swapping two of them still compiles but wires the wrong view into a field;
      // the order must match the constructor's parameter list. The cast of rootView is where a
      // root of the wrong class fails.
      return new ZmSipInCallBinding((ZMPrismRelativeLayout) rootView, btnCancelTransfer,
          btnCompleteMeetingInvite, btnCompleteTransfer, btnEndCall, btnHideKeyboard, btnMinimize,
          btnMore, btnMultiAction1, btnMultiAction2, btnMultiMore1, btnMultiMore2, btnOneMore,
          feedbackAlert, keyboard, layoutMultiBuddyName1, layoutMultiBuddyName2,
          linearMultiActions1, linearMultiActions2, linearOneDialState, linearTop, mainTopLayout,
          midOfLinearTop, midOfPanelInCall, multiPresenceStateView1, multiPresenceStateView2,
          obfuscateInfoIcon, oneBarrier, oneLocalCallMergeBtn, onePresenceStateView, panelCallBtns,
          panelConnectionAlert, panelEmergencyInfoStub, panelInCall, panelMain, panelMultiBuddy,
          panelMultiCall1, panelMultiCall2, panelNetworkAlert, panelOneBuddy, panelPopFragments,
          panelSipError, binding_panelTips, panelTransferOption, rlOneBuddyName, txtMultiBuddyName1,
          txtMultiBuddyName2, txtMultiDialState1, txtMultiDialState2, txtMultiDialTimer1,
          txtMultiDialTimer2, txtOneBuddyName, txtOneDialForwardInfoL1, txtOneDialForwardInfoL2,
          txtOneDialForwardInfoL3, txtOneDialState, txtOneDialTimer, txtOneE911DialState,
          txtRegisterSipNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // the id is unknown to the resources it throws Resources.NotFoundException instead. The
    // exception type is NullPointerException even though no dereference failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Narrows the ViewBinding return type from View to ZMPrismRelativeLayout, so callers can use
   * layout methods without a cast; the same instance comes back on every call.
   */
  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  private ZmSipInCallBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismButton btnCancelTransfer, @NonNull ZMPrismButton btnCompleteMeetingInvite,
      @NonNull ZMPrismButton btnCompleteTransfer, @NonNull ZMPrismImageView btnEndCall,
      @NonNull ZMPrismButton btnHideKeyboard, @NonNull ZMPrismButton btnMinimize,
      @NonNull ZMPrismButton btnMore, @NonNull ZMPrismButton btnMultiAction1,
      @NonNull ZMPrismButton btnMultiAction2, @NonNull ZMPrismButton btnMultiMore1,
      @NonNull ZMPrismButton btnMultiMore2, @NonNull ZMPrismButton btnOneMore,
      @NonNull ZMPrismBannerView feedbackAlert, @NonNull DialKeyboardView keyboard,
      @NonNull ZMPrismFrameLayout layoutMultiBuddyName1,
      @NonNull ZMPrismFrameLayout layoutMultiBuddyName2,
      @NonNull ZMPrismLinearLayout linearMultiActions1,
      @NonNull ZMPrismLinearLayout linearMultiActions2,
      @NonNull ZMPrismConstraintLayout linearOneDialState, @NonNull ZMPrismLinearLayout linearTop,
      @NonNull ZMPrismRelativeLayout mainTopLayout, @NonNull View midOfLinearTop,
      @NonNull View midOfPanelInCall, @NonNull IMPresenceStateView multiPresenceStateView1,
      @NonNull IMPresenceStateView multiPresenceStateView2,
      @NonNull ZMPrismButton obfuscateInfoIcon, @NonNull Barrier oneBarrier,
      @NonNull ZMPrismButton oneLocalCallMergeBtn,
      @NonNull IMPresenceStateView onePresenceStateView,
      @NonNull ZMPrismConstraintLayout panelCallBtns,
      @NonNull SipMMConnectAlertView panelConnectionAlert,
      @NonNull ViewStub panelEmergencyInfoStub, @NonNull SipInCallPanelView panelInCall,
      @NonNull ZMPrismConstraintLayout panelMain, @NonNull ZMPrismLinearLayout panelMultiBuddy,
      @NonNull ZMPrismRelativeLayout panelMultiCall1,
      @NonNull ZMPrismRelativeLayout panelMultiCall2,
      @NonNull ZMPrismBannerView panelNetworkAlert,
      @NonNull ZMPrismRelativeLayout panelOneBuddy,
      @NonNull ZMPrismFrameLayout panelPopFragments, @NonNull ZMAlertView panelSipError,
      @NonNull ZmSnackbarToastBinding panelTips,
      @NonNull ZMPrismLinearLayout panelTransferOption,
      @NonNull ZMPrismRelativeLayout rlOneBuddyName,
      @NonNull ZMPrismTextView txtMultiBuddyName1, @NonNull ZMPrismTextView txtMultiBuddyName2,
      @NonNull ZMPrismTextView txtMultiDialState1, @NonNull ZMPrismTextView txtMultiDialState2,
      @NonNull Chronometer txtMultiDialTimer1, @NonNull Chronometer txtMultiDialTimer2,
      @NonNull ZMPrismTextView txtOneBuddyName, @NonNull ZMPrismTextView txtOneDialForwardInfoL1,
      @NonNull ZMPrismTextView txtOneDialForwardInfoL2,
      @NonNull ZMPrismTextView txtOneDialForwardInfoL3, @NonNull ZMPrismTextView txtOneDialState,
      @NonNull Chronometer txtOneDialTimer, @NonNull ZMPrismTextView txtOneE911DialState,
      @NonNull ZMPrismTextView txtRegisterSipNo) {
    // Plain stores with no further checks; each field is final, so this is its only assignment.
    this.rootView = rootView;
    this.btnCancelTransfer = btnCancelTransfer;
    this.btnCompleteMeetingInvite = btnCompleteMeetingInvite;
    this.btnCompleteTransfer = btnCompleteTransfer;
    this.btnEndCall = btnEndCall;
    this.btnHideKeyboard = btnHideKeyboard;
    this.btnMinimize = btnMinimize;
    this.btnMore = btnMore;
    this.btnMultiAction1 = btnMultiAction1;
    this.btnMultiAction2 = btnMultiAction2;
    this.btnMultiMore1 = btnMultiMore1;
    this.btnMultiMore2 = btnMultiMore2;
    this.btnOneMore = btnOneMore;
    this.feedbackAlert = feedbackAlert;
    this.keyboard = keyboard;
    this.layoutMultiBuddyName1 = layoutMultiBuddyName1;
    this.layoutMultiBuddyName2 = layoutMultiBuddyName2;
    this.linearMultiActions1 = linearMultiActions1;
    this.linearMultiActions2 = linearMultiActions2;
    this.linearOneDialState = linearOneDialState;
    this.linearTop = linearTop;
    this.mainTopLayout = mainTopLayout;
    this.midOfLinearTop = midOfLinearTop;
    this.midOfPanelInCall = midOfPanelInCall;
    this.multiPresenceStateView1 = multiPresenceStateView1;
    this.multiPresenceStateView2 = multiPresenceStateView2;
    this.obfuscateInfoIcon = obfuscateInfoIcon;
    this.oneBarrier = oneBarrier;
    this.oneLocalCallMergeBtn = oneLocalCallMergeBtn;
    this.onePresenceStateView = onePresenceStateView;
    this.panelCallBtns = panelCallBtns;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelEmergencyInfoStub = panelEmergencyInfoStub;
    this.panelInCall = panelInCall;
    this.panelMain = panelMain;
    this.panelMultiBuddy = panelMultiBuddy;
    this.panelMultiCall1 = panelMultiCall1;
    this.panelMultiCall2 = panelMultiCall2;
    this.panelNetworkAlert = panelNetworkAlert;
    this.panelOneBuddy = panelOneBuddy;
    this.panelPopFragments = panelPopFragments;
    this.panelSipError = panelSipError;
    this.panelTips = panelTips;
    this.panelTransferOption = panelTransferOption;
    this.rlOneBuddyName = rlOneBuddyName;
    this.txtMultiBuddyName1 = txtMultiBuddyName1;
    this.txtMultiBuddyName2 = txtMultiBuddyName2;
    this.txtMultiDialState1 = txtMultiDialState1;
    this.txtMultiDialState2 = txtMultiDialState2;
    this.txtMultiDialTimer1 = txtMultiDialTimer1;
    this.txtMultiDialTimer2 = txtMultiDialTimer2;
    this.txtOneBuddyName = txtOneBuddyName;
    this.txtOneDialForwardInfoL1 = txtOneDialForwardInfoL1;
    this.txtOneDialForwardInfoL2 = txtOneDialForwardInfoL2;
    this.txtOneDialForwardInfoL3 = txtOneDialForwardInfoL3;
    this.txtOneDialState = txtOneDialState;
    this.txtOneDialTimer = txtOneDialTimer;
    this.txtOneE911DialState = txtOneE911DialState;
    this.txtRegisterSipNo = txtRegisterSipNo;
  }
}
