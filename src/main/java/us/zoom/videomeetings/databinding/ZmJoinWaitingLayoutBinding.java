/*
 * Binds the zm_join_waiting_layout layout, whose root is a ZMDialogRootLayout, exposing two
 * buttons and a title text as required children. The zmJoinLayout field is the root itself rather
 * than a looked-up child, so it and getRoot return the same object. inflate hands the new tree to
 * bind, which resolves the three children by id and throws with the first missing resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDialogRootLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmJoinWaitingLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMDialogRootLayout rootView;

  @NonNull
  public final Button joinLeftBtn;

  @NonNull
  public final Button joinRightBtn;

  @NonNull
  public final ZMCommonTextView joinTitle;

  /**
   * This is the same instance as rootView; it is filled by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final ZMDialogRootLayout zmJoinLayout;

  @NonNull
  public static ZmJoinWaitingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, with attach false. When
   * attachToParent is true, the root is then added to the parent by hand.
   */
  @NonNull
  public static ZmJoinWaitingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_join_waiting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMDialogRootLayout getRoot() {
    return rootView;
  }

  private ZmJoinWaitingLayoutBinding(@NonNull ZMDialogRootLayout rootView,
      @NonNull Button joinLeftBtn, @NonNull Button joinRightBtn,
      @NonNull ZMCommonTextView joinTitle, @NonNull ZMDialogRootLayout zmJoinLayout) {
    this.rootView = rootView;
    this.joinLeftBtn = joinLeftBtn;
    this.joinRightBtn = joinRightBtn;
    this.joinTitle = joinTitle;
    this.zmJoinLayout = zmJoinLayout;
  }

  @NonNull
  public static ZmJoinWaitingLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // Each id is stored before its search, so a break leaves id naming the child just missed. For
    // example, a layout without joinRightBtn reports that id and never looks up joinTitle.
    missingId: {
      id = AppResources.ids.joinLeftBtn;
      Button joinLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinLeftBtn == null) {
        break missingId;
      }

      id = AppResources.ids.joinRightBtn;
      Button joinRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinRightBtn == null) {
        break missingId;
      }

      id = AppResources.ids.joinTitle;
      ZMCommonTextView joinTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. So a layout that both lacks a child
      // and has the wrong root type reports the missing child rather than a ClassCastException.
      ZMDialogRootLayout zmJoinLayout = (ZMDialogRootLayout) rootView;

      return new ZmJoinWaitingLayoutBinding((ZMDialogRootLayout) rootView, joinLeftBtn,
          joinRightBtn, joinTitle, zmJoinLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
