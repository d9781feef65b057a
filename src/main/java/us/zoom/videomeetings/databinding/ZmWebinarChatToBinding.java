/*
 * Binds the webinar chat message row layout, whose root is a ConstraintLayout, to typed fields.
 * The fields cover its avatar, message header, text and app message containers, label, value and
 * private status views. The inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and pass the root to bind. bind can also be called directly on a view
 * inflated elsewhere. It finds all seven children by id in field order and returns a binding only
 * if none is missing; otherwise it throws, naming the first absent id.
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

public final class ZmWebinarChatToBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot(). bind casts the passed view to ConstraintLayout,
   * so a root of another type fails with ClassCastException.
   */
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

  private ZmWebinarChatToBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the result is detached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ZmWebinarChatToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent by hand only when attachToParent is
   * true, which needs a non-null parent. The new view then goes through bind, so a layout lacking
   * any required id fails here as well.
   */
  @NonNull
  public static ZmWebinarChatToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_webinar_chat_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWebinarChatToBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the failure message can name the missing view.
    int id;
    // A labeled block serves as the failure path: any null lookup breaks out while id still holds
    // the id just tried.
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

      // The root cast happens only after all seven children were found, so a missing child is
      // reported before a wrong root type.
      return new ZmWebinarChatToBinding((ConstraintLayout) rootView, avatar, layoutMsgHead,
          txtMsgContainer, txtMsgLabel, txtMsgValue, txtPrivateStatus, zappMsgContainer);
    }
    // Turns the failed id into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
