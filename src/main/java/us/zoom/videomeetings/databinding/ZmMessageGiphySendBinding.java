/*
 * Binds the views of the sent Giphy message layout to typed fields so callers can reach them
 * without their own lookups. Both `inflate` overloads inflate that layout and then pass its top
 * view to `bind`. `bind` looks up each required child by ID in a fixed order and builds the
 * binding only if all of them are found. If any is missing, it throws a `NullPointerException`
 * naming that ID. The top view is itself the content layout, so two fields refer to one object.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageGiphySendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView giphyAvatar;

  @NonNull
  public final FrameLayout giphyContainer;

  /**
   * This is not a child lookup. It is the same object as `rootView`, because `bind` casts the top
   * view itself into this field.
   */
  @NonNull
  public final ConstraintLayout giphyContentLinear;

  @NonNull
  public final ZMGifView giphyGifView;

  @NonNull
  public final TextView giphyMessageName;

  @NonNull
  public final LinearLayout giphyPanelPlaceHolder;

  @NonNull
  public final LinearLayout giphyPanelProgress;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout msgViewBody;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Only `bind` calls this constructor, and it does so after every lookup has succeeded. So every
   * field holds a non-null view from the moment the binding exists.
   */
  private ZmMessageGiphySendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView giphyAvatar, @NonNull FrameLayout giphyContainer,
      @NonNull ConstraintLayout giphyContentLinear, @NonNull ZMGifView giphyGifView,
      @NonNull TextView giphyMessageName, @NonNull LinearLayout giphyPanelPlaceHolder,
      @NonNull LinearLayout giphyPanelProgress, @NonNull ImageView imgStatus,
      @NonNull LinearLayout msgViewBody, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.giphyAvatar = giphyAvatar;
    this.giphyContainer = giphyContainer;
    this.giphyContentLinear = giphyContentLinear;
    this.giphyGifView = giphyGifView;
    this.giphyMessageName = giphyMessageName;
    this.giphyPanelPlaceHolder = giphyPanelPlaceHolder;
    this.giphyPanelProgress = giphyPanelProgress;
    this.imgStatus = imgStatus;
    this.msgViewBody = msgViewBody;
    this.subMsgMetaView = subMsgMetaView;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The new top view gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ZmMessageGiphySendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageGiphySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with `attach` set to false. This lets the parent supply layout params
    // while `inflate` still returns the layout's own top view. Attaching is done below as a
    // separate step. If `attachToParent` is true and `parent` is null, `addView` throws a
    // `NullPointerException`.
    View root = inflater.inflate(AppResources.layout.zm_message_giphy_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageGiphySendBinding bind(@NonNull View rootView) {
    // `id` is set before each lookup, so that after a break it still holds the ID that failed and
    // can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this labeled block, which skips the return and
    // falls through to the throw. Lookups run in a fixed order, so only the first missing view is
    // reported. For example, if both `imgStatus` and `msgViewBody` are absent, the message names
    // `imgStatus`.
    missingId: {
      id = AppResources.ViewIds.giphy_avatar;
      ZMPrismAvatarView giphyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giphyAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.giphy_container;
      FrameLayout giphyContainer = ViewBindings.findChildViewById(rootView, id);
      if (giphyContainer == null) {
        break missingId;
      }

      // The top view must be a `ConstraintLayout`. If it is not, this cast throws
      // `ClassCastException` here, before the remaining IDs are checked.
      ConstraintLayout giphyContentLinear = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.giphy_gifView;
      ZMGifView giphyGifView = ViewBindings.findChildViewById(rootView, id);
      if (giphyGifView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.giphy_message_name;
      TextView giphyMessageName = ViewBindings.findChildViewById(rootView, id);
      if (giphyMessageName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.giphy_panel_place_holder;
      LinearLayout giphyPanelPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (giphyPanelPlaceHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.giphy_panel_progress;
      LinearLayout giphyPanelProgress = ViewBindings.findChildViewById(rootView, id);
      if (giphyPanelProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.msgViewBody;
      LinearLayout msgViewBody = ViewBindings.findChildViewById(rootView, id);
      if (msgViewBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // The root is cast again for the `rootView` field, so this argument and `giphyContentLinear`
      // are the same view.
      return new ZmMessageGiphySendBinding((ConstraintLayout) rootView, giphyAvatar, giphyContainer,
          giphyContentLinear, giphyGifView, giphyMessageName, giphyPanelPlaceHolder,
          giphyPanelProgress, imgStatus, msgViewBody, subMsgMetaView, zmMmStarred);
    }
    // `getResourceName` turns the numeric ID into its full resource name, so the message shows a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
