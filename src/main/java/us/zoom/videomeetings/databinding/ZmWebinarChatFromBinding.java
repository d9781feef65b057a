/*
 * Binds the zm_webinar_chat_from layout, rooted at a ConstraintLayout, to typed fields for an
 * avatar, a message header row, two FrameLayout containers and three text views. The inflate
 * overloads inflate without attaching, optionally add the root to a parent, and pass it to bind.
 * bind looks up the seven children in a fixed order and either builds the binding or throws a
 * NullPointerException with the resource name of the first absent view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Constructed only inside bind because the constructor is private; getRoot returns the
 * ConstraintLayout that bind received.
 */
public final class ZmWebinarChatFromBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout layoutMsgHead;

  @NonNull
  public final FrameLayout txtMsgContainer;

  @NonNull
  public final ZMCommonTextView txtMsgLabel;

  @NonNull
  public final ZMTextView txtMsgValue;

  @NonNull
  public final ZMCommonTextView txtPrivateStatus;

  @NonNull
  public final FrameLayout zappMsgContainer;

  @NonNull
  public static ZmWebinarChatFromBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWebinarChatFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent,
    // which bind depends on. Attachment, when asked for, is done on the next lines and then needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_webinar_chat_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmWebinarChatFromBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayout layoutMsgHead, @NonNull FrameLayout txtMsgContainer,
      @NonNull ZMCommonTextView txtMsgLabel, @NonNull ZMTextView txtMsgValue,
      @NonNull ZMCommonTextView txtPrivateStatus, @NonNull FrameLayout zappMsgContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layoutMsgHead = layoutMsgHead;
    this.txtMsgContainer = txtMsgContainer;
    this.txtMsgLabel = txtMsgLabel;
    this.txtMsgValue = txtMsgValue;
    this.txtPrivateStatus = txtPrivateStatus;
    this.zappMsgContainer = zappMsgContainer;
  }

  @NonNull
  public static ZmWebinarChatFromBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its ID in "id".
    int id;
    // Seven checks run in the listed order. With txtMsgLabel and zappMsgContainer both absent, id
    // still holds txtMsgLabel's value at the break, so only that name is reported.
    missingId: {
      id = AppResources.ViewIds.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutMsgHead;
      LinearLayout layoutMsgHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgHead == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgContainer;
      FrameLayout txtMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgLabel;
      ZMCommonTextView txtMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgValue;
      ZMTextView txtMsgValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgValue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPrivateStatus;
      ZMCommonTextView txtPrivateStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivateStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zappMsgContainer;
      FrameLayout zappMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (zappMsgContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven views are found, and it throws
      // ClassCastException if the root has another type.
      return new ZmWebinarChatFromBinding((ConstraintLayout) rootView, avatar, layoutMsgHead,
          txtMsgContainer, txtMsgLabel, txtMsgValue, txtPrivateStatus, zappMsgContainer);
    }
    // Maps the int ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
