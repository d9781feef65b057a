/*
 * Gives typed, fixed references to the ten child views of the reaction emoji sample layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and hand the new root to
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * child by id in a fixed order. It throws at the first one that is absent, so the private
 * constructor only ever receives a complete set of views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZmMmReactionEmojiSampleViewBinding implements ViewBinding {
  /**
   * The inflated root itself. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RelativeLayout delActionLayout;

  /**
   * emoji1 through emoji6 are six separate fields rather than an array, so code that fills or
   * clears them must name each one.
   */
  @NonNull
  public final TextView emoji1;

  @NonNull
  public final TextView emoji2;

  @NonNull
  public final TextView emoji3;

  @NonNull
  public final TextView emoji4;

  @NonNull
  public final TextView emoji5;

  @NonNull
  public final TextView emoji6;

  @NonNull
  public final RelativeLayout moreActionLayout;

  /**
   * Private, so every instance comes from bind after each argument has been found non-null. It
   * only stores the references, and since all fields are final they never change afterwards.
   */
  private ZmMmReactionEmojiSampleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDel, @NonNull ImageView btnMore,
      @NonNull RelativeLayout delActionLayout, @NonNull TextView emoji1, @NonNull TextView emoji2,
      @NonNull TextView emoji3, @NonNull TextView emoji4, @NonNull TextView emoji5,
      @NonNull TextView emoji6, @NonNull RelativeLayout moreActionLayout) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnMore = btnMore;
    this.delActionLayout = delActionLayout;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.moreActionLayout = moreActionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmReactionEmojiSampleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container from which to build layout params for the root,
    // and the view is left detached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmReactionEmojiSampleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is refused here and done by hand below, because inflating with attach set to true
    // would return the parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_mm_reaction_emoji_sample_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so that
      // combination is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmReactionEmojiSampleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the id
      // of the view that was not found.
      id = us.zoom.videomeetings.R.id.btn_del;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.delActionLayout;
      RelativeLayout delActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (delActionLayout == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.emoji1;
      TextView emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.emoji2;
      TextView emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.emoji3;
      TextView emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.emoji4;
      TextView emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.emoji5;
      TextView emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.emoji6;
      TextView emoji6 = ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.moreActionLayout;
      RelativeLayout moreActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreActionLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ZmMmReactionEmojiSampleViewBinding((LinearLayout) rootView, btnDel, btnMore,
          delActionLayout, emoji1, emoji2, emoji3, emoji4, emoji5, emoji6, moreActionLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, an
    // absent btn_more yields a message ending in id/btn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
