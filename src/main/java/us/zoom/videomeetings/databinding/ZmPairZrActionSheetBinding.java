/*
 * Binds the zm_pair_zr_action_sheet layout, a ConstraintLayout root exposed both by getRoot and as
 * actionSheetContainer, with a cancel Button, a ZMRecyclerView list and a title TextView inside.
 * inflate creates and optionally attaches the root before calling bind, which looks up the three
 * children by id and throws, naming the first missing one.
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

public final class ZmPairZrActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final TextView pairTitle;

  @NonNull
  public static ZmPairZrActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPairZrActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not parent, is returned because attachToRoot is false; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pair_zr_action_sheet, parent, false);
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

  private ZmPairZrActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList, @NonNull TextView pairTitle) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
    this.pairTitle = pairTitle;
  }

  @NonNull
  public static ZmPairZrActionSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // actionSheetContainer is the root cast to ConstraintLayout, not a child lookup, so it and
      // getRoot return the same object; a root of another type throws ClassCastException before
      // any id is looked up.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = (ZMRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pairTitle;
      TextView pairTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairTitle == null) {
        break missingId;
      }

      return new ZmPairZrActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, menuList, pairTitle);
    }
    // id holds whichever of btnCancel, menu_list or pairTitle failed first; the ones after it are
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
