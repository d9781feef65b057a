/*
 * Wraps the zm_dialog_conference_barge_menu layout, whose root is a RelativeLayout, in an object
 * exposing its title, cancel button, content container, two dividers and a ZMRecyclerView list as
 * final fields. inflate builds the tree and delegates to bind. bind resolves each child in a fixed
 * order and throws a NullPointerException naming the first missing id; only when every child is
 * found does it call the private constructor. The fields are assigned once and never change, and
 * instances share no state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogConferenceBargeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final View dividerList;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ZmDialogConferenceBargeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params, so
    // the container the root is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogConferenceBargeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_dialog_conference_barge_menu, parent, false);
    if (attachToParent) {
      // Reached only after inflation, so a non-null parent has already supplied layout params;
      // with attachToParent true the parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmDialogConferenceBargeMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull View dividerList,
      @NonNull View dividerTitle, @NonNull ZMRecyclerView menuList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.dividerList = dividerList;
    this.dividerTitle = dividerTitle;
    this.menuList = menuList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmDialogConferenceBargeMenuBinding bind(@NonNull View rootView) {

    // ID: btnCancel
    int i_btnCancel = AppResources.ViewIds.btnCancel;
    TextView btnCancel = ViewBindings.findChildViewById(rootView, i_btnCancel);
    // The id is turned into its resource name only on failure, so the message names the missing
    // view and the normal path does no name lookup.
    if (btnCancel == null) {
      String missingId = rootView.getResources().getResourceName(i_btnCancel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: content_layout
    int i_content_layout = AppResources.ViewIds.content_layout;
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, i_content_layout);
    if (contentLayout == null) {
      String missingId = rootView.getResources().getResourceName(i_content_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // dialogView is not looked up: it is the root itself cast to RelativeLayout, so dialogView and
    // getRoot() are the same object. A root of another type fails here with ClassCastException
    // before the remaining lookups run.
    RelativeLayout dialogView = (RelativeLayout) rootView;

    // ID: divider_list
    int i_divider_list = AppResources.ViewIds.divider_list;
    View dividerList = ViewBindings.findChildViewById(rootView, i_divider_list);
    if (dividerList == null) {
      String missingId = rootView.getResources().getResourceName(i_divider_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: divider_title
    int i_divider_title = AppResources.ViewIds.divider_title;
    View dividerTitle = ViewBindings.findChildViewById(rootView, i_divider_title);
    if (dividerTitle == null) {
      String missingId = rootView.getResources().getResourceName(i_divider_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: menu_list
    int i_menu_list = AppResources.ViewIds.menu_list;
    ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, i_menu_list);
    if (menuList == null) {
      String missingId = rootView.getResources().getResourceName(i_menu_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: tvTitle
    int i_tvTitle = AppResources.ViewIds.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, i_tvTitle);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(i_tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root is cast again for rootView; every child passed here has already been checked
    // non-null.
    return new ZmDialogConferenceBargeMenuBinding((RelativeLayout) rootView, btnCancel,
        contentLayout, dialogView, dividerList, dividerTitle, menuList, tvTitle);
  }
}
