/*
 * Wraps the root LinearLayout of zm_comment_split_meta; the layout exposes no children, so bind
 * only null-checks and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmCommentSplitMetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ZmCommentSplitMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCommentSplitMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the parent here only supplies layout params and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_comment_split_meta, parent, false);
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

  private ZmCommentSplitMetaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmCommentSplitMetaBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose getRoot returns
    // null despite its @NonNull mark.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmCommentSplitMetaBinding((LinearLayout) rootView);
  }
}
