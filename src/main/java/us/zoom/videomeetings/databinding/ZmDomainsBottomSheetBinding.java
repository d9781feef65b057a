/*
 * Binds the views of one inflated layout with a RelativeLayout root to six typed fields, among
 * them a ZMRecyclerView, two ZMTextViews, an ImageView and a nested RelativeLayout. Both inflate
 * overloads route to bind. bind looks up each child in the order written and builds the binding
 * only when all six are present. A missing child ends in a NullPointerException naming that
 * child's resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDomainsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ZMRecyclerView list;

  @NonNull
  public final ZMTextView title;

  @NonNull
  public final ZMTextView titleBtn;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public static ZmDomainsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the returned view is the layout root that bind expects, not
   * parent. Attaching is done afterwards with addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ZmDomainsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_domains_bottom_sheet, parent, false);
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

  private ZmDomainsBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull ZMRecyclerView list, @NonNull ZMTextView title, @NonNull ZMTextView titleBtn,
      @NonNull ImageView titleIcon, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.list = list;
    this.title = title;
    this.titleBtn = titleBtn;
    this.titleIcon = titleIcon;
    this.top = top;
  }

  /**
   * Searches the ids in declaration order and breaks out at the first null. For example, if only
   * titleIcon is missing, btnClose, list, title and titleBtn are found, top is never searched, and
   * the message names titleIcon.
   */
  @NonNull
  public static ZmDomainsBottomSheetBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list;
      ZMRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBtn;
      ZMTextView titleBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // rootView is cast only here, after all six lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new ZmDomainsBottomSheetBinding((RelativeLayout) rootView, btnClose, list, title,
          titleBtn, titleIcon, top);
    }
    // id still holds the value set just before the failing lookup, which lets the message name the
    // right resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
