/*
 * Binds the zm_ptt_channel_detail_fragment layout: it inflates the layout, looks up twenty-one
 * required child views by ID, and stores them with the root constraint layout in final public
 * fields. Callers either call inflate, which inflates and then passes the root to bind, or call
 * bind directly on a view inflated elsewhere. bind either returns a fully populated instance or
 * throws, so a caller holding a binding can use every field without null checks. The instance
 * keeps no state beyond these view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.p2t.PttLiveCaptionsView;
import us.zoom.zphone.zpbx.ui.p2t.PttMicroPhoneView;
import us.zoom.zphone.zpbx.ui.p2t.PttOtherTalkingView;

public final class ZmPttChannelDetailFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same view
   * object bind received, cast to the prism constraint layout type.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton audioSourceImage;

  @NonNull
  public final ZMPrismTextView channelNameTop;

  @NonNull
  public final ZMPrismButton connectBtn;

  @NonNull
  public final ZMPrismRelativeLayout detailStatusBar;

  @NonNull
  public final ZMPrismButton disconnectButton;

  /**
   * Guidelines only position other views, yet they are still required, so removing either one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final PttLiveCaptionsView liveCaptionsView;

  /**
   * Typed as plain View, so any view class may carry this ID; for the more specific fields, a view
   * of a different class under the ID fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final ZMPrismTextView memberList;

  @NonNull
  public final FrameLayout micAndSpeakerAvatarLayout;

  @NonNull
  public final PttMicroPhoneView micLayout;

  @NonNull
  public final PttOtherTalkingView otherSpeakingLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMPrismConstraintLayout panelTitleCenter;

  @NonNull
  public final ZMPrismImageView panelTitleLeft;

  @NonNull
  public final ZMPrismLinearLayout preConnectedLayout;

  @NonNull
  public final ZMPrismImageView titleAicIcon;

  @NonNull
  public final ZMPrismButton transcriptButton;

  @NonNull
  public final ZMPrismTextView txtReadyDescription;

  @NonNull
  public final ZMPrismTextView txtReadyTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ZmPttChannelDetailFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton audioSourceImage, @NonNull ZMPrismTextView channelNameTop,
      @NonNull ZMPrismButton connectBtn, @NonNull ZMPrismRelativeLayout detailStatusBar,
      @NonNull ZMPrismButton disconnectButton, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull PttLiveCaptionsView liveCaptionsView,
      @NonNull View mask, @NonNull ZMPrismTextView memberList,
      @NonNull FrameLayout micAndSpeakerAvatarLayout, @NonNull PttMicroPhoneView micLayout,
      @NonNull PttOtherTalkingView otherSpeakingLayout,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMPrismConstraintLayout panelTitleCenter, @NonNull ZMPrismImageView panelTitleLeft,
      @NonNull ZMPrismLinearLayout preConnectedLayout, @NonNull ZMPrismImageView titleAicIcon,
      @NonNull ZMPrismButton transcriptButton, @NonNull ZMPrismTextView txtReadyDescription,
      @NonNull ZMPrismTextView txtReadyTitle) {
    this.rootView = rootView;
    this.audioSourceImage = audioSourceImage;
    this.channelNameTop = channelNameTop;
    this.connectBtn = connectBtn;
    this.detailStatusBar = detailStatusBar;
    this.disconnectButton = disconnectButton;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.liveCaptionsView = liveCaptionsView;
    this.mask = mask;
    this.memberList = memberList;
    this.micAndSpeakerAvatarLayout = micAndSpeakerAvatarLayout;
    this.micLayout = micLayout;
    this.otherSpeakingLayout = otherSpeakingLayout;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleLeft = panelTitleLeft;
    this.preConnectedLayout = preConnectedLayout;
    this.titleAicIcon = titleAicIcon;
    this.transcriptButton = transcriptButton;
    this.txtReadyDescription = txtReadyDescription;
    this.txtReadyTitle = txtReadyTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and attaching
    // the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because a true value would return the
    // parent rather than the layout root, and bind needs that root. The parent only supplies the
    // root's layout params, and attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.zm_ptt_channel_detail_fragment, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, so callers
    // must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path.
    // Because id is reassigned before every lookup, it still holds the ID just found missing on
    // break, and later IDs are never checked.
    missingId: {
      id = AppResources.ViewIds.audioSourceImage;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing there has the ID.
      ZMPrismButton audioSourceImage = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceImage == null) {
        break missingId;
      }

      // Lookups follow the field order, so reordering these steps changes which ID is reported
      // when several are absent, but not whether bind succeeds.
      id = AppResources.ViewIds.channelNameTop;
      ZMPrismTextView channelNameTop = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.connectBtn;
      ZMPrismButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.detailStatusBar;
      ZMPrismRelativeLayout detailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (detailStatusBar == null) {
        break missingId;
      }

      // Fields use camelCase forms of the resource IDs, so disconnect_button and
      // live_captions_view map to disconnectButton and liveCaptionsView; search the layout by the
      // ID shown here.
      id = AppResources.ViewIds.disconnect_button;
      ZMPrismButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.live_captions_view;
      PttLiveCaptionsView liveCaptionsView = ViewBindings.findChildViewById(rootView, id);
      if (liveCaptionsView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = AppResources.ViewIds.memberList;
      ZMPrismTextView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.micAndSpeakerAvatarLayout;
      FrameLayout micAndSpeakerAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (micAndSpeakerAvatarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mic_layout;
      PttMicroPhoneView micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.other_speaking_layout;
      PttOtherTalkingView otherSpeakingLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherSpeakingLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleCenter;
      ZMPrismConstraintLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleLeft;
      ZMPrismImageView panelTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pre_connected_layout;
      ZMPrismLinearLayout preConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (preConnectedLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_aic_icon;
      ZMPrismImageView titleAicIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleAicIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transcript_button;
      ZMPrismButton transcriptButton = ViewBindings.findChildViewById(rootView, id);
      if (transcriptButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_ready_description;
      ZMPrismTextView txtReadyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtReadyDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_ready_title;
      ZMPrismTextView txtReadyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReadyTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; if the layout root is not a
      // ZMPrismConstraintLayout, this cast throws ClassCastException.
      return new ZmPttChannelDetailFragmentBinding((ZMPrismConstraintLayout) rootView,
          audioSourceImage, channelNameTop, connectBtn, detailStatusBar, disconnectButton,
          guideline1, guideline2, liveCaptionsView, mask, memberList, micAndSpeakerAvatarLayout,
          micLayout, otherSpeakingLayout, panelTitleBar, panelTitleCenter, panelTitleLeft,
          preConnectedLayout, titleAicIcon, transcriptButton, txtReadyDescription, txtReadyTitle);
    }
    // Example: if the layout lacks transcript_button, every earlier lookup succeeds and id still
    // holds that ID on break. getResourceName then returns its full name in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it on to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
