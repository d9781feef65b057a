/*
 * Inflates or wraps the zm_reaction_emoji_dialog layout and exposes eight views from it, including
 * a ViewStub and a custom ReactionEmojiSampleView. inflate builds the tree and delegates to bind,
 * which looks up seven children one at a time, in field order, and stops at the first that is
 * missing. One field, floatingViewWrapper, is not a child at all but the root LinearLayout itself.
 * A successful bind returns an instance whose fields are all non-null; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public final class ZmReactionEmojiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blank;

  @NonNull
  public final RelativeLayout emojiPanelLayout;

  @NonNull
  public final ViewStub emojiPanelViewStub;

  @NonNull
  public final LinearLayout floatingViewWrapper;

  @NonNull
  public final FrameLayout messageView;

  @NonNull
  public final ReactionEmojiSampleView reactionEmojiSampleView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewWrapper;

  @NonNull
  public static ZmReactionEmojiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionEmojiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attachToParent adds it here, so parent must be
    // non-null in that case.
    View root = inflater.inflate(AppResources.layout.zm_reaction_emoji_dialog, parent, false);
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

  private ZmReactionEmojiDialogBinding(@NonNull LinearLayout rootView, @NonNull View blank,
      @NonNull RelativeLayout emojiPanelLayout, @NonNull ViewStub emojiPanelViewStub,
      @NonNull LinearLayout floatingViewWrapper, @NonNull FrameLayout messageView,
      @NonNull ReactionEmojiSampleView reactionEmojiSampleView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout scrollViewWrapper) {
    this.rootView = rootView;
    this.blank = blank;
    this.emojiPanelLayout = emojiPanelLayout;
    this.emojiPanelViewStub = emojiPanelViewStub;
    this.floatingViewWrapper = floatingViewWrapper;
    this.messageView = messageView;
    this.reactionEmojiSampleView = reactionEmojiSampleView;
    this.scrollView = scrollView;
    this.scrollViewWrapper = scrollViewWrapper;
  }

  @NonNull
  public static ZmReactionEmojiDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is reassigned before every search, so the throw after the block always reports the lookup
    // that failed. For example, a layout lacking scroll_view_wrapper passes the six earlier
    // lookups and then fails with that resource name.
    missingId: {
      id = AppResources.ViewIds.blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_panel_layout;
      RelativeLayout emojiPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emoji_panel_view_stub;
      // A ViewStub removes itself from the hierarchy once inflated, so this lookup only succeeds
      // if bind runs before the stub is inflated.
      ViewStub emojiPanelViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelViewStub == null) {
        break missingId;
      }

      // No lookup is made here: the wrapper is the root cast to LinearLayout, so it and getRoot()
      // return the same object. id still names emoji_panel_view_stub, but it is reassigned before
      // the next possible break.
      LinearLayout floatingViewWrapper = (LinearLayout) rootView;

      id = AppResources.ViewIds.message_view;
      FrameLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reaction_emoji_sample_view;
      ReactionEmojiSampleView reactionEmojiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiSampleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scroll_view_wrapper;
      LinearLayout scrollViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWrapper == null) {
        break missingId;
      }

      // The root must be a LinearLayout, both for this cast and for the floatingViewWrapper cast
      // above.
      return new ZmReactionEmojiDialogBinding((LinearLayout) rootView, blank, emojiPanelLayout,
          emojiPanelViewStub, floatingViewWrapper, messageView, reactionEmojiSampleView, scrollView,
          scrollViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
