/*
 * Wraps one inflated message-row layout and exposes its nine required child views as final fields,
 * so callers never repeat findViewById. bind looks up each child by resource id under a given view
 * and either builds the wrapper or throws, naming the first id it could not find. inflate adds the
 * layout's content to a parent and then binds that parent, so the parent becomes the root. Fields
 * are set once in the constructor and never change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageCallSendBinding implements ViewBinding {
  /**
   * The view that bind received; on the inflate path this is the caller's parent, not a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView imgCallType;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageCallSendBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView,
      @NonNull ImageView imgCallType, @NonNull ImageView imgStatus,
      @NonNull LinearLayout panelMessage, @NonNull LinearLayout panelMessageBody,
      @NonNull ProgressBar progressBar1, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull TextView txtMessage, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgCallType = imgCallType;
    this.imgStatus = imgStatus;
    this.panelMessage = panelMessage;
    this.panelMessageBody = panelMessageBody;
    this.progressBar1 = progressBar1;
    this.subMsgMetaView = subMsgMetaView;
    this.txtMessage = txtMessage;
    this.zmMmStarred = zmMmStarred;
  }

  /**
   * Returns the view the lookups were made under, as ViewBinding requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The nine lookups run in a fixed order and stop at the first absent view, so a layout lacking
   * both imgStatus and zm_mm_starred reports imgStatus, which is checked earlier. Each result is
   * assigned to a concrete view type, so a view with the right id but the wrong class fails with a
   * ClassCastException instead.
   */
  @NonNull
  public static ZmMessageCallSendBinding bind(@NonNull View view) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCallType;
      ImageView imgCallType = ViewBindings.findChildViewById(view, id);
      if (imgCallType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(view, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(view, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(view, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(view, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(view, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(view, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(view, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only after every lookup found its view, so each field of the result is non-null.
      return new ZmMessageCallSendBinding(view, avatarView, imgCallType, imgStatus, panelMessage,
          panelMessageBody, progressBar1, subMsgMetaView, txtMessage, zmMmStarred);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageCallSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check gives an exception naming parent before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content straight
    // into parent, which is why bind is given parent rather than a returned view.
    inflater.inflate(AppResources.layout.zm_message_call_send, parent);
    return ZmMessageCallSendBinding.bind(parent);
  }
}
