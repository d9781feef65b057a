/*
 * Binds the zm_pbx_chatmail_session_thread_msg_item layout to typed fields. The inflate overloads
 * inflate that resource and pass the root to bind; bind also accepts a root inflated by other
 * code. bind resolves fifteen required children by id in a fixed order, one of them a ViewStub,
 * and builds the holder only when all are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id that had no matching view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;

/**
 * Immutable set of view references for one inflated message item; only the static factory methods
 * create instances.
 */
public final class ZmPbxChatmailSessionThreadMsgItemBinding implements ViewBinding {
  /**
   * The root passed to bind, stored as a ZMPrismConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatar;

  @NonNull
  public final ZMPrismTextBadgeImageView badgeStatus;

  @NonNull
  public final ZMPrismButton btnResume;

  @NonNull
  public final AudioPlayerControllerButton btnToggle;

  @NonNull
  public final ZMPrismButton btnToggleTranscription;

  @NonNull
  public final ZMPrismImageView iconVoicemail;

  @NonNull
  public final ZMPrismImageView ivStatus;

  @NonNull
  public final ZMPrismConstraintLayout layoutDetail;

  @NonNull
  public final ZMPrismLinearLayout layoutMessageBody;

  @NonNull
  public final View leftBanner;

  @NonNull
  public final ZMPrismTextView tvDuration;

  @NonNull
  public final ZMPrismTextView tvMessage;

  @NonNull
  public final ZMPrismTextView tvName;

  @NonNull
  public final ZMPrismTextView tvTime;

  /**
   * Holds the stub as it was at bind time; once a ViewStub is inflated it removes itself from its
   * parent, so this reference then points at a view no longer in the tree.
   */
  @NonNull
  public final ViewStub vsTranscriptionView;

  /**
   * Reached only from bind after all fifteen lookups succeeded, so none of the arguments is null.
   */
  private ZmPbxChatmailSessionThreadMsgItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatar, @NonNull ZMPrismTextBadgeImageView badgeStatus,
      @NonNull ZMPrismButton btnResume, @NonNull AudioPlayerControllerButton btnToggle,
      @NonNull ZMPrismButton btnToggleTranscription, @NonNull ZMPrismImageView iconVoicemail,
      @NonNull ZMPrismImageView ivStatus, @NonNull ZMPrismConstraintLayout layoutDetail,
      @NonNull ZMPrismLinearLayout layoutMessageBody, @NonNull View leftBanner,
      @NonNull ZMPrismTextView tvDuration, @NonNull ZMPrismTextView tvMessage,
      @NonNull ZMPrismTextView tvName, @NonNull ZMPrismTextView tvTime,
      @NonNull ViewStub vsTranscriptionView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeStatus = badgeStatus;
    this.btnResume = btnResume;
    this.btnToggle = btnToggle;
    this.btnToggleTranscription = btnToggleTranscription;
    this.iconVoicemail = iconVoicemail;
    this.ivStatus = ivStatus;
    this.layoutDetail = layoutDetail;
    this.layoutMessageBody = layoutMessageBody;
    this.leftBanner = leftBanner;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vsTranscriptionView = vsTranscriptionView;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxChatmailSessionThreadMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated from one and nothing is attached; the caller
    // places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailSessionThreadMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the item's own root even when a parent is
    // passed; the parent only provides layout params.
    View root = inflater.inflate(AppResources.layout.zm_pbx_chatmail_session_thread_msg_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, otherwise this addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxChatmailSessionThreadMsgItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The labeled block lets any lookup jump to the error path with id still naming the failed
    // view; a complete run returns from inside the block.
    missingId: {
      // findChildViewById looks only among rootView's descendants, so every id here must be inside
      // this item's tree.
      id = AppResources.ViewIds.avatar;
      ZMPrismAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.badgeStatus;
      ZMPrismTextBadgeImageView badgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnResume;
      ZMPrismButton btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnToggle;
      AudioPlayerControllerButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnToggleTranscription;
      ZMPrismButton btnToggleTranscription = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleTranscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconVoicemail;
      ZMPrismImageView iconVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (iconVoicemail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivStatus;
      ZMPrismImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutDetail;
      ZMPrismConstraintLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutMessageBody;
      ZMPrismLinearLayout layoutMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftBanner;
      View leftBanner = ViewBindings.findChildViewById(rootView, id);
      if (leftBanner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDuration;
      ZMPrismTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMessage;
      ZMPrismTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvName;
      ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTime;
      ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // If the stub was already inflated before bind ran, it is gone from the tree, this lookup
      // returns null and bind throws for vsTranscriptionView.
      id = AppResources.ViewIds.vsTranscriptionView;
      ViewStub vsTranscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (vsTranscriptionView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ZMPrismConstraintLayout; a root of any other
      // type fails with ClassCastException.
      return new ZmPbxChatmailSessionThreadMsgItemBinding((ZMPrismConstraintLayout) rootView,
          avatar, badgeStatus, btnResume, btnToggle, btnToggleTranscription, iconVoicemail,
          ivStatus, layoutDetail, layoutMessageBody, leftBanner, tvDuration, tvMessage, tvName,
          tvTime, vsTranscriptionView);
    }
    // getResourceName converts the id into its full resource name for the message; with avatar and
    // tvTime both absent, only avatar is named, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
