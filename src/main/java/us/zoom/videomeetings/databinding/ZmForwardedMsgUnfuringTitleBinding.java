/*
 * Binds the zm_forwarded_msg_unfuring_title layout, a LinearLayout root whose bound children are a
 * Barrier, a ConstraintLayout, an avatar view, name, channel, edited and time texts, an info image
 * and a message text. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up the nine children in field order. It either builds the binding or throws an exception
 * that names the first id it could not find. The resulting fields are final and all belong to the
 * tree returned by getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMEllipsizeTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmForwardedMsgUnfuringTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper view; it is found by id and checked for null in the same
   * way as the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ZMPrismAvatarView zmForwardedAttributeAvatar;

  @NonNull
  public final ZMEllipsizeTextView zmForwardedAttributeChannel;

  @NonNull
  public final TextView zmForwardedAttributeEdited;

  /**
   * This container is bound as a required view like the leaf views, so a layout without this id
   * fails in bind.
   */
  @NonNull
  public final ConstraintLayout zmForwardedAttributeLayout;

  @NonNull
  public final ZMTextView zmForwardedAttributeName;

  @NonNull
  public final TextView zmForwardedAttributeTime;

  @NonNull
  public final ImageView zmForwardedInfo;

  @NonNull
  public final ZMTextView zmForwardedMessageTxt;

  /**
   * The constructor is private, and its argument order matches the order in which bind looks the
   * views up, starting with barrier.
   */
  private ZmForwardedMsgUnfuringTitleBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull ZMPrismAvatarView zmForwardedAttributeAvatar,
      @NonNull ZMEllipsizeTextView zmForwardedAttributeChannel,
      @NonNull TextView zmForwardedAttributeEdited,
      @NonNull ConstraintLayout zmForwardedAttributeLayout,
      @NonNull ZMTextView zmForwardedAttributeName, @NonNull TextView zmForwardedAttributeTime,
      @NonNull ImageView zmForwardedInfo, @NonNull ZMTextView zmForwardedMessageTxt) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.zmForwardedAttributeAvatar = zmForwardedAttributeAvatar;
    this.zmForwardedAttributeChannel = zmForwardedAttributeChannel;
    this.zmForwardedAttributeEdited = zmForwardedAttributeEdited;
    this.zmForwardedAttributeLayout = zmForwardedAttributeLayout;
    this.zmForwardedAttributeName = zmForwardedAttributeName;
    this.zmForwardedAttributeTime = zmForwardedAttributeTime;
    this.zmForwardedInfo = zmForwardedInfo;
    this.zmForwardedMessageTxt = zmForwardedMessageTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmForwardedMsgUnfuringTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmForwardedMsgUnfuringTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_forwarded_msg_unfuring_title, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmForwardedMsgUnfuringTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The barrier is looked up first, so a layout missing it fails here before any other view is
      // checked.
      id = AppResources.ids.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.ids.zm_forwarded_attribute_avatar;
      ZMPrismAvatarView zmForwardedAttributeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedAttributeAvatar == null) {
        break missingId;
      }

      id = AppResources.ids.zm_forwarded_attribute_channel;
      ZMEllipsizeTextView zmForwardedAttributeChannel = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedAttributeChannel == null) {
        break missingId;
      }

      id = AppResources.ids.zm_forwarded_attribute_edited;
      TextView zmForwardedAttributeEdited = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedAttributeEdited == null) {
        break missingId;
      }

      // Every lookup starts from rootView and searches its children's subtrees, so a view nested
      // inside a child group such as this ConstraintLayout is still found.
      id = AppResources.ids.zm_forwarded_attribute_layout;
      ConstraintLayout zmForwardedAttributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedAttributeLayout == null) {
        break missingId;
      }

      id = AppResources.ids.zm_forwarded_attribute_name;
      ZMTextView zmForwardedAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedAttributeName == null) {
        break missingId;
      }

      id = AppResources.ids.zm_forwarded_attribute_time;
      TextView zmForwardedAttributeTime = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedAttributeTime == null) {
        break missingId;
      }

      id = AppResources.ids.zm_forwarded_info;
      ImageView zmForwardedInfo = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedInfo == null) {
        break missingId;
      }

      id = AppResources.ids.zm_forwarded_message_txt;
      ZMTextView zmForwardedMessageTxt = ViewBindings.findChildViewById(rootView, id);
      if (zmForwardedMessageTxt == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ZmForwardedMsgUnfuringTitleBinding((LinearLayout) rootView, barrier,
          zmForwardedAttributeAvatar, zmForwardedAttributeChannel, zmForwardedAttributeEdited,
          zmForwardedAttributeLayout, zmForwardedAttributeName, zmForwardedAttributeTime,
          zmForwardedInfo, zmForwardedMessageTxt);
    }
    // Example: if barrier and the avatar are found but zm_forwarded_attribute_channel is not, id
    // holds the channel id here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
