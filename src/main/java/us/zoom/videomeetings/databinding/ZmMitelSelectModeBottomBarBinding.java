/*
 * Binds a bottom bar layout rooted at a relative layout with three text views, exposing them and
 * the root as typed fields. inflate builds the root detached, adds it to parent when requested,
 * and hands it to bind. bind looks up the text views in order and reuses the root for
 * panelDeleteAll.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMitelSelectModeBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView markAsRead;

  /**
   * Same instance as the root returned by getRoot, not a separate child found by ID.
   */
  @NonNull
  public final RelativeLayout panelDeleteAll;

  @NonNull
  public final TextView select;

  private ZmMitelSelectModeBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView delete, @NonNull TextView markAsRead, @NonNull RelativeLayout panelDeleteAll,
      @NonNull TextView select) {
    this.rootView = rootView;
    this.delete = delete;
    this.markAsRead = markAsRead;
    this.panelDeleteAll = panelDeleteAll;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMitelSelectModeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMitelSelectModeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always receives the
    // layout's root; a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_mitel_select_mode_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMitelSelectModeBottomBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.markAsRead;
      TextView markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds markAsRead's ID; a cast failure surfaces as
      // ClassCastException rather than as a missing-view message.
      RelativeLayout panelDeleteAll = (RelativeLayout) rootView;

      id = AppResources.ViewIds.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ZmMitelSelectModeBottomBarBinding((RelativeLayout) rootView, delete, markAsRead,
          panelDeleteAll, select);
    }
    // For example, if delete and markAsRead are found but select is not, id is select's ID and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
