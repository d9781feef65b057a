/*
 * Binds a layout whose root is a LinearLayout holding an avatar, a status image, a progress bar, a
 * meta-info view, two text views and a starred image, giving typed access to each. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding or throws on the first id it cannot find. The root is exposed twice, through
 * getRoot and through panelMsgLayout, and both refer to the same object.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.component.features.chat.UI.message.messagetitle.CommMsgMetaInfoView;
import us.zoom.videomeetings.AppResources;

public final class ZmMessageTextSendMataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Same object as rootView: bind fills this field by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout panelMsgLayout;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView subtxtMessage;

  @NonNull
  public final TextView txtMessageEditTimeOld;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageTextSendMataBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgStatus, @NonNull LinearLayout panelMsgLayout,
      @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView subtxtMessage,
      @NonNull TextView txtMessageEditTimeOld, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.panelMsgLayout = panelMsgLayout;
    this.panelTextMessage = panelTextMessage;
    this.progressBar1 = progressBar1;
    this.subMsgMetaView = subMsgMetaView;
    this.subtxtMessage = subtxtMessage;
    this.txtMessageEditTimeOld = txtMessageEditTimeOld;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageTextSendMataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageTextSendMataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it; inflation
    // always stays detached, and attaching is left to addView below so that the returned root is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_message_text_send_mata, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageTextSendMataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the id that
    // failed. The lookup order decides which view is reported when several are absent: with both
    // avatarView and imgStatus missing, only avatarView is named.
    missingId: {
      id = AppResources.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because findChildViewById searches only the root's
      // children and their descendants, never the root itself. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout panelMsgLayout = (LinearLayout) rootView;

      id = AppResources.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = AppResources.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.id.subtxtMessage;
      TextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = AppResources.id.txtMessage_edit_time_old;
      TextView txtMessageEditTimeOld = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTimeOld == null) {
        break missingId;
      }

      id = AppResources.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageTextSendMataBinding((LinearLayout) rootView, avatarView, imgStatus,
          panelMsgLayout, panelTextMessage, progressBar1, subMsgMetaView, subtxtMessage,
          txtMessageEditTimeOld, zmMmStarred);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // so a layout that has avatarView but lacks imgStatus produces a message ending in the
    // imgStatus entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
