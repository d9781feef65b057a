/*
 * Binds the existing muc item layout, whose LinearLayout root carries an avatar, a name, a message
 * and a time view. bind stores the same root in two fields, rootView and mucLayout, and looks up
 * the four children by id. If one is absent, it throws a NullPointerException with the first
 * missing view's resource name. Both inflate overloads end in bind, so a binding exists only when
 * all views are present.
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

public final class ExistingMucItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Same object as rootView; bind sets it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout mucLayout;

  @NonNull
  public final ZMSimpleEmojiTextView mucName;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public static ExistingMucItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingMucItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only shapes layout params and the
    // returned view is the item root. addView below attaches only when attachToParent is true, and
    // then parent must not be null.
    final View root = inflater.inflate(AppResources.layout.existing_muc_item, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ExistingMucItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull LinearLayout mucLayout,
      @NonNull ZMSimpleEmojiTextView mucName, @NonNull CommonEmojiTextView txtMessage,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.mucLayout = mucLayout;
    this.mucName = mucName;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ExistingMucItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root view itself is the muc layout.
      LinearLayout mucLayout = (LinearLayout) rootView;

      // No lookup happens for mucLayout, so it can never be the missing id; the checks run
      // avatarView, mucName, txtMessage, txtTime.
      id = AppResources.ViewIds.mucName;
      ZMSimpleEmojiTextView mucName = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (mucName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      CommonEmojiTextView txtMessage = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // rootView is also cast to LinearLayout in the mucLayout step. A root of another type
      // therefore throws ClassCastException there, right after avatarView is found and before
      // mucName is looked up.
      return new ExistingMucItemBinding((LinearLayout) rootView, avatarView, mucLayout, mucName,
          txtMessage, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
