/*
 * Binds the encrypted-data info item layout to a ConstraintLayout root with a divider, a subtitle
 * and a title. Both inflate overloads reach bind, which resolves the three children in the order
 * divider, tvSubTitle, tvTitle and passes them to the private constructor. On the first missing
 * child, bind throws a NullPointerException carrying that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmItemEncryptDataInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ZmItemEncryptDataInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemEncryptDataInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the layout params declared in the layout be
    // resolved against the parent without attaching the view yet.
    View root = inflater.inflate(AppResources.layout.zm_item_encrypt_data_info_item, parent, false);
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

  private ZmItemEncryptDataInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmItemEncryptDataInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      // divider is kept as a plain View, so the layout can use any view type for it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three fields are non-null once this returns, matching their @NonNull annotations.
      return new ZmItemEncryptDataInfoItemBinding((ConstraintLayout) rootView, divider, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
