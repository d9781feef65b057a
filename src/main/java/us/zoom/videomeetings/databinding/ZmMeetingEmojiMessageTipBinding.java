/*
 * Binds a LinearLayout-rooted layout with two image views and two text views to typed fields, so
 * callers reach those children without their own lookups. Callers can inflate, which builds the
 * view tree and then hands its root to bind, or they can call bind on a tree they already have.
 * bind looks up each child below the root in a fixed order and throws on the first one it cannot
 * find, so a binding that is returned has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMeetingEmojiMessageTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCustomEmoji;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CommonEmojiTextView txtEmoji;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public static ZmMeetingEmojiMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingEmojiMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent rather
    // than the new view, and bind needs the new root; the parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(AppResources.layout.zm_meeting_emoji_message_tip, parent, false);
    // attachToParent true needs a non-null parent; the one-argument inflate passes null together
    // with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMeetingEmojiMessageTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCustomEmoji, @NonNull ImageView imgIcon,
      @NonNull CommonEmojiTextView txtEmoji, @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.imgCustomEmoji = imgCustomEmoji;
    this.imgIcon = imgIcon;
    this.txtEmoji = txtEmoji;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static ZmMeetingEmojiMessageTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming exactly the view
    // that was missing, and the message below reports that view.
    missingId: {
      id = AppResources.ViewIds.imgCustomEmoji;
      ImageView imgCustomEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmoji;
      CommonEmojiTextView txtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (txtEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ZmMeetingEmojiMessageTipBinding((LinearLayout) rootView, imgCustomEmoji, imgIcon,
          txtEmoji, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
