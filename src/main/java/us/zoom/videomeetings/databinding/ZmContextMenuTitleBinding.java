/*
 * Binds the zm_context_menu_title layout: a LinearLayout root with two required text views,
 * contextMenuTitle and subInfo. inflate loads the layout and passes the root to bind, which finds
 * both texts or throws naming the first one missing. The fields are final and set once, so the
 * holder keeps the same views for its lifetime.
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
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmContextMenuTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contextMenuTitle;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public static ZmContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContextMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches separately after inflating, so the inflater uses parent only for layout params.
    final var inflated = inflater.inflate(AppResources.layout.zm_context_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(inflated);
    }
    return bind(inflated);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmContextMenuTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contextMenuTitle, @NonNull TextView subInfo) {
    this.rootView = rootView;
    this.contextMenuTitle = contextMenuTitle;
    this.subInfo = subInfo;
  }

  @NonNull
  public static ZmContextMenuTitleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // contextMenuTitle is checked before subInfo, so if both are missing the message names
    // contextMenuTitle.
    missingId: {
      id = ViewIds.contextMenuTitle;
      TextView contextMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuTitle == null) {
        break missingId;
      }

      id = ViewIds.subInfo;
      TextView subInfo = ViewBindings.findChildViewById(rootView, id);
      if (subInfo == null) {
        break missingId;
      }

      // Both texts exist here; a root that is not a LinearLayout fails the cast.
      return new ZmContextMenuTitleBinding((LinearLayout) rootView, contextMenuTitle, subInfo);
    }
    // Gives the missing ID as a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
