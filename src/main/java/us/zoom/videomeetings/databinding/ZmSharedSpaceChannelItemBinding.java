/*
 * Binds the shared-space channel item layout, giving typed access to an avatar, a name view, a
 * message view and a time view under a LinearLayout root. inflate turns the layout into a tree and
 * passes it to bind, which checks the children in order and builds the instance. The root is
 * exposed through getRoot and also as mucLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmSharedSpaceChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ZMPrismAvatarView avatarView;
  /**
   * Refers to the root LinearLayout itself, not to a child view.
   */
  @NonNull
  public final LinearLayout mucLayout;
  @NonNull
  public final ZMSimpleEmojiTextView mucName;
  @NonNull
  public final CommonEmojiTextView txtMessage;
  @NonNull
  public final TextView txtTime;
  private ZmSharedSpaceChannelItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView,
      @NonNull LinearLayout mucLayout,
      @NonNull ZMSimpleEmojiTextView mucName,
      @NonNull CommonEmojiTextView txtMessage,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.mucLayout = mucLayout;
    this.mucName = mucName;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static ZmSharedSpaceChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ZmSharedSpaceChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked, so the returned binding always wraps the
    // item root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_shared_space_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static ZmSharedSpaceChannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }
      // Taken by cast after avatarView was found. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout mucLayout = (LinearLayout) rootView;
      id = AppResources.ViewIds.mucName;
      ZMSimpleEmojiTextView mucName = ViewBindings.findChildViewById(rootView, id);
      if (mucName == null) {
        break missingId;
      }
      id = AppResources.ViewIds.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }
      id = AppResources.ViewIds.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      return new ZmSharedSpaceChannelItemBinding((LinearLayout) rootView, avatarView, mucLayout,
          mucName, txtMessage, txtTime);
    }
    // id still names the lookup that came back null, so if only txtTime is absent, the message
    // reports txtTime's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
