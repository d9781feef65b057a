/*
 * Wraps an inflated webinar chat title bar layout and exposes its required child views as typed
 * fields. Both inflate overloads end in bind, which can also be called on a view inflated
 * elsewhere. bind looks up each child by id and builds the binding only when all of them are
 * found. A missing child aborts with a NullPointerException naming that view's resource. The root
 * view itself doubles as the panelTitleBar field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmWebinarChatTitleBinding implements ViewBinding {
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView btnChatMute;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so getRoot()
   * and this field refer to one view.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final ZMCommonTextView txtModeration;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so instances come only from bind, after every required child has been found.
   */
  private ZmWebinarChatTitleBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull Button btnBack, @NonNull ImageView btnChatMute,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ConstraintLayout title,
      @NonNull ZMCommonTextView txtModeration, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChatMute = btnChatMute;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.txtModeration = txtModeration;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWebinarChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when attachToParent is true; parent is still
   * passed so the root gets layout params suited to it. When attachToParent is true, parent must
   * be non-null or addView throws.
   */
  @NonNull
  public static ZmWebinarChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_webinar_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWebinarChatTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the failure message can name the missing view.
    int id;
    // Each lookup sets id before searching and breaks out of this block on failure, so the code
    // after the block sees the id of the first missing view. Lookups run in field order.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnChatMute;
      ImageView btnChatMute = ViewBindings.findChildViewById(rootView, id);
      if (btnChatMute == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a ZMIOSStyleTitlebarLayout, or this cast throws
      // ClassCastException before the remaining children are checked.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      id = AppResources.ViewIds.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmWebinarChatTitleBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack,
          btnChatMute, panelTitleBar, title, txtModeration, txtTitle);
    }
    // Reached only through a break. getResourceName turns the id into a package:id/name string, so
    // a missing txtTitle gives a message ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
