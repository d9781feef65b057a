/*
 * Binds the zm_mm_slash_command_popup layout to its LinearLayout root, a LinearLayout named
 * progress and a ListView. inflate creates the tree and calls bind, which looks up both children
 * in order and throws naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmSlashCommandPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, not a progress widget; bind requires the view under the progress ID to be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ListView slashCommandListView;

  private ZmMmSlashCommandPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout progress, @NonNull ListView slashCommandListView) {
    this.rootView = rootView;
    this.progress = progress;
    this.slashCommandListView = slashCommandListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSlashCommandPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSlashCommandPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; with attach false the inflater returns the
    // popup's own root for bind.
    View root = inflater.inflate(AppResources.layout.zm_mm_slash_command_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSlashCommandPopupBinding bind(@NonNull View rootView) {
    // Names the ID being searched, read by the throw after a failed lookup.
    int id;
    missingId: {
      id = AppResources.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.slash_command_listView;
      ListView slashCommandListView = ViewBindings.findChildViewById(rootView, id);
      if (slashCommandListView == null) {
        break missingId;
      }

      return new ZmMmSlashCommandPopupBinding((LinearLayout) rootView, progress,
          slashCommandListView);
    }
    // Example: if slash_command_listView is absent, progress is found first, id then holds the
    // list ID, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
