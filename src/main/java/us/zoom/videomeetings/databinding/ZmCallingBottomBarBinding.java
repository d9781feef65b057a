/*
 * Binds the accept/decline bar layout: a LinearLayout root, also exposed as panelBottomBar, and
 * two Buttons found under it. inflate passes the new root to bind. bind looks up btnAccept and
 * then btnDecline and throws naming the first one missing. The root is cast only after both
 * buttons are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCallingBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  /**
   * Same object as rootView. It is set by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout panelBottomBar;

  @NonNull
  public static ZmCallingBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallingBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens below, so bind receives this
    // layout's root.
    View root = inflater.inflate(AppResources.layout.zm_calling_bottom_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmCallingBottomBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDecline, @NonNull LinearLayout panelBottomBar) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.panelBottomBar = panelBottomBar;
  }

  @NonNull
  public static ZmCallingBottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both buttons are absent, the message names btnAccept, since it is searched first.
      id = AppResources.ViewIds.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      // Because this cast follows both lookups, a missing button is reported before a wrong root
      // type could surface as ClassCastException.
      LinearLayout panelBottomBar = (LinearLayout) rootView;
      return new ZmCallingBottomBarBinding((LinearLayout) rootView, btnAccept, btnDecline,
          panelBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
