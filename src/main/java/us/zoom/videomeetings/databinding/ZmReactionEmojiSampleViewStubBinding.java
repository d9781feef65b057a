/*
 * Wraps the zm_reaction_emoji_sample_view_stub layout, whose root is itself a
 * ReactionEmojiSampleView. The class makes no child lookups, so rootView and stickerStub always
 * refer to that same view. inflate builds the tree and hands it to bind, which only checks it for
 * null and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public final class ZmReactionEmojiSampleViewStubBinding implements ViewBinding {
  @NonNull
  private final ReactionEmojiSampleView rootView;

  @NonNull
  public final ReactionEmojiSampleView stickerStub;

  @NonNull
  public static ZmReactionEmojiSampleViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionEmojiSampleViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true it is added here, which needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_reaction_emoji_sample_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ReactionEmojiSampleView getRoot() {
    return rootView;
  }

  private ZmReactionEmojiSampleViewStubBinding(@NonNull ReactionEmojiSampleView rootView,
      @NonNull ReactionEmojiSampleView stickerStub) {
    this.rootView = rootView;
    this.stickerStub = stickerStub;
  }

  @NonNull
  public static ZmReactionEmojiSampleViewStubBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // stickerStub is the root itself, not a child. A root of any other type throws
    // ClassCastException on this cast.
    ReactionEmojiSampleView stickerStub = (ReactionEmojiSampleView) rootView;

    return new ZmReactionEmojiSampleViewStubBinding((ReactionEmojiSampleView) rootView,
        stickerStub);
  }
}
