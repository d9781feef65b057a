/*
 * Binds the views of the zm_sip_in_call_out layout to typed final fields, so callers reach each
 * child without repeated lookups. Both inflate methods build the view tree and then call bind, and
 * bind can also be called directly on a tree that is already inflated. bind searches the tree for
 * 24 required children by ID in a fixed order and calls the private constructor only when every
 * search succeeds; otherwise it throws before any binding object exists. The panelTips child is
 * not kept as a plain view but wrapped in its own ZmSnackbarToastBinding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipInCallOutPanelView;

public final class ZmSipInCallOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final TextView btnHideKeyboard;

  @NonNull
  public final ImageView btnMinimize;

  @NonNull
  public final ImageView btnOneMore;

  @NonNull
  public final ConstraintLayout linearOneDialState;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RelativeLayout mainTopLayout;

  @NonNull
  public final View midOfLinearTop;

  @NonNull
  public final View midOfPanelInCall;

  @NonNull
  public final IMPresenceStateView onePresenceStateView;

  @NonNull
  public final ConstraintLayout panelCallBtns;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  /**
   * Once a ViewStub is inflated it removes itself from its parent, so after that this field points
   * at the detached stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub panelEmergencyInfoStub;

  @NonNull
  public final SipInCallOutPanelView panelInCall;

  @NonNull
  public final ConstraintLayout panelMain;

  @NonNull
  public final RelativeLayout panelOneBuddy;

  @NonNull
  public final FrameLayout panelPopFragments;

  @NonNull
  public final ZMAlertView panelSipError;

  /**
   * Holds a nested binding over the panelTips subtree, so its children are reached through this
   * object rather than through a view.
   */
  @NonNull
  public final ZmSnackbarToastBinding panelTips;

  @NonNull
  public final RelativeLayout rlOneBuddyName;

  @NonNull
  public final TextView txtOneBuddyName;

  @NonNull
  public final TextView txtOneDialState;

  @NonNull
  public final TextView txtOneE911DialState;

  @NonNull
  public final TextView txtRegisterSipNo;

  private ZmSipInCallOutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnEndCall,
      @NonNull TextView btnHideKeyboard, @NonNull ImageView btnMinimize,
      @NonNull ImageView btnOneMore, @NonNull ConstraintLayout linearOneDialState,
      @NonNull LinearLayout linearTop, @NonNull RelativeLayout mainTopLayout,
      @NonNull View midOfLinearTop, @NonNull View midOfPanelInCall,
      @NonNull IMPresenceStateView onePresenceStateView, @NonNull ConstraintLayout panelCallBtns,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull ViewStub panelEmergencyInfoStub,
      @NonNull SipInCallOutPanelView panelInCall, @NonNull ConstraintLayout panelMain,
      @NonNull RelativeLayout panelOneBuddy, @NonNull FrameLayout panelPopFragments,
      @NonNull ZMAlertView panelSipError, @NonNull ZmSnackbarToastBinding panelTips,
      @NonNull RelativeLayout rlOneBuddyName, @NonNull TextView txtOneBuddyName,
      @NonNull TextView txtOneDialState, @NonNull TextView txtOneE911DialState,
      @NonNull TextView txtRegisterSipNo) {
    this.rootView = rootView;
    this.btnEndCall = btnEndCall;
    this.btnHideKeyboard = btnHideKeyboard;
    this.btnMinimize = btnMinimize;
    this.btnOneMore = btnOneMore;
    this.linearOneDialState = linearOneDialState;
    this.linearTop = linearTop;
    this.mainTopLayout = mainTopLayout;
    this.midOfLinearTop = midOfLinearTop;
    this.midOfPanelInCall = midOfPanelInCall;
    this.onePresenceStateView = onePresenceStateView;
    this.panelCallBtns = panelCallBtns;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelEmergencyInfoStub = panelEmergencyInfoStub;
    this.panelInCall = panelInCall;
    this.panelMain = panelMain;
    this.panelOneBuddy = panelOneBuddy;
    this.panelPopFragments = panelPopFragments;
    this.panelSipError = panelSipError;
    this.panelTips = panelTips;
    this.rlOneBuddyName = rlOneBuddyName;
    this.txtOneBuddyName = txtOneBuddyName;
    this.txtOneDialState = txtOneDialState;
    this.txtOneE911DialState = txtOneE911DialState;
    this.txtRegisterSipNo = txtRegisterSipNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipInCallOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams are built for the root, so layout_ attributes on the XML
    // root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipInCallOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because inflate with true returns
    // the parent instead of the layout root, and bind would then search the wrong view; the parent
    // still supplies the LayoutParams.
    View root = inflater.inflate(AppResources.layout.zm_sip_in_call_out, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipInCallOutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the constructor call to the code after this block, with id still set
    // to the ID that failed; for example, if btnEndCall is found but btnHideKeyboard is not, id
    // holds btnHideKeyboard's ID and no later lookups run.
    missingId: {
      id = AppResources.ViewIds.btnEndCall;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when none has the ID; because its generic result is cast to ImageView, a view
      // of another class fails with ClassCastException instead of returning null.
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHideKeyboard;
      TextView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMinimize;
      ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOneMore;
      ImageView btnOneMore = ViewBindings.findChildViewById(rootView, id);
      if (btnOneMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearOneDialState;
      ConstraintLayout linearOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (linearOneDialState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mainTopLayout;
      RelativeLayout mainTopLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = AppResources.ViewIds.onePresenceStateView;
      IMPresenceStateView onePresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (onePresenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCallBtns;
      ConstraintLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmergencyInfoStub;
      ViewStub panelEmergencyInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (panelEmergencyInfoStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelInCall;
      SipInCallOutPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
      if (panelInCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMain;
      ConstraintLayout panelMain = ViewBindings.findChildViewById(rootView, id);
      if (panelMain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOneBuddy;
      RelativeLayout panelOneBuddy = ViewBindings.findChildViewById(rootView, id);
      if (panelOneBuddy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPopFragments;
      FrameLayout panelPopFragments = ViewBindings.findChildViewById(rootView, id);
      if (panelPopFragments == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSipError;
      ZMAlertView panelSipError = ViewBindings.findChildViewById(rootView, id);
      if (panelSipError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTips;
      // Looked up as a plain View because the field type is a binding; ZmSnackbarToastBinding.bind
      // then builds that binding from the found view.
      View panelTips = ViewBindings.findChildViewById(rootView, id);
      if (panelTips == null) {
        break missingId;
      }
      ZmSnackbarToastBinding binding_panelTips = ZmSnackbarToastBinding.bind(panelTips);

      id = AppResources.ViewIds.rlOneBuddyName;
      RelativeLayout rlOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (rlOneBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneBuddyName;
      TextView txtOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtOneBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneDialState;
      TextView txtOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOneE911DialState;
      TextView txtOneE911DialState = ViewBindings.findChildViewById(rootView, id);
      if (txtOneE911DialState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRegisterSipNo;
      TextView txtRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterSipNo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a tree whose root is another type passes every
      // lookup but then fails with ClassCastException.
      return new ZmSipInCallOutBinding((RelativeLayout) rootView, btnEndCall, btnHideKeyboard,
          btnMinimize, btnOneMore, linearOneDialState, linearTop, mainTopLayout, midOfLinearTop,
          midOfPanelInCall, onePresenceStateView, panelCallBtns, panelConnectionAlert,
          panelEmergencyInfoStub, panelInCall, panelMain, panelOneBuddy, panelPopFragments,
          panelSipError, binding_panelTips, rlOneBuddyName, txtOneBuddyName, txtOneDialState,
          txtOneE911DialState, txtRegisterSipNo);
    }
    // getResourceName turns the int ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partial binding, which keeps its @NonNull return
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
