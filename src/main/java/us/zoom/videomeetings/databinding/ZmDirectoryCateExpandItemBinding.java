/*
 * Binds a RelativeLayout row from the zm_directory_cate_expand_item layout to typed fields: two
 * ImageViews, a count LinearLayout, a ZMSimpleEmojiTextView and two TextViews, plus the root
 * itself exposed as rlGroup. Callers inflate it through either inflate overload or hand an
 * existing root to bind. bind collects each child by id in a fixed order and builds the binding
 * only when none is missing; otherwise it throws with the missing view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmDirectoryCateExpandItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final LinearLayout contactCountLayout;

  @NonNull
  public final ImageView imgCateExpand;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final ZMSimpleEmojiTextView txtCateName;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtUnreadCount;

  /**
   * bind passes the same object as rootView and rlGroup, so getRoot() and rlGroup are two
   * references to one view.
   */
  private ZmDirectoryCateExpandItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRefresh, @NonNull LinearLayout contactCountLayout,
      @NonNull ImageView imgCateExpand, @NonNull RelativeLayout rlGroup,
      @NonNull ZMSimpleEmojiTextView txtCateName, @NonNull TextView txtCount,
      @NonNull TextView txtUnreadCount) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.contactCountLayout = contactCountLayout;
    this.imgCateExpand = imgCateExpand;
    this.rlGroup = rlGroup;
    this.txtCateName = txtCateName;
    this.txtCount = txtCount;
    this.txtUnreadCount = txtUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDirectoryCateExpandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDirectoryCateExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself. When attachToParent is true, the
    // next step adds the row to parent, which must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_directory_cate_expand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDirectoryCateExpandItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contactCountLayout;
      LinearLayout contactCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactCountLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCateExpand;
      ImageView imgCateExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgCateExpand == null) {
        break missingId;
      }

      // rlGroup is the root itself, not a looked-up child, so it needs no null check and does not
      // change id. A failed cast here throws ClassCastException before txtCateName is searched.
      RelativeLayout rlGroup = (RelativeLayout) rootView;

      id = AppResources.ViewIds.txtCateName;
      ZMSimpleEmojiTextView txtCateName = ViewBindings.findChildViewById(rootView, id);
      if (txtCateName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // txtUnreadCount is checked last, so a layout missing only this view fails after every other
      // lookup has succeeded, and its name is the one in the message.
      id = AppResources.ViewIds.txtUnreadCount;
      TextView txtUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadCount == null) {
        break missingId;
      }

      // rootView is cast again to the same RelativeLayout type as rlGroup, so both constructor
      // arguments are one instance.
      return new ZmDirectoryCateExpandItemBinding((RelativeLayout) rootView, btnRefresh,
          contactCountLayout, imgCateExpand, rlGroup, txtCateName, txtCount, txtUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
