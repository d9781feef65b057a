/*
 * Binds the loading row layout, a LinearLayout root holding one ProgressBar. inflate builds the
 * tree and bind resolves the bar by id, throwing if it is not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxNewChatmailLoadingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ZmPbxNewChatmailLoadingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxNewChatmailLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxNewChatmailLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_pbx_new_chatmail_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxNewChatmailLoadingItemBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.progressBar;
    // With a single required child, the null check is done inline rather than with a labelled
    // block.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      // Turns the numeric id into its resource name, so the exception text says which view was
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ZmPbxNewChatmailLoadingItemBinding((LinearLayout) rootView, progressBar);
  }
}
