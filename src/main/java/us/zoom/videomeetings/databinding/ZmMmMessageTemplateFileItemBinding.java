/*
 * Wraps a file-entry row, a RelativeLayout with an icon and two text lines, in a binding object.
 * The inflate overloads build the row from its layout resource and pass the root to bind. bind
 * finds icon, subTitle and title in that order, then either returns the binding or throws naming
 * the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateFileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public static ZmMmMessageTemplateFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without attaching it. The
    // explicit addView below does the attach, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmMmMessageTemplateFileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static ZmMmMessageTemplateFileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      // Reached only after all three lookups succeed; the root must be a RelativeLayout or the
      // cast throws.
      return new ZmMmMessageTemplateFileItemBinding((RelativeLayout) rootView, icon, subTitle,
          title);
    }
    // id still holds the lookup that failed. For example, if icon was found but subTitle was not,
    // this resolves the subTitle id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
