/*
 * Binds the shared-screens action sheet layout, exposing its cancel button, header text and menu
 * list as typed fields. inflate produces the view tree and passes it to bind, which checks each
 * required child and builds the instance. The root ConstraintLayout doubles as
 * actionSheetContainer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedScreensActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Same object as the root; bind casts rootView into it instead of searching.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;
  @NonNull
  public final Button btnCancel;
  @NonNull
  public final TextView header;
  @NonNull
  public final ZMRecyclerView menuList;
  private ZmSharedScreensActionSheetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer,
      @NonNull Button btnCancel,
      @NonNull TextView header,
      @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.header = header;
    this.menuList = menuList;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static ZmSharedScreensActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ZmSharedScreensActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_shared_screens_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static ZmSharedScreensActionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout fails with ClassCastException before
      // any child lookup.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = AppResources.ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }
      return new ZmSharedScreensActionSheetBinding((ConstraintLayout) rootView,
          actionSheetContainer, btnCancel, header, menuList);
    }
    // Reached only on break, with id holding the first missing view. For example, if btnCancel and
    // header were found but the list was not, id holds menu_list, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
