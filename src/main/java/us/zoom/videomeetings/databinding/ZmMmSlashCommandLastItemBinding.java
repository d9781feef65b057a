/*
 * Binds the zm_mm_slash_command_last_item layout to three TextView fields under a LinearLayout
 * root. inflate creates the tree and defers to bind, which requires all three IDs to be present
 * and throws with the first missing one's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmSlashCommandLastItemBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slashCommandItemLastUsed;

  @NonNull
  public final TextView slashCommandItemLastUsedPrefix;

  @NonNull
  public final TextView slashCommandItemLastUsedTitle;

  private ZmMmSlashCommandLastItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slashCommandItemLastUsed,
      @NonNull TextView slashCommandItemLastUsedPrefix,
      @NonNull TextView slashCommandItemLastUsedTitle) {
    this.rootView = rootView;
    this.slashCommandItemLastUsed = slashCommandItemLastUsed;
    this.slashCommandItemLastUsedPrefix = slashCommandItemLastUsedPrefix;
    this.slashCommandItemLastUsedTitle = slashCommandItemLastUsedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No container is given, so the returned root is unattached.
   */
  @NonNull
  public static ZmMmSlashCommandLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSlashCommandLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attaching, when asked, happens through addView so bind
    // is given the layout root.
    View root = inflater.inflate(AppResources.layout.zm_mm_slash_command_last_item, parent, false);
    // A true attachToParent requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSlashCommandLastItemBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; the error path reads it after a break.
    int id;
    missingId: {
      id = AppResources.id.slash_command_item_last_used;
      TextView slashCommandItemLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemLastUsed == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_item_last_used_prefix;
      TextView slashCommandItemLastUsedPrefix = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemLastUsedPrefix == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the two lookups above both succeeded.
      id = AppResources.id.slash_command_item_last_used_title;
      TextView slashCommandItemLastUsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandItemLastUsedTitle == null) {
        break missingId;
      }

      return new ZmMmSlashCommandLastItemBinding((LinearLayout) rootView, slashCommandItemLastUsed,
          slashCommandItemLastUsedPrefix, slashCommandItemLastUsedTitle);
    }
    // Resolves the failed ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
