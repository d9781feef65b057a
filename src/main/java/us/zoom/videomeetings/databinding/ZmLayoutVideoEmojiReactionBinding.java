/*
 * Binds an emoji reaction layout under a LinearLayout root, giving typed access to ten child
 * views: several image views, a Lottie animation view, text views, a frame container and two
 * linear panels. The inflate overloads inflate the layout and pass the root to bind, which looks
 * up every child by id in a fixed order and builds the binding only when all ten exist. The first
 * missing id stops the lookups and is reported by name in a NullPointerException, so a layout
 * missing several views reveals only one per call.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoEmojiReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customEmoji;

  /**
   * Unlike the ImageView fields, this is Lottie's LottieAnimationView, which plays animations
   * rather than showing a static image.
   */
  @NonNull
  public final LottieAnimationView emojiAnim;

  @NonNull
  public final ImageView emojiNormal;

  @NonNull
  public final ImageView emojiNvf;

  @NonNull
  public final ZMCommonTextView emojiNvfText;

  @NonNull
  public final ImageView emojiRaiseHand;

  @NonNull
  public final TextView emojiRaiseHandRank;

  @NonNull
  public final FrameLayout emojiTextContainer;

  @NonNull
  public final LinearLayout panelEmojiNvf;

  @NonNull
  public final LinearLayout panelEmojiRaiseHand;

  /**
   * Only bind calls this private constructor, after every argument has been found non-null, so
   * each public field is set once and is never null.
   */
  private ZmLayoutVideoEmojiReactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customEmoji, @NonNull LottieAnimationView emojiAnim,
      @NonNull ImageView emojiNormal, @NonNull ImageView emojiNvf,
      @NonNull ZMCommonTextView emojiNvfText, @NonNull ImageView emojiRaiseHand,
      @NonNull TextView emojiRaiseHandRank, @NonNull FrameLayout emojiTextContainer,
      @NonNull LinearLayout panelEmojiNvf, @NonNull LinearLayout panelEmojiRaiseHand) {
    this.rootView = rootView;
    this.customEmoji = customEmoji;
    this.emojiAnim = emojiAnim;
    this.emojiNormal = emojiNormal;
    this.emojiNvf = emojiNvf;
    this.emojiNvfText = emojiNvfText;
    this.emojiRaiseHand = emojiRaiseHand;
    this.emojiRaiseHandRank = emojiRaiseHandRank;
    this.emojiTextContainer = emojiTextContainer;
    this.panelEmojiNvf = panelEmojiNvf;
    this.panelEmojiRaiseHand = panelEmojiRaiseHand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so the parent only shapes layout params. addView below
    // attaches when asked and throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(AppResources.layout.zm_layout_video_emoji_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoEmojiReactionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order from custom_emoji through panel_emoji_raise_hand, and each null
    // result breaks out with id still set. For example, if emoji_nvf_text is absent, the first
    // four lookups succeed, id holds emoji_nvf_text's id, and the remaining five are skipped.
    missingId: {
      id = AppResources.ViewIds.custom_emoji;
      ImageView customEmoji = ViewBindings.findChildViewById(rootView, id);
      if (customEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_anim;
      LottieAnimationView emojiAnim = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnim == null) {
        break missingId;
      }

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
      ZMCommonTextView emojiNvfText = ViewBindings.findChildViewById(rootView, id);
      if (emojiNvfText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_raise_hand;
      ImageView emojiRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (emojiRaiseHand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_raise_hand_rank;
      TextView emojiRaiseHandRank = ViewBindings.findChildViewById(rootView, id);
      if (emojiRaiseHandRank == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_text_container;
      FrameLayout emojiTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_emoji_nvf;
      LinearLayout panelEmojiNvf = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiNvf == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_emoji_raise_hand;
      LinearLayout panelEmojiRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiRaiseHand == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-id error.
      return new ZmLayoutVideoEmojiReactionBinding((LinearLayout) rootView, customEmoji, emojiAnim,
          emojiNormal, emojiNvf, emojiNvfText, emojiRaiseHand, emojiRaiseHandRank,
          emojiTextContainer, panelEmojiNvf, panelEmojiRaiseHand);
    }
    // getResourceName gives the package:type/entry form of id, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
