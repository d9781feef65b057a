/*
 * Binds the zm_change_channel_type layout, whose root is a LinearLayout. bind fetches two
 * ImageViews, two LinearLayout panels, a ZMPrismDefaultTopBar and a TextView by ID in a fixed
 * order. A binding is built only when all six views are found. The inflate overloads create the
 * views and then defer to bind, and any missing view ends binding with a NullPointerException
 * naming its resource ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmChangeChannelTypeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPrivateGroupType;

  @NonNull
  public final ImageView imgPublicGroupType;

  @NonNull
  public final LinearLayout panelPrivateGroup;

  @NonNull
  public final LinearLayout panelPublicGroup;

  /**
   * Typed as ZMPrismDefaultTopBar, so a view of another class under topBar makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtUnreadHintDes;

  @NonNull
  public static ZmChangeChannelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChangeChannelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent.
    // That lets bind receive the layout root in both cases.
    View root = inflater.inflate(AppResources.layout.zm_change_channel_type, parent, false);
    // With a true flag, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChangeChannelTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run image views first, then panels, top bar and text. If imgPrivateGroupType is
    // missing, the error names it even when later views are also absent.
    missingId: {
      id = AppResources.ViewIds.imgPrivateGroupType;
      ImageView imgPrivateGroupType = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivateGroupType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPublicGroupType;
      ImageView imgPublicGroupType = ViewBindings.findChildViewById(rootView, id);
      if (imgPublicGroupType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPrivateGroup;
      LinearLayout panelPrivateGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelPrivateGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPublicGroup;
      LinearLayout panelPublicGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelPublicGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUnreadHintDes;
      TextView txtUnreadHintDes = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadHintDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmChangeChannelTypeBinding((LinearLayout) rootView, imgPrivateGroupType,
          imgPublicGroupType, panelPrivateGroup, panelPublicGroup, topBar, txtUnreadHintDes);
    }
    // Reached only via break; the resource name in the message points straight at the missing
    // view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmChangeChannelTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPrivateGroupType, @NonNull ImageView imgPublicGroupType,
      @NonNull LinearLayout panelPrivateGroup, @NonNull LinearLayout panelPublicGroup,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtUnreadHintDes) {
    this.rootView = rootView;
    this.imgPrivateGroupType = imgPrivateGroupType;
    this.imgPublicGroupType = imgPublicGroupType;
    this.panelPrivateGroup = panelPrivateGroup;
    this.panelPublicGroup = panelPublicGroup;
    this.topBar = topBar;
    this.txtUnreadHintDes = txtUnreadHintDes;
  }
}
