/*
 * Gives typed access to the comm message list header, whose root is a title bar that is also one
 * of the bound fields. inflate builds the layout and passes its root to bind. bind looks up the
 * buttons, the left and right title containers and the title text in a fixed order, and throws on
 * the first one missing. The private constructor therefore only ever receives non-null views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentCommMsgListHeaderBinding implements ViewBinding {
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final ImageButton cmlBtnBack;

  @NonNull
  public final Button cmlBtnClose;

  @NonNull
  public final FrameLayout cmlTitleFlLeft;

  @NonNull
  public final LinearLayout cmlTitleLlRight;

  @NonNull
  public final ZMIOSStyleTitlebarLayout cmlTitlebar;

  @NonNull
  public final ZMDynTextSizeTextView cmlTvTitle;

  @NonNull
  public static ZmFragmentCommMsgListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCommMsgListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the returned root is the header itself
    // rather than the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_comm_msg_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  private ZmFragmentCommMsgListHeaderBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull ImageButton cmlBtnBack, @NonNull Button cmlBtnClose,
      @NonNull FrameLayout cmlTitleFlLeft, @NonNull LinearLayout cmlTitleLlRight,
      @NonNull ZMIOSStyleTitlebarLayout cmlTitlebar, @NonNull ZMDynTextSizeTextView cmlTvTitle) {
    this.rootView = rootView;
    this.cmlBtnBack = cmlBtnBack;
    this.cmlBtnClose = cmlBtnClose;
    this.cmlTitleFlLeft = cmlTitleFlLeft;
    this.cmlTitleLlRight = cmlTitleLlRight;
    this.cmlTitlebar = cmlTitlebar;
    this.cmlTvTitle = cmlTvTitle;
  }

  @NonNull
  public static ZmFragmentCommMsgListHeaderBinding bind(@NonNull View rootView) {
    // After any break, id names the missing view. With cml_btn_back present and cml_btn_close
    // absent, id stops at cml_btn_close and the exception reports that name.
    int id;
    missingId: {
      id = AppResources.ViewIds.cml_btn_back;
      ImageButton cmlBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (cmlBtnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_btn_close;
      Button cmlBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (cmlBtnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_title_fl_left;
      FrameLayout cmlTitleFlLeft = ViewBindings.findChildViewById(rootView, id);
      if (cmlTitleFlLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_title_ll_right;
      LinearLayout cmlTitleLlRight = ViewBindings.findChildViewById(rootView, id);
      if (cmlTitleLlRight == null) {
        break missingId;
      }

      // The title bar is the root view itself.
      ZMIOSStyleTitlebarLayout cmlTitlebar = (ZMIOSStyleTitlebarLayout) rootView;

      // The root cast above runs before this lookup, so a root of the wrong type throws
      // ClassCastException even when cml_tv_title is also missing.
      id = AppResources.ViewIds.cml_tv_title;
      ZMDynTextSizeTextView cmlTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cmlTvTitle == null) {
        break missingId;
      }

      // The same root object fills both rootView and cmlTitlebar, so getRoot and cmlTitlebar
      // return one view.
      return new ZmFragmentCommMsgListHeaderBinding((ZMIOSStyleTitlebarLayout) rootView, cmlBtnBack,
          cmlBtnClose, cmlTitleFlLeft, cmlTitleLlRight, cmlTitlebar, cmlTvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no such name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
