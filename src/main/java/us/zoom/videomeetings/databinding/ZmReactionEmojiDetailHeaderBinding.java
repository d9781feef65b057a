/*
 * Inflates or wraps the zm_reaction_emoji_detail_header layout and exposes its LinearLayout root
 * plus four required child views as final fields. Callers either call inflate, which builds the
 * view tree and then hands it to bind, or call bind on a tree they already have. Both paths end in
 * the private constructor, so every instance holds non-null views. bind fails fast with a
 * NullPointerException naming the first child id it cannot find.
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

public final class ZmReactionEmojiDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView normalEmojiText;

  @NonNull
  public static ZmReactionEmojiDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is built without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionEmojiDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the root itself; attachment happens just
    // below, and only on request. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_reaction_emoji_detail_header, parent, false);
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

  private ZmReactionEmojiDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explanationText, @NonNull ImageView image, @NonNull TextView nameText,
      @NonNull TextView normalEmojiText) {
    this.rootView = rootView;
    this.explanationText = explanationText;
    this.image = image;
    this.nameText = nameText;
    this.normalEmojiText = normalEmojiText;
  }

  @NonNull
  public static ZmReactionEmojiDetailHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its search, so a break leaves id naming the view that was not
    // found. For example, if explanationText and image are found but nameText is not, id equals
    // AppResources.ViewIds.nameText when the exception below is built.
    missingId: {
      id = AppResources.ViewIds.explanationText;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normalEmojiText;
      TextView normalEmojiText = ViewBindings.findChildViewById(rootView, id);
      if (normalEmojiText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ZmReactionEmojiDetailHeaderBinding((LinearLayout) rootView, explanationText, image,
          nameText, normalEmojiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
