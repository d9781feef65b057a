/*
 * Binds the phone call message layout so its nine required child views become typed fields.
 * inflate adds the layout's views straight into a given parent and binds that parent, making it
 * the root. bind checks each id in field order and, at the first miss, throws with that id's
 * resource name. All fields are fixed in the private constructor, which bind calls only after
 * every lookup has succeeded.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePhoneCallBinding implements ViewBinding {
  /**
   * Typed as View because the root is the parent supplied to inflate or any view passed to bind,
   * not a view of one fixed class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView imgCallType;

  /**
   * Bound from the id no_access_warning_layout; preview_card_container and
   * vm_card_disabled_tip_label likewise feed the camel-case fields previewCardContainer and
   * vmCardDisabledTipLabel.
   */
  @NonNull
  public final AdaptWidthLinearLayout noAccessWarningLayout;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final FrameLayout previewCardContainer;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView vmCardDisabledTipLabel;

  private ZmMessagePhoneCallBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ImageView imgCallType,
      @NonNull AdaptWidthLinearLayout noAccessWarningLayout, @NonNull LinearLayout panelMessage,
      @NonNull LinearLayout panelMessageBody, @NonNull FrameLayout previewCardContainer,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtMessage,
      @NonNull TextView vmCardDisabledTipLabel) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgCallType = imgCallType;
    this.noAccessWarningLayout = noAccessWarningLayout;
    this.panelMessage = panelMessage;
    this.panelMessageBody = panelMessageBody;
    this.previewCardContainer = previewCardContainer;
    this.subMsgMetaView = subMsgMetaView;
    this.txtMessage = txtMessage;
    this.vmCardDisabledTipLabel = vmCardDisabledTipLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessagePhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent becomes the root, so a null parent is rejected
    // up front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent because a root is given; the returned view is not kept, since bind works
    // from parent.
    inflater.inflate(AppResources.layout.zm_message_phone_call, parent);
    // Lookups then cover every descendant of parent, so a view already under it with a matching id
    // can be found instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static ZmMessagePhoneCallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // With imgCallType present but panelMessage and txtMessage both absent, the block breaks at
    // panelMessage, and only that id is reported.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCallType;
      ImageView imgCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.no_access_warning_layout;
      AdaptWidthLinearLayout noAccessWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAccessWarningLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_card_container;
      FrameLayout previewCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewCardContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vm_card_disabled_tip_label;
      TextView vmCardDisabledTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vmCardDisabledTipLabel == null) {
        break missingId;
      }

      // All nine lookups found a view, so each argument is non-null as the constructor's
      // annotations require.
      return new ZmMessagePhoneCallBinding(rootView, avatarView, imgCallType, noAccessWarningLayout,
          panelMessage, panelMessageBody, previewCardContainer, subMsgMetaView, txtMessage,
          vmCardDisabledTipLabel);
    }
    // The message carries the resource name instead of the raw integer id; an id these resources
    // do not know throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
