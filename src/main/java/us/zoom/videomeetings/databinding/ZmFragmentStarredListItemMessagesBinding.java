/*
 * Gives typed references to the five child views of a starred-messages row. inflate builds the row
 * and hands it to bind, which checks each required id in turn. bind returns the binding when all
 * five are found and otherwise throws for the first absent one. Some id names are shared with the
 * other starred row layout, but here the avatar id is bound as an AvatarView.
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

public final class ZmFragmentStarredListItemMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtNoteCount;

  /**
   * Its id name is also used by the other starred row binding, but the generic lookup result is
   * assigned to AvatarView here. A view of an unrelated class under this id therefore fails with
   * ClassCastException, not a missing-view error.
   */
  @NonNull
  public final AvatarView zmStarredListItemAvatarView;

  @NonNull
  public final TextView zmStarredListItemName;

  @NonNull
  public final ImageView zmStarredListItemStarBtn;

  private ZmFragmentStarredListItemMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNoteBubble, @NonNull TextView txtNoteCount,
      @NonNull AvatarView zmStarredListItemAvatarView, @NonNull TextView zmStarredListItemName,
      @NonNull ImageView zmStarredListItemStarBtn) {
    this.rootView = rootView;
    this.txtNoteBubble = txtNoteBubble;
    this.txtNoteCount = txtNoteCount;
    this.zmStarredListItemAvatarView = zmStarredListItemAvatarView;
    this.zmStarredListItemName = zmStarredListItemName;
    this.zmStarredListItemStarBtn = zmStarredListItemStarBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentStarredListItemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentStarredListItemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and addView below does it instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_starred_list_item_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentStarredListItemMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = AppResources.id.txtNoteCount;
      TextView txtNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteCount == null) {
        break missingId;
      }

      id = AppResources.id.zm_starred_list_item_avatarView;
      AvatarView zmStarredListItemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemAvatarView == null) {
        break missingId;
      }

      id = AppResources.id.zm_starred_list_item_Name;
      TextView zmStarredListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemName == null) {
        break missingId;
      }

      id = AppResources.id.zm_starred_list_item_star_btn;
      ImageView zmStarredListItemStarBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStarredListItemStarBtn == null) {
        break missingId;
      }

      return new ZmFragmentStarredListItemMessagesBinding((LinearLayout) rootView, txtNoteBubble,
          txtNoteCount, zmStarredListItemAvatarView, zmStarredListItemName, zmStarredListItemStarBtn);
    }
    // Converts the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
