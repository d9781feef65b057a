/*
 * Wraps the inflated zm_emoji_counts_item layout: a LinearLayout root holding a count TextView, an
 * ImageView and a CommonEmojiTextView. inflate builds the tree and calls bind. bind resolves the
 * three children by id and casts the root, then returns a binding or throws NullPointerException
 * naming the first child it could not find.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmEmojiCountsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emojiCount;

  @NonNull
  public final LinearLayout emojiCountsItem;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final CommonEmojiTextView emojiTextView;

  private ZmEmojiCountsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView emojiCount,
      @NonNull LinearLayout emojiCountsItem, @NonNull ImageView emojiImg,
      @NonNull CommonEmojiTextView emojiTextView) {
    this.rootView = rootView;
    this.emojiCount = emojiCount;
    this.emojiCountsItem = emojiCountsItem;
    this.emojiImg = emojiImg;
    this.emojiTextView = emojiTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmEmojiCountsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEmojiCountsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_emoji_counts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmEmojiCountsItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Unlike the other bindings, the first child is looked up before the root is cast. A layout
      // missing emojiCount therefore reports that id even if its root is not a LinearLayout.
      id = AppResources.ViewIds.emojiCount;
      TextView emojiCount = ViewBindings.findChildViewById(rootView, id);
      if (emojiCount == null) {
        break missingId;
      }

      // The root is stored both as rootView and as emojiCountsItem. It throws ClassCastException
      // if the root is another view type.
      LinearLayout emojiCountsItem = (LinearLayout) rootView;

      id = AppResources.ViewIds.emojiImg;
      ImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      // For example, if only emojiTextView is missing, id ends at emojiTextView after the first
      // two lookups succeed.
      id = AppResources.ViewIds.emojiTextView;
      CommonEmojiTextView emojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextView == null) {
        break missingId;
      }

      return new ZmEmojiCountsItemBinding((LinearLayout) rootView, emojiCount, emojiCountsItem,
          emojiImg, emojiTextView);
    }
    // Resolves id to its resource name for the message. id was assigned before every break, so it
    // is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
