/*
 * Gives typed access to the zm_message_call_receive layout: avatar, call-type and status icons,
 * message text, meta view, starred icon, header stub, and the panels and barrier around them.
 * inflate requires a parent, adds the layout's content to it and binds that parent, so the parent
 * becomes the root. bind looks up each of the ten child IDs below the root in declaration order.
 * On the first one missing, it throws a NullPointerException carrying that ID's resource name, so
 * the private constructor is only called once all ten were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageCallReceiveBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate it is the caller's parent, not a newly inflated
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Layout helper from ConstraintLayout, bound like the visible children so its presence is
   * checked too.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView imgCallType;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtMessage;

  /**
   * Holds the ViewStub itself; once inflated, the stub leaves the hierarchy, so inflated content
   * is reached through the stub's inflate result, not this field.
   */
  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageCallReceiveBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView,
      @NonNull Barrier barrierBottom, @NonNull ImageView imgCallType, @NonNull ImageView imgStatus,
      @NonNull LinearLayout panelMessage, @NonNull LinearLayout panelMessageBody,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtMessage,
      @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.imgCallType = imgCallType;
    this.imgStatus = imgStatus;
    this.panelMessage = panelMessage;
    this.panelMessageBody = panelMessageBody;
    this.subMsgMetaView = subMsgMetaView;
    this.txtMessage = txtMessage;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes id before searching, so when the labeled block is left early, id names the
   * failed view; if the avatar is missing, for instance, no later IDs are tried.
   */
  @NonNull
  public static ZmMessageCallReceiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCallType;
      ImageView imgCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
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

      id = AppResources.ViewIds.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Several parameters share the ImageView or LinearLayout type, so a reordering here would
      // compile and silently swap fields.
      return new ZmMessageCallReceiveBinding(rootView, avatarView, barrierBottom, imgCallType,
          imgStatus, panelMessage, panelMessageBody, subMsgMetaView, txtMessage, vsHeader,
          zmMmStarred);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageCallReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at run time; this check throws before inflation
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated content to parent, and bind then
    // runs on parent itself.
    inflater.inflate(AppResources.layout.zm_message_call_receive, parent);
    return bind(parent);
  }
}
