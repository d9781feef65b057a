/*
 * Binds the reaction layout's three ImageViews, one TextView and an inner LinearLayout panel to
 * typed fields. The one-argument inflate passes a null parent, and the three-argument form may
 * attach the result. Both end in bind, which checks the five IDs in declaration order. If one is
 * absent, bind throws a NullPointerException carrying the resource name of the first missing ID.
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

public final class ZmVideoEmojiReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emojiNormal;

  @NonNull
  public final ImageView emojiNvf;

  @NonNull
  public final TextView emojiNvfText;

  @NonNull
  public final ImageView emojiRaiseHand;

  /**
   * The generic lookup returns whatever view has this ID. A view of another class there surfaces
   * as a ClassCastException in bind rather than as a missing-ID error.
   */
  @NonNull
  public final LinearLayout panelEmojiNvf;

  @NonNull
  public static ZmVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_video_emoji_reaction, parent, false);
    // When this is true, parent must be non-null because addView is called on it directly.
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

  private ZmVideoEmojiReactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emojiNormal, @NonNull ImageView emojiNvf,
      @NonNull TextView emojiNvfText, @NonNull ImageView emojiRaiseHand,
      @NonNull LinearLayout panelEmojiNvf) {
    this.rootView = rootView;
    this.emojiNormal = emojiNormal;
    this.emojiNvf = emojiNvf;
    this.emojiNvfText = emojiNvfText;
    this.emojiRaiseHand = emojiRaiseHand;
    this.panelEmojiNvf = panelEmojiNvf;
  }

  @NonNull
  public static ZmVideoEmojiReactionBinding bind(@NonNull View rootView) {
    int id;
    // If emoji_normal resolves but emoji_nvf does not, id still holds emoji_nvf's value when the
    // break jumps past the constructor. getResourceName therefore reports that ID, and the three
    // remaining lookups never run.
    missingId: {
      id = AppResources.ViewIds.emoji_normal;
      ImageView emojiNormal = ViewBindings.findChildViewById(rootView, id);
      if (emojiNormal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_nvf;
      ImageView emojiNvf = ViewBindings.findChildViewById(rootView, id);
      if (emojiNvf == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_nvf_text;
      TextView emojiNvfText = ViewBindings.findChildViewById(rootView, id);
      if (emojiNvfText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_raise_hand;
      ImageView emojiRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (emojiRaiseHand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_emoji_nvf;
      LinearLayout panelEmojiNvf = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiNvf == null) {
        break missingId;
      }

      return new ZmVideoEmojiReactionBinding((LinearLayout) rootView, emojiNormal, emojiNvf,
          emojiNvfText, emojiRaiseHand, panelEmojiNvf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
