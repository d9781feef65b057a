/*
 * Inflates or wraps an action-sheet layout with a ConstraintLayout root and exposes a cancel
 * Button, a ZMRecyclerView menu and a plain View spacer. inflate creates the tree and delegates to
 * bind, which casts the root first, then looks up the three children in order and throws a
 * NullPointerException naming the first id not found. actionSheetContainer is taken from the root
 * itself, so it and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmAicActionsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view here, so this field and rootView are one
   * instance.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  /**
   * Typed as plain View, so whatever view type carries this id in the layout is accepted.
   */
  @NonNull
  public final View spacePanel;

  private ZmAicActionsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList, @NonNull View spacePanel) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
    this.spacePanel = spacePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAicActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAicActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and passed to bind; attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_aic_actionsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAicActionsheetLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast happens before the child lookups, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Checked last; the spacer is reported missing only when btnCancel and menu_list were both
      // found.
      id = AppResources.ViewIds.spacePanel;
      View spacePanel = ViewBindings.findChildViewById(rootView, id);
      if (spacePanel == null) {
        break missingId;
      }

      // All three children were found; the root is cast again and is the same object as
      // actionSheetContainer.
      return new ZmAicActionsheetLayoutBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, menuList, spacePanel);
    }
    // Reached only through a break, with id left at the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
