/*
 * Wraps an inflated phone tab layout in an object that exposes each required child view as a typed
 * final field, so callers reach views without repeated lookups. A binding is built in one of two
 * ways: inflate the layout through a LayoutInflater, or pass an already inflated root to bind.
 * Either way, bind finds every child by its resource ID and hands the results to the private
 * constructor. If any one ID cannot be found, bind throws instead of returning a partly filled
 * object. After construction every field is set and none is ever reassigned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PhonePBXTopBarViewInNavView;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;

/**
 * Implements ViewBinding, so getRoot is the contract other code relies on to attach this layout,
 * for example as a fragment's content view.
 */
public final class ZmFragmentPhonePbxTabNewNagBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts the view it is given to this type, so the layout
   * root must be a ZMPrismLinearLayout.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final PhoneTabBannerView bannerContainer;

  @NonNull
  public final Button btnBackToCall;

  @NonNull
  public final ZMPrismButton btnVoicemailTopicPopupClose;

  @NonNull
  public final ZMPrismButton btnVoicemailTopicPopupGoSetting;

  @NonNull
  public final ZMPrismLinearLayout contentContainer;

  /**
   * Like the other ViewStub fields, this holds the stub as it was at bind time; once
   * ViewStub.inflate runs, the stub leaves the hierarchy and this reference no longer points at a
   * visible view.
   */
  @NonNull
  public final ViewStub coverviewStub;

  @NonNull
  public final FloatingActionButton fabUnknownLoc;

  @NonNull
  public final ZMCommonTextView icVoicemailTopicPopupAC;

  @NonNull
  public final ImageView imgRingOutIcon;

  @NonNull
  public final ConstraintLayout optionCallForwardTurnOnState;

  @NonNull
  public final ConstraintLayout optionRingOutTurnOnState;

  @NonNull
  public final CardView panelVoicemailTopicPopup;

  @NonNull
  public final ZMViewPager pbxViewPager;

  @NonNull
  public final ZMPrismChipTabLayout tabBarLayout;

  @NonNull
  public final PhonePBXTopBarViewInNavView topBarInNavView;

  @NonNull
  public final ZMTextView tvVoicemailTopicPopupContent;

  @NonNull
  public final TextView txtBannerInfo;

  @NonNull
  public final TextView txtCallForwardTurnOff;

  /**
   * Typed as Chronometer rather than TextView, so callers can use its base time and start and stop
   * methods.
   */
  @NonNull
  public final Chronometer txtRingOutTimer;

  @NonNull
  public final TextView txtRingOutTurnOff;

  @NonNull
  public final TextView txtRingOutTurnOnInfo;

  @NonNull
  public final ZMAlertView txtSipUnavailable;

  @NonNull
  public final ViewStub viewStubIndiaKycAlert;

  @NonNull
  public final ViewStub viewStubPanelTopBannerView;

  @NonNull
  public final ViewStub viewStubSwitchCallLayout;

  @NonNull
  public final ViewStub voicemailCoverViewStub;

  /**
   * Private, so bind is the only path to an instance; it stores the references it is given and
   * performs no lookups or checks of its own.
   */
  private ZmFragmentPhonePbxTabNewNagBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull PhoneTabBannerView bannerContainer, @NonNull Button btnBackToCall,
      @NonNull ZMPrismButton btnVoicemailTopicPopupClose,
      @NonNull ZMPrismButton btnVoicemailTopicPopupGoSetting,
      @NonNull ZMPrismLinearLayout contentContainer, @NonNull ViewStub coverviewStub,
      @NonNull FloatingActionButton fabUnknownLoc, @NonNull ZMCommonTextView icVoicemailTopicPopupAC,
      @NonNull ImageView imgRingOutIcon, @NonNull ConstraintLayout optionCallForwardTurnOnState,
      @NonNull ConstraintLayout optionRingOutTurnOnState,
      @NonNull CardView panelVoicemailTopicPopup, @NonNull ZMViewPager pbxViewPager,
      @NonNull ZMPrismChipTabLayout tabBarLayout,
      @NonNull PhonePBXTopBarViewInNavView topBarInNavView,
      @NonNull ZMTextView tvVoicemailTopicPopupContent, @NonNull TextView txtBannerInfo,
      @NonNull TextView txtCallForwardTurnOff, @NonNull Chronometer txtRingOutTimer,
      @NonNull TextView txtRingOutTurnOff, @NonNull TextView txtRingOutTurnOnInfo,
      @NonNull ZMAlertView txtSipUnavailable, @NonNull ViewStub viewStubIndiaKycAlert,
      @NonNull ViewStub viewStubPanelTopBannerView, @NonNull ViewStub viewStubSwitchCallLayout,
      @NonNull ViewStub voicemailCoverViewStub) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnBackToCall = btnBackToCall;
    this.btnVoicemailTopicPopupClose = btnVoicemailTopicPopupClose;
    this.btnVoicemailTopicPopupGoSetting = btnVoicemailTopicPopupGoSetting;
    this.contentContainer = contentContainer;
    this.coverviewStub = coverviewStub;
    this.fabUnknownLoc = fabUnknownLoc;
    this.icVoicemailTopicPopupAC = icVoicemailTopicPopupAC;
    this.imgRingOutIcon = imgRingOutIcon;
    this.optionCallForwardTurnOnState = optionCallForwardTurnOnState;
    this.optionRingOutTurnOnState = optionRingOutTurnOnState;
    this.panelVoicemailTopicPopup = panelVoicemailTopicPopup;
    this.pbxViewPager = pbxViewPager;
    this.tabBarLayout = tabBarLayout;
    this.topBarInNavView = topBarInNavView;
    this.tvVoicemailTopicPopupContent = tvVoicemailTopicPopupContent;
    this.txtBannerInfo = txtBannerInfo;
    this.txtCallForwardTurnOff = txtCallForwardTurnOff;
    this.txtRingOutTimer = txtRingOutTimer;
    this.txtRingOutTurnOff = txtRingOutTurnOff;
    this.txtRingOutTurnOnInfo = txtRingOutTurnOnInfo;
    this.txtSipUnavailable = txtSipUnavailable;
    this.viewStubIndiaKycAlert = viewStubIndiaKycAlert;
    this.viewStubPanelTopBannerView = viewStubPanelTopBannerView;
    this.viewStubSwitchCallLayout = viewStubSwitchCallLayout;
    this.voicemailCoverViewStub = voicemailCoverViewStub;
  }

  /**
   * Returns the same root view passed to bind, narrowed to ZMPrismLinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent yet; the root gets no layout params from a parent
   * and is not attached anywhere.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabNewNagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is then called on it;
   * when false, parent only shapes the root's layout params.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabNewNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the layout's own root rather than the
    // parent; adding it by hand below keeps root pointing at the layout either way.
    View root = inflater.inflate(AppResources.layout.zm_fragment_phone_pbx_tab_new_nag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a failed lookup throws even though the view may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: every ID below must resolve under it, and
   * rootView itself must be a ZMPrismLinearLayout or the cast at construction fails with
   * ClassCastException.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabNewNagBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Every null check breaks out of this labeled block, skipping the return, so control reaches
    // the throw below only when a lookup failed, with id still set to the one that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing ID is
      // reported even if several are absent.
      id = AppResources.ViewIds.bannerContainer;
      // ViewBindings.findChildViewById searches the views under rootView and returns null rather
      // than throwing when nothing matches.
      PhoneTabBannerView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_back_to_call;
      Button btnBackToCall = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVoicemailTopicPopupClose;
      ZMPrismButton btnVoicemailTopicPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicemailTopicPopupClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVoicemailTopicPopupGoSetting;
      ZMPrismButton btnVoicemailTopicPopupGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicemailTopicPopupGoSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contentContainer;
      ZMPrismLinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Each stub must still be in the hierarchy when bind runs; ViewStub.inflate removes the stub
      // from its parent, after which a lookup by its ID cannot return that stub.
      id = AppResources.ViewIds.coverviewStub;
      ViewStub coverviewStub = ViewBindings.findChildViewById(rootView, id);
      if (coverviewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fabUnknownLoc;
      FloatingActionButton fabUnknownLoc = ViewBindings.findChildViewById(rootView, id);
      if (fabUnknownLoc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icVoicemailTopicPopupAC;
      ZMCommonTextView icVoicemailTopicPopupAC = ViewBindings.findChildViewById(rootView, id);
      if (icVoicemailTopicPopupAC == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgRingOutIcon;
      ImageView imgRingOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRingOutIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCallForwardTurnOnState;
      ConstraintLayout optionCallForwardTurnOnState = ViewBindings.findChildViewById(rootView, id);
      if (optionCallForwardTurnOnState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionRingOutTurnOnState;
      ConstraintLayout optionRingOutTurnOnState = ViewBindings.findChildViewById(rootView, id);
      if (optionRingOutTurnOnState == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelVoicemailTopicPopup;
      CardView panelVoicemailTopicPopup = ViewBindings.findChildViewById(rootView, id);
      if (panelVoicemailTopicPopup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pbxViewPager;
      ZMViewPager pbxViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pbxViewPager == null) {
        break missingId;
      }

      // Resource names here use underscores while the field is camelCase; the ID constant, not the
      // field name, is what must match the layout.
      id = AppResources.ViewIds.tab_bar_layout;
      ZMPrismChipTabLayout tabBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabBarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_bar_in_nav_view;
      PhonePBXTopBarViewInNavView topBarInNavView = ViewBindings.findChildViewById(rootView, id);
      if (topBarInNavView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvVoicemailTopicPopupContent;
      ZMTextView tvVoicemailTopicPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicemailTopicPopupContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBannerInfo;
      TextView txtBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallForwardTurnOff;
      TextView txtCallForwardTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (txtCallForwardTurnOff == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRingOutTimer;
      Chronometer txtRingOutTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTimer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRingOutTurnOff;
      TextView txtRingOutTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTurnOff == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRingOutTurnOnInfo;
      TextView txtRingOutTurnOnInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTurnOnInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSipUnavailable;
      ZMAlertView txtSipUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtSipUnavailable == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_stub_india_kyc_alert;
      ViewStub viewStubIndiaKycAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewStubIndiaKycAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_stub_panel_top_banner_view;
      ViewStub viewStubPanelTopBannerView = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPanelTopBannerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_stub_switch_call_layout;
      ViewStub viewStubSwitchCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSwitchCallLayout == null) {
        break missingId;
      }

      // Last of the 26 lookups; passing it means every field of the binding will be non-null.
      id = AppResources.ViewIds.voicemailCoverViewStub;
      ViewStub voicemailCoverViewStub = ViewBindings.findChildViewById(rootView, id);
      if (voicemailCoverViewStub == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, since several adjacent
      // parameters share a type and a swap would still compile.
      return new ZmFragmentPhonePbxTabNewNagBinding((ZMPrismLinearLayout) rootView, bannerContainer,
          btnBackToCall, btnVoicemailTopicPopupClose, btnVoicemailTopicPopupGoSetting,
          contentContainer, coverviewStub, fabUnknownLoc, icVoicemailTopicPopupAC, imgRingOutIcon,
          optionCallForwardTurnOnState, optionRingOutTurnOnState, panelVoicemailTopicPopup,
          pbxViewPager, tabBarLayout, topBarInNavView, tvVoicemailTopicPopupContent, txtBannerInfo,
          txtCallForwardTurnOff, txtRingOutTimer, txtRingOutTurnOff, txtRingOutTurnOnInfo,
          txtSipUnavailable, viewStubIndiaKycAlert, viewStubPanelTopBannerView,
          viewStubSwitchCallLayout, voicemailCoverViewStub);
    }
    // Turns the numeric ID into its resource name, for example "package:id/btn_back_to_call" if
    // the second lookup failed, so the message names the view instead of printing an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, which keeps the @NonNull promise on
    // bind and fails at binding time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
