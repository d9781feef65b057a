/*
 * Binds the session list row layout to typed fields: a LinearLayout root with an avatar, a
 * presence state view and an emoji-capable title text view. Both inflate methods delegate to bind.
 * bind checks the three IDs in order and builds the object only when all are present; otherwise it
 * throws, naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmMmSelectSessionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMSimpleEmojiTextView txtTitle;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private ZmMmSelectSessionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull IMPresenceStateView imgPresence,
      @NonNull ZMSimpleEmojiTextView txtTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgPresence = imgPresence;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the root gets parent-derived layout params and the
    // call returns the row itself.
    View root = inflater.inflate(R.layout.zm_mm_select_session_list_item, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectSessionListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the exception can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's ID.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This row's presence view is found under imgPresence, while the contacts row binding uses
      // presenceStateView for the same view type.
      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMSimpleEmojiTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ZmMmSelectSessionListItemBinding((LinearLayout) rootView, avatarView, imgPresence,
          txtTitle);
    }
    // Example: if avatarView is found but imgPresence is not, the message names imgPresence and
    // txtTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
