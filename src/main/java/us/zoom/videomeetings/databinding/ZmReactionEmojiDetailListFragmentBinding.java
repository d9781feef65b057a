/*
 * Inflates or wraps the zm_reaction_emoji_detail_list_fragment layout, whose root is a
 * NestedScrollView, and exposes a RecyclerView and a ProgressBar found inside it. inflate builds
 * the tree and passes it to bind, which looks up both children in turn. bind either returns a
 * binding with all fields non-null or throws a NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmReactionEmojiDetailListFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public static ZmReactionEmojiDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionEmojiDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added here
    // instead, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_reaction_emoji_detail_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ZmReactionEmojiDetailListFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView listView, @NonNull ProgressBar loadingProgress) {
    this.rootView = rootView;
    this.listView = listView;
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static ZmReactionEmojiDetailListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The block's only exits are the return or a break. A break skips straight to the throw with
    // id still set to the failed lookup. For example, if list_view is present but loading_progress
    // is absent, the message names the loading_progress resource.
    missingId: {
      id = AppResources.ViewIds.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new ZmReactionEmojiDetailListFragmentBinding((NestedScrollView) rootView, listView,
          loadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
