/*
 * Binds a dialog layout whose RelativeLayout root is itself one of the bound fields. The other
 * eight fields are children found by id: two Buttons, a ConstraintLayout, a LinearLayout, a
 * ZMRecyclerView, two TextViews and a ZMCommonTextView. The inflate overloads end in bind, which
 * looks up children in a fixed order and constructs the binding only if all are found. rootView
 * and dialogView end up referring to the same view object, so getRoot and the public dialogView
 * field return the same instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDropVoicemailContextMenuDialogBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. In bind it is the same object as dialogView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Not found by id: bind fills it with the root view itself, so it is never null once the binding
   * exists.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final LinearLayout emptyItem;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * Inflates without a parent, so the root has no container-supplied layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ZmDropVoicemailContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation does not attach, so the returned view is the dialog root that bind casts. Attaching
   * is done afterwards with addView, which dereferences parent when attachToParent is true.
   */
  @NonNull
  public static ZmDropVoicemailContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_drop_voicemail_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is passed as both rootView and dialogView, so both fields hold one object.
   */
  private ZmDropVoicemailContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSend,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout dialogView,
      @NonNull LinearLayout emptyItem, @NonNull ZMRecyclerView menuList,
      @NonNull TextView menuText, @NonNull TextView txtSubTitle,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.emptyItem = emptyItem;
    this.menuList = menuList;
    this.menuText = menuText;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Lookups run in the order below. The root is cast to RelativeLayout partway through, after
   * content_layout is found but before empty_item is searched. For example, a root of another type
   * with btnCancel, btnSend and content_layout present throws ClassCastException there, even if
   * later ids are also missing.
   */
  @NonNull
  public static ZmDropVoicemailContextMenuDialogBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Ids such as content_layout, empty_item, menu_list and menu_text use underscores, while
      // their fields use camelCase. Only the id is used for the lookup.
      id = AppResources.ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root has no separate lookup: it is taken directly by cast. A cast failure here ends
      // bind with ClassCastException instead of the missing-view message.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = AppResources.ViewIds.empty_item;
      LinearLayout emptyItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // dialogView fills both the root parameter and the dialogView parameter, so no second cast
      // of rootView is needed.
      return new ZmDropVoicemailContextMenuDialogBinding(dialogView, btnCancel, btnSend,
          contentLayout, dialogView, emptyItem, menuList, menuText, txtSubTitle, txtTitle);
    }
    // Reached only through a break, so id names the child whose lookup failed. A failed cast never
    // reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
