/*
 * Binds the zm_comment_split layout, a ConstraintLayout root with one required child, a plain View
 * exposed as divider. bind finds that child by id and throws a NullPointerException naming it when
 * it is missing; inflate goes through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCommentSplitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so any view type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public static ZmCommentSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCommentSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_comment_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmCommentSplitBinding(@NonNull ConstraintLayout rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @NonNull
  public static ZmCommentSplitBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can still read which id failed.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout.
      return new ZmCommentSplitBinding((ConstraintLayout) rootView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
