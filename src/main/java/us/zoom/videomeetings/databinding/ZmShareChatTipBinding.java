/*
 * Binds the zm_share_chat_tip layout, a CardView root with an ImageView and a ZMTextView, to a
 * typed object. bind looks up the icon first and the message second and throws on the first
 * missing one; the inflate overloads just produce a root for bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmShareChatTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Field names are camelCase forms of the snake_case ids, so zm_share_chat_icon in the layout
   * fills zmShareChatIcon.
   */
  @NonNull
  public final ImageView zmShareChatIcon;

  @NonNull
  public final ZMTextView zmShareChatMsg;

  private ZmShareChatTipBinding(@NonNull CardView rootView, @NonNull ImageView zmShareChatIcon,
      @NonNull ZMTextView zmShareChatMsg) {
    this.rootView = rootView;
    this.zmShareChatIcon = zmShareChatIcon;
    this.zmShareChatMsg = zmShareChatMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmShareChatTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareChatTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_share_chat_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmShareChatTipBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the icon lookup breaks first, so the exception names
    // zm_share_chat_icon and the message id is never checked.
    missingId: {
      id = AppResources.id.zm_share_chat_icon;
      ImageView zmShareChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmShareChatIcon == null) {
        break missingId;
      }

      id = AppResources.id.zm_share_chat_msg;
      ZMTextView zmShareChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (zmShareChatMsg == null) {
        break missingId;
      }

      return new ZmShareChatTipBinding((CardView) rootView, zmShareChatIcon, zmShareChatMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
