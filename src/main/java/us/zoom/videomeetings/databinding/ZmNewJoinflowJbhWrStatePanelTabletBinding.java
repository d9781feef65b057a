/*
 * Binds the tablet layout of a meeting-state panel to typed fields. Callers reach its buttons,
 * texts, progress bar, sliding panel, tip layer and three included sub-layouts without looking up
 * IDs themselves. The inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind finds each required child by ID, wraps the three included sub-layouts in
 * their own binding classes, and hands everything to the private constructor. It throws a
 * NullPointerException naming the first absent view, so a returned binding has every field set,
 * and the root view itself doubles as newJoinFlowViewTablet.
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
import us.zoom.videomeetings.AppResources;

/**
 * Holds one reference per required view; every field is final and filled once in the constructor,
 * so the binding reflects the tree as it stood when bind ran.
 */
public final class ZmNewJoinflowJbhWrStatePanelTabletBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot. It is the same object as newJoinFlowViewTablet,
   * because bind passes the root for both.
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
   * Binding for an included sub-layout; its own views are reached through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final ZmNewJoinflowDefaultBinding joinflowDefault;

  @NonNull
  public final ZmNewJoinflowImagelogoBinding joinflowLogo;

  /**
   * Binding for the included video sub-layout, giving access to its player view, reload button,
   * progress bar and status texts.
   */
  @NonNull
  public final ZmNewJoinflowVideoBinding joinflowVideo;

  /**
   * A ConstraintLayout Group does not contain views: setting its visibility changes the visibility
   * of every view it references.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final LinearLayout meetingState;

  @NonNull
  public final ZMCommonTextView meetingTime;

  @NonNull
  public final ConstraintLayout newJoinFlowView;

  /**
   * Not a looked-up child: bind fills this with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout newJoinFlowViewTablet;

  @NonNull
  public final ConstraintLayout newJoinFlowViewTabletBg;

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
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ZmNewJoinflowJbhWrStatePanelTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull ZMCommonTextView btnHostSign,
      @NonNull ImageView btnLeave, @NonNull AppCompatImageView btnNjfMore,
      @NonNull ZmNewJoinflowDefaultBinding joinflowDefault,
      @NonNull ZmNewJoinflowImagelogoBinding joinflowLogo,
      @NonNull ZmNewJoinflowVideoBinding joinflowVideo, @NonNull Group leaveCancelGroup,
      @NonNull LinearLayout meetingState, @NonNull ZMCommonTextView meetingTime,
      @NonNull ConstraintLayout newJoinFlowView, @NonNull ConstraintLayout newJoinFlowViewTablet,
      @NonNull ConstraintLayout newJoinFlowViewTabletBg, @NonNull LinearLayout panelCenterView,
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
    this.newJoinFlowViewTablet = newJoinFlowViewTablet;
    this.newJoinFlowViewTabletBg = newJoinFlowViewTabletBg;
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
    // Returns the ConstraintLayout root, narrowing the ViewBinding return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file have no container
    // to resolve against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflated root, not the parent, is returned; a
    // non-null parent still supplies layout params for the root. Attaching is then done by hand
    // below.
    View root = inflater.inflate(AppResources.layout.zm_new_joinflow_jbh_wr_state_panel_tablet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown while the
    // root is already in the parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as well as on one from inflate. The root must be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelTabletBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID still in "id" for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancelLeaveMeeting;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // The result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException here instead of returning null.
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHostSign;
      ZMCommonTextView btnHostSign = ViewBindings.findChildViewById(rootView, id);
      if (btnHostSign == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeave;
      ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNjfMore;
      AppCompatImageView btnNjfMore = ViewBindings.findChildViewById(rootView, id);
      if (btnNjfMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.joinflowDefault;
      // Included sub-layout: it is found as a plain View first, then wrapped by its own binding
      // class.
      View joinflowDefault = ViewBindings.findChildViewById(rootView, id);
      if (joinflowDefault == null) {
        break missingId;
      }
      ZmNewJoinflowDefaultBinding binding_joinflowDefault = ZmNewJoinflowDefaultBinding.bind(joinflowDefault);

      id = AppResources.ViewIds.joinflowLogo;
      View joinflowLogo = ViewBindings.findChildViewById(rootView, id);
      if (joinflowLogo == null) {
        break missingId;
      }
      ZmNewJoinflowImagelogoBinding binding_joinflowLogo = ZmNewJoinflowImagelogoBinding.bind(joinflowLogo);

      id = AppResources.ViewIds.joinflowVideo;
      View joinflowVideo = ViewBindings.findChildViewById(rootView, id);
      if (joinflowVideo == null) {
        break missingId;
      }
      // ZmNewJoinflowVideoBinding.bind throws its own NullPointerException if any of its five
      // views is missing, naming that view's ID rather than joinflowVideo. It also needs this
      // child to be a LinearLayout.
      ZmNewJoinflowVideoBinding binding_joinflowVideo = ZmNewJoinflowVideoBinding.bind(joinflowVideo);

      id = AppResources.ViewIds.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingState;
      LinearLayout meetingState = ViewBindings.findChildViewById(rootView, id);
      if (meetingState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingTime;
      ZMCommonTextView meetingTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.newJoinFlowView;
      ConstraintLayout newJoinFlowView = ViewBindings.findChildViewById(rootView, id);
      if (newJoinFlowView == null) {
        break missingId;
      }

      // No lookup: this is the root itself, so it cannot be missing, and id keeps the previous
      // value.
      ConstraintLayout newJoinFlowViewTablet = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.newJoinFlowViewTabletBg;
      ConstraintLayout newJoinFlowViewTabletBg = ViewBindings.findChildViewById(rootView, id);
      if (newJoinFlowViewTabletBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCenterView;
      LinearLayout panelCenterView = ViewBindings.findChildViewById(rootView, id);
      if (panelCenterView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDescriptionView;
      ConstraintLayout panelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (panelDescriptionView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placeMoreTip;
      View placeMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (placeMoreTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The resource ID is sliding_panel while the field is slidingPanel; a rename must touch both
      // the layout and this lookup.
      id = AppResources.ViewIds.sliding_panel;
      ZmSlidingPanel slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusTxt;
      LinearLayout statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayerForNJFMode;
      ZMTipLayer tipLayerForNJFMode = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForNJFMode == null) {
        break missingId;
      }

      // As with the sliding panel, the resource ID top_toolbar differs from the field name
      // topToolbar.
      id = AppResources.ViewIds.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtChatCount;
      ZMCommonTextView txtChatCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChatCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingToipc;
      ZMCommonTextView txtMeetingToipc = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingToipc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWRTitle;
      ZMCommonTextView txtWRTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWRTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWaiting;
      ZMCommonTextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiting == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null. The root is
      // passed twice, once as rootView and once as newJoinFlowViewTablet.
      return new ZmNewJoinflowJbhWrStatePanelTabletBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, btnHostSign, btnLeave, btnNjfMore, binding_joinflowDefault,
          binding_joinflowLogo, binding_joinflowVideo, leaveCancelGroup, meetingState, meetingTime,
          newJoinFlowView, newJoinFlowViewTablet, newJoinFlowViewTabletBg, panelCenterView,
          panelDescriptionView, placeMoreTip, placehoder, progressBar1, right, slidingPanel,
          statusTxt, tipLayerForNJFMode, topToolbar, txtChatCount, txtMeetingToipc, txtWRTitle,
          txtWaiting);
    }
    // Reached only through a break, with id holding the first missing view's ID. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The order of lookups decides which ID is reported when several are absent. For example, if
    // both btnLeave and txtWaiting are missing, btnLeave is named, since it is checked third and
    // txtWaiting last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
