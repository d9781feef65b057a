/*
 * Binds a layout whose ConstraintLayout root holds two required children: an
 * IMDirectoryRecyclerView and an IMMMConnectAlertView. inflate builds the tree, optionally adds it
 * to a parent, and passes it to bind. bind looks both up by id, directoryRecyclerView first. It
 * either returns a binding with the two references or throws NullPointerException with the name of
 * the id not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.IMDirectoryRecyclerView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * A view binding which corresponds to zm_contact_list layout file.
 */
public final class ZmContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare this class, or a subclass, at this id; a different view class there
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final IMDirectoryRecyclerView directoryRecyclerView;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public static ZmContactListBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmContactListBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is added to it separately below.
    View root = layoutInflater.inflate(AppResources.layout.zm_contact_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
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

  private ZmContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMDirectoryRecyclerView directoryRecyclerView,
      @NonNull IMMMConnectAlertView panelConnectionAlert) {
    this.rootView = rootView;
    this.directoryRecyclerView = directoryRecyclerView;
    this.panelConnectionAlert = panelConnectionAlert;
  }

  @NonNull
  public static ZmContactListBinding bind(@NonNull View rootView) {
    // id holds the view id that was being looked up when a lookup fails
    int id;
    // If directoryRecyclerView is missing, panelConnectionAlert is never looked up, so the error
    // names only the first absent view.
    missingId: {
      id = AppResources.ViewIds.directoryRecyclerView;
      IMDirectoryRecyclerView directoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (directoryRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ZmContactListBinding((ConstraintLayout) rootView, directoryRecyclerView, panelConnectionAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
