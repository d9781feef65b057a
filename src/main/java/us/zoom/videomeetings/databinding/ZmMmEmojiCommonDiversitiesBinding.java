/*
 * Binds the common-emoji diversities layout together with six ViewStub placeholders. Its
 * LinearLayout root is exposed twice, as getRoot() and as panelCommonEmojis. inflate produces the
 * tree, and bind finds each stub by ID before calling the private constructor. The first missing
 * stub ends binding with a NullPointerException naming its ID. The fields keep the stub objects
 * themselves, not the views a stub later inflates into.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmEmojiCommonDiversitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelCommonEmojis;

  /**
   * ViewStub.inflate removes the stub from its parent and returns the new view, so afterwards this
   * field still refers to the detached stub; keep the returned view to reach the inflated content.
   */
  @NonNull
  public final ViewStub subEmojiTextView;

  @NonNull
  public final ViewStub subEmojiTextView1;

  @NonNull
  public final ViewStub subEmojiTextView2;

  @NonNull
  public final ViewStub subEmojiTextView3;

  @NonNull
  public final ViewStub subEmojiTextView4;

  @NonNull
  public final ViewStub subEmojiTextView5;

  private ZmMmEmojiCommonDiversitiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelCommonEmojis, @NonNull ViewStub subEmojiTextView,
      @NonNull ViewStub subEmojiTextView1, @NonNull ViewStub subEmojiTextView2,
      @NonNull ViewStub subEmojiTextView3, @NonNull ViewStub subEmojiTextView4,
      @NonNull ViewStub subEmojiTextView5) {
    this.rootView = rootView;
    this.panelCommonEmojis = panelCommonEmojis;
    this.subEmojiTextView = subEmojiTextView;
    this.subEmojiTextView1 = subEmojiTextView1;
    this.subEmojiTextView2 = subEmojiTextView2;
    this.subEmojiTextView3 = subEmojiTextView3;
    this.subEmojiTextView4 = subEmojiTextView4;
    this.subEmojiTextView5 = subEmojiTextView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmEmojiCommonDiversitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmEmojiCommonDiversitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_emoji_common_diversities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Calling bind on a tree where a stub has already been inflated can fail, because that stub is
   * no longer in the hierarchy for its ID lookup to find.
   */
  @NonNull
  public static ZmMmEmojiCommonDiversitiesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // The root is cast first, before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all stubs are present.
      LinearLayout panelCommonEmojis = (LinearLayout) rootView;

      id = AppResources.ViewIds.subEmojiTextView;
      ViewStub subEmojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subEmojiTextView1;
      ViewStub subEmojiTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subEmojiTextView2;
      ViewStub subEmojiTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subEmojiTextView3;
      ViewStub subEmojiTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subEmojiTextView4;
      ViewStub subEmojiTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subEmojiTextView5;
      ViewStub subEmojiTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (subEmojiTextView5 == null) {
        break missingId;
      }

      // The first and second arguments are the same cast root, so panelCommonEmojis == getRoot()
      // for every instance.
      return new ZmMmEmojiCommonDiversitiesBinding((LinearLayout) rootView, panelCommonEmojis,
          subEmojiTextView, subEmojiTextView1, subEmojiTextView2, subEmojiTextView3,
          subEmojiTextView4, subEmojiTextView5);
    }
    // If subEmojiTextView3 is the first missing stub, id still holds its value here and the
    // message names that entry; later stubs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
