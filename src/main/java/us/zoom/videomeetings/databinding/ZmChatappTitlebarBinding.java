/*
 * Binds the zm_chatapp_titlebar layout, with a FrameLayout root, to typed fields: a cancel Button,
 * a title bar layout, a title container, a dynamic-size action text, an app name text and a
 * right-side image. Both inflate methods create the tree and then call bind, which is also usable
 * on a tree inflated elsewhere. bind checks six ids in order, stops at the first absent one and
 * throws with its resource name. Otherwise it casts the root and builds the holder that getRoot
 * exposes.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmChatappTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ZMDynTextSizeTextView txtAction;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final ImageView viewRight;

  @NonNull
  public static ZmChatappTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a container's layout params, since no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChatappTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Adding to parent is done here instead, so bind always gets the
    // inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_chatapp_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmChatappTitlebarBinding(@NonNull FrameLayout rootView, @NonNull Button cancelBtn,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout title,
      @NonNull ZMDynTextSizeTextView txtAction, @NonNull TextView txtAppName,
      @NonNull ImageView viewRight) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.txtAction = txtAction;
    this.txtAppName = txtAppName;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmChatappTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that child's id, so leaving the block early keeps the id of
    // the first missing child for the error message.
    missingId: {
      id = AppResources.ViewIds.cancelBtn;
      // The lookup result is assigned to Button. A view with this id of an incompatible type
      // throws ClassCastException at this assignment.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAction;
      ZMDynTextSizeTextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      ImageView viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type is only detected after all six
      // children have been found.
      return new ZmChatappTitlebarBinding((FrameLayout) rootView, cancelBtn, panelTitleBar, title,
          txtAction, txtAppName, viewRight);
    }
    // Maps the id to its resource name for the exception text, so a root missing txtAppName
    // reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
