/*
 * Binds a RelativeLayout row from the zm_directory_contact_request_item layout to typed fields: a
 * count LinearLayout, two ImageViews, a ZMSimpleEmojiTextView, a TextView, and the root itself
 * again as rlGroup. The inflate overloads produce the root and pass it to bind. bind checks five
 * children by id in order and builds the binding only if all exist; otherwise it throws with the
 * first missing view's name.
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

public final class ZmDirectoryContactRequestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contactCountLayout;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView imgCateExpand;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final ZMSimpleEmojiTextView txtCateName;

  @NonNull
  public final TextView txtCount;

  /**
   * bind passes the same RelativeLayout as both rootView and rlGroup, so changes made through
   * either field affect one view.
   */
  private ZmDirectoryContactRequestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contactCountLayout, @NonNull ImageView dot,
      @NonNull ImageView imgCateExpand, @NonNull RelativeLayout rlGroup,
      @NonNull ZMSimpleEmojiTextView txtCateName, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.contactCountLayout = contactCountLayout;
    this.dot = dot;
    this.imgCateExpand = imgCateExpand;
    this.rlGroup = rlGroup;
    this.txtCateName = txtCateName;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDirectoryContactRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDirectoryContactRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only shapes the root's layout parameters, and
    // attachToParent set to true requires a non-null parent for the addView call below.
    View root = inflater.inflate(AppResources.layout.zm_directory_contact_request_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDirectoryContactRequestItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Five lookups follow. If dot and txtCount are both missing, the message names dot, because
      // the block is left at the first failure.
      id = AppResources.ViewIds.contactCountLayout;
      LinearLayout contactCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactCountLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCateExpand;
      ImageView imgCateExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgCateExpand == null) {
        break missingId;
      }

      // Unlike the five children, rlGroup is the root cast directly, so it has no lookup and no
      // null check, and it leaves id unchanged.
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

      return new ZmDirectoryContactRequestItemBinding((RelativeLayout) rootView,
          contactCountLayout, dot, imgCateExpand, rlGroup, txtCateName, txtCount);
    }
    // Converts the last assigned id into its resource name for the message; the thrown
    // NullPointerException carries no other detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
