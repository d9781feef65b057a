/*
 * Binds the waiting-room state panel layout to typed view references so callers reach its children
 * without repeated lookups. The two inflate overloads create the view tree and pass it to bind,
 * which finds every required child by ID and hands them all to the private constructor. Three
 * children are included sub-layouts, so bind wraps each in its own nested binding object. Once
 * built, the object only holds final references; it keeps no other state and needs no further
 * calls.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.slide.ZmSlidingPanel;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmNewJoinflowJbhWrStatePanelBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same root instance that it also stores in
   * newJoinFlowView, so both fields point at one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final ZMCommonTextView btnHostSign;

  @NonNull
  public final ImageView btnLeave;

  @NonNull
  public final AppCompatImageView btnNjfMore;

  /**
   * Nested binding for an included layout; its children are reached through this object rather
   * than through fields on the outer class.
   */
  @NonNull
  public final ZmNewJoinflowDefaultBinding joinflowDefault;

  @NonNull
  public final ZmNewJoinflowImagelogoBinding joinflowLogo;

  @NonNull
  public final ZmNewJoinflowVideoBinding joinflowVideo;

  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final LinearLayout meetingState;

  @NonNull
  public final ZMCommonTextView meetingTime;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout newJoinFlowView;

  @NonNull
  public final LinearLayout panelCenterView;

  @NonNull
  public final ConstraintLayout panelDescriptionView;

  @NonNull
  public final View placeMoreTip;

  @NonNull
  public final View placehoder;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ConstraintLayout right;

  @NonNull
  public final ZmSlidingPanel slidingPanel;

  @NonNull
  public final LinearLayout statusTxt;

  @NonNull
  public final ZMTipLayer tipLayerForNJFMode;

  @NonNull
  public final ConstraintLayout topToolbar;

  @NonNull
  public final ZMCommonTextView txtChatCount;

  @NonNull
  public final ZMCommonTextView txtMeetingToipc;

  @NonNull
  public final ZMCommonTextView txtWRTitle;

  @NonNull
  public final ZMCommonTextView txtWaiting;

  /**
   * Private so the only way to get an instance is through bind, which guarantees every argument
   * was found in the inflated tree before construction.
   */
  private ZmNewJoinflowJbhWrStatePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull ZMCommonTextView btnHostSign,
      @NonNull ImageView btnLeave, @NonNull AppCompatImageView btnNjfMore,
      @NonNull ZmNewJoinflowDefaultBinding joinflowDefault,
      @NonNull ZmNewJoinflowImagelogoBinding joinflowLogo,
      @NonNull ZmNewJoinflowVideoBinding joinflowVideo, @NonNull Group leaveCancelGroup,
      @NonNull LinearLayout meetingState, @NonNull ZMCommonTextView meetingTime,
      @NonNull ConstraintLayout newJoinFlowView, @NonNull LinearLayout panelCenterView,
      @NonNull ConstraintLayout panelDescriptionView, @NonNull View placeMoreTip,
      @NonNull View placehoder, @NonNull ProgressBar progressBar1, @NonNull ConstraintLayout right,
      @NonNull ZmSlidingPanel slidingPanel, @NonNull LinearLayout statusTxt,
      @NonNull ZMTipLayer tipLayerForNJFMode, @NonNull ConstraintLayout topToolbar,
      @NonNull ZMCommonTextView txtChatCount, @NonNull ZMCommonTextView txtMeetingToipc,
      @NonNull ZMCommonTextView txtWRTitle, @NonNull ZMCommonTextView txtWaiting) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnHostSign = btnHostSign;
    this.btnLeave = btnLeave;
    this.btnNjfMore = btnNjfMore;
    this.joinflowDefault = joinflowDefault;
    this.joinflowLogo = joinflowLogo;
    this.joinflowVideo = joinflowVideo;
    this.leaveCancelGroup = leaveCancelGroup;
    this.meetingState = meetingState;
    this.meetingTime = meetingTime;
    this.newJoinFlowView = newJoinFlowView;
    this.panelCenterView = panelCenterView;
    this.panelDescriptionView = panelDescriptionView;
    this.placeMoreTip = placeMoreTip;
    this.placehoder = placehoder;
    this.progressBar1 = progressBar1;
    this.right = right;
    this.slidingPanel = slidingPanel;
    this.statusTxt = statusTxt;
    this.tipLayerForNJFMode = tipLayerForNJFMode;
    this.topToolbar = topToolbar;
    this.txtChatCount = txtChatCount;
    this.txtMeetingToipc = txtMeetingToipc;
    this.txtWRTitle = txtWRTitle;
    this.txtWaiting = txtWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's outer ConstraintLayout, the view a caller adds to a window or parent.
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false means the root gets no layout params from any
    // container, so a caller adding it later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // the parent, which bind needs; attachment is then done by hand below. A non-null parent still
    // supplies layout params to the root.
    View root = inflater.inflate(R.layout.zm_new_joinflow_jbh_wr_state_panel, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children strictly in the order written and stops at the first one absent, so later
   * views are never searched. If the root is not a ConstraintLayout the casts fail with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the missing view's ID in "id".
    int id;
    // Normal exit is the return at the end of this block; every break jumps past it to the error
    // code with id still holding the ID that was just looked up.
    missingId: {
      // Each step sets id before its lookup, so if btnLeave is absent, id equals R.id.btnLeave
      // when the break fires and the thrown message names that resource, not an earlier or later
      // one.
      id = R.id.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnHostSign;
      ZMCommonTextView btnHostSign = ViewBindings.findChildViewById(rootView, id);
      if (btnHostSign == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnNjfMore;
      AppCompatImageView btnNjfMore = ViewBindings.findChildViewById(rootView, id);
      if (btnNjfMore == null) {
        break missingId;
      }

      id = R.id.joinflowDefault;
      View joinflowDefault = ViewBindings.findChildViewById(rootView, id);
      if (joinflowDefault == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which runs its own required-view checks and
      // may throw for a child missing inside the include.
      ZmNewJoinflowDefaultBinding binding_joinflowDefault = ZmNewJoinflowDefaultBinding.bind(joinflowDefault);

      id = R.id.joinflowLogo;
      View joinflowLogo = ViewBindings.findChildViewById(rootView, id);
      if (joinflowLogo == null) {
        break missingId;
      }
      ZmNewJoinflowImagelogoBinding binding_joinflowLogo = ZmNewJoinflowImagelogoBinding.bind(joinflowLogo);

      id = R.id.joinflowVideo;
      View joinflowVideo = ViewBindings.findChildViewById(rootView, id);
      if (joinflowVideo == null) {
        break missingId;
      }
      ZmNewJoinflowVideoBinding binding_joinflowVideo = ZmNewJoinflowVideoBinding.bind(joinflowVideo);

      id = R.id.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = R.id.meetingState;
      LinearLayout meetingState = ViewBindings.findChildViewById(rootView, id);
      if (meetingState == null) {
        break missingId;
      }

      id = R.id.meetingTime;
      ZMCommonTextView meetingTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingTime == null) {
        break missingId;
      }

      // No lookup and no update to id here, because the root cannot be missing; a later failure
      // still reports the later view's ID.
      ConstraintLayout newJoinFlowView = (ConstraintLayout) rootView;

      id = R.id.panelCenterView;
      LinearLayout panelCenterView = ViewBindings.findChildViewById(rootView, id);
      if (panelCenterView == null) {
        break missingId;
      }

      id = R.id.panelDescriptionView;
      ConstraintLayout panelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (panelDescriptionView == null) {
        break missingId;
      }

      id = R.id.placeMoreTip;
      View placeMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (placeMoreTip == null) {
        break missingId;
      }

      id = R.id.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.right;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The XML ID uses underscores while the field is camel-cased, so the resource name in an
      // error message differs from the field name.
      id = R.id.sliding_panel;
      ZmSlidingPanel slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      LinearLayout statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.tipLayerForNJFMode;
      ZMTipLayer tipLayerForNJFMode = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForNJFMode == null) {
        break missingId;
      }

      // Same naming difference as the sliding panel: the resource is top_toolbar while the field
      // is topToolbar.
      id = R.id.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.txtChatCount;
      ZMCommonTextView txtChatCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChatCount == null) {
        break missingId;
      }

      id = R.id.txtMeetingToipc;
      ZMCommonTextView txtMeetingToipc = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingToipc == null) {
        break missingId;
      }

      id = R.id.txtWRTitle;
      ZMCommonTextView txtWRTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWRTitle == null) {
        break missingId;
      }

      id = R.id.txtWaiting;
      ZMCommonTextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiting == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; argument order must match the constructor's
      // parameter list exactly, since several parameters share a type and a swap would still
      // compile.
      return new ZmNewJoinflowJbhWrStatePanelBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, btnHostSign, btnLeave, btnNjfMore, binding_joinflowDefault,
          binding_joinflowLogo, binding_joinflowVideo, leaveCancelGroup, meetingState, meetingTime,
          newJoinFlowView, panelCenterView, panelDescriptionView, placeMoreTip, placehoder,
          progressBar1, right, slidingPanel, statusTxt, tipLayerForNJFMode, topToolbar,
          txtChatCount, txtMeetingToipc, txtWRTitle, txtWaiting);
    }
    // getResourceName gives the full package-qualified name of the ID, making the message point at
    // the exact layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so callers see an immediate failure at bind time instead of a
    // null field being used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
