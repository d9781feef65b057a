/*
 * Maps the zm_contacts_emoji_item layout onto typed fields: an image, a shortcut label and a
 * ViewStub for deferred sub-content. inflate inflates the layout and passes the root to bind. bind
 * either builds the binding from all three views or throws naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmContactsEmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView shortcut;

  /**
   * Holds the stub itself. After ViewStub.inflate replaces the stub in the hierarchy this field
   * still points at the detached stub, so the inflated view has to come from inflate's return
   * value.
   */
  @NonNull
  public final ViewStub subEmojiTextView;

  private ZmContactsEmojiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView shortcut, @NonNull ViewStub subEmojiTextView) {
    this.rootView = rootView;
    this.image = image;
    this.shortcut = shortcut;
    this.subEmojiTextView = subEmojiTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactsEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactsEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately so the returned view is always the inflated root, with
    // LayoutParams taken from parent.
    View root = inflater.inflate(AppResources.layout.zm_contacts_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactsEmojiItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shortcut;
      TextView shortcut = ViewBindings.findChildViewById(rootView, id);
      if (shortcut == null) {
        break missingId;
      }

      // This lookup succeeds only while the stub has not been inflated, because inflating removes
      // the stub from the tree.
      id = AppResources.ViewIds.subEmojiTextView;
      ViewStub subEmojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of another type gets a
      // ClassCastException after all three lookups pass.
      return new ZmContactsEmojiItemBinding((LinearLayout) rootView, image, shortcut,
          subEmojiTextView);
    }
    // Example: with image present and shortcut absent, id is AppResources.ViewIds.shortcut here,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
