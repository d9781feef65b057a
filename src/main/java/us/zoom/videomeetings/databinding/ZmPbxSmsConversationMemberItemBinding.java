/*
 * Binds one member row layout, zm_pbx_sms_conversation_member_item, whose root is a LinearLayout,
 * to eight typed child-view fields. inflate creates the row and hands it to bind. bind checks each
 * required id in a fixed order and either builds the object or throws for the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxSmsConversationMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The bottomDivider field and both placeholder fields are held as plain View, so bind accepts
   * any view type under those ids.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View firstItemPlaceholder;

  @NonNull
  public final ImageView ivTipArrow;

  @NonNull
  public final View lastItemPlaceholder;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final TextView txtCustomMessage;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  /**
   * Only bind calls this constructor, passing views by position. The three plain-View parameters
   * are interchangeable at compile time, so their order in bind's call must match this parameter
   * list.
   */
  private ZmPbxSmsConversationMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View bottomDivider,
      @NonNull View firstItemPlaceholder, @NonNull ImageView ivTipArrow,
      @NonNull View lastItemPlaceholder, @NonNull IMPresenceStateView presenceStateView,
      @NonNull TextView txtCustomMessage, @NonNull ZMSimpleEmojiTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomDivider = bottomDivider;
    this.firstItemPlaceholder = firstItemPlaceholder;
    this.ivTipArrow = ivTipArrow;
    this.lastItemPlaceholder = lastItemPlaceholder;
    this.presenceStateView = presenceStateView;
    this.txtCustomMessage = txtCustomMessage;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSmsConversationMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ZmPbxSmsConversationMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching happens only through addView below, and that
    // happens before bind, so a failed bind leaves the row attached.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_conversation_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A lookup that returns null breaks to the throw with id still set to that view's constant. For
   * example, if iv_tip_arrow is absent, the last two lookups are skipped and only iv_tip_arrow is
   * reported.
   */
  @NonNull
  public static ZmPbxSmsConversationMemberItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      // findChildViewById searches beneath rootView. A view found under the id but of another type
      // fails with ClassCastException at this assignment.
      final AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_divider;
      final View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.first_item_placeholder;
      final View firstItemPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPlaceholder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_tip_arrow;
      final ImageView ivTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.last_item_placeholder;
      final View lastItemPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (lastItemPlaceholder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.presenceStateView;
      final IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCustomMessage;
      final TextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      final ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZmPbxSmsConversationMemberItemBinding((LinearLayout) rootView, avatarView,
          bottomDivider, firstItemPlaceholder, ivTipArrow, lastItemPlaceholder, presenceStateView,
          txtCustomMessage, txtScreenName);
    }
    // getResourceName expands the failing id into its package:type/entry name for the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
