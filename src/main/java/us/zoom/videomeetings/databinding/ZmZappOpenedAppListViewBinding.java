/*
 * Binds the opened-app list sheet: a ConstraintLayout root holding a recycler view for the menu
 * and a title text. The same root object is exposed twice, through getRoot and as
 * actionSheetContainer. inflate builds the layout detached, optionally adds it to a parent and
 * hands the new root to bind. bind then finds the two children below the root, menuList first.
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

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmZappOpenedAppListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ZMTextView titleText;

  private ZmZappOpenedAppListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull ZMRecyclerView menuList,
      @NonNull ZMTextView titleText) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.menuList = menuList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappOpenedAppListViewBinding bind(@NonNull View rootView) {
    int id;
    // actionSheetContainer comes from a cast rather than a lookup, so it can never be the reported
    // missing view; a root of another type throws ClassCastException before any search.
    missingId: {
      // The root layout doubles as the action sheet container.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.menuList;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Reached only after menuList was found, so a break here reports titleText.
      id = AppResources.ViewIds.titleText;
      ZMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both the root argument and actionSheetContainer are the same object, so changes made
      // through either field affect the one view.
      return new ZmZappOpenedAppListViewBinding((ConstraintLayout) rootView, actionSheetContainer,
          menuList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappOpenedAppListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, which leaves the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmZappOpenedAppListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_zapp_opened_app_list_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
