/*
 * Binds the zm_mm_slash_command_not_in_channel_divider layout to an ImageView and a TextView under
 * a LinearLayout root. It follows the inflate-then-bind path, and bind fails with the name of the
 * first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmSlashCommandNotInChannelDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotInChannelTip;

  @NonNull
  public final TextView tvDivider;

  private ZmMmSlashCommandNotInChannelDividerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotInChannelTip, @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.ivNotInChannelTip = ivNotInChannelTip;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSlashCommandNotInChannelDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSlashCommandNotInChannelDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root, not the parent. Attaching
    // is done below only when asked, and then parent must not be null.
    View root = inflater.inflate(AppResources.layout.zm_mm_slash_command_not_in_channel_divider, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSlashCommandNotInChannelDividerBinding bind(@NonNull View rootView) {
    // Set to each ID before its lookup, so after a break it names the view not found.
    int id;
    missingId: {
      id = AppResources.id.iv_not_in_channel_tip;
      ImageView ivNotInChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNotInChannelTip == null) {
        break missingId;
      }

      // Reached only when iv_not_in_channel_tip was found; if tv_divider is missing, the message
      // names tv_divider.
      id = AppResources.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ZmMmSlashCommandNotInChannelDividerBinding((LinearLayout) rootView,
          ivNotInChannelTip, tvDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
