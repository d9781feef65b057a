/*
 * Wraps an item layout rooted in a ConstraintLayout that holds one ImageView and two TextViews.
 * inflate builds the view tree and forwards its root to bind. bind resolves icon, subTitle and
 * title in that order and throws on the first one that is missing, and the resulting binding only
 * exposes those references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateSingleLineIconFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ZmMmMessageTemplateSingleLineIconFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateSingleLineIconFileItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateSingleLineIconFileItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only sets the root's layout params; the view is attached just by the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_single_line_icon_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateSingleLineIconFileItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Looked up before title, so if both subTitle and title are absent the error names subTitle.
      id = AppResources.ViewIds.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after all lookups succeed, so a root of the wrong type that has all three
      // ids fails with ClassCastException rather than the missing-view error.
      return new ZmMmMessageTemplateSingleLineIconFileItemBinding((ConstraintLayout) rootView, icon,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
