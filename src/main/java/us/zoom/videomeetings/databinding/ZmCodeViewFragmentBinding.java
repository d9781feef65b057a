/*
 * Binds the zm_code_view_fragment layout: a LinearLayout root whose seven required children are
 * exposed as public final fields. These children include a RecyclerView, a
 * ZMIOSStyleTitlebarLayout, an ImageButton, an ImageView and a ZMDynTextSizeTextView. Inflation
 * always goes through bind, which looks the children up one by one. It either returns a fully
 * populated binding or throws, naming the first absent view. Callers read the fields directly, and
 * the binding keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmCodeViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout view under this id must be a RecyclerView or subclass; a different type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final RecyclerView codeView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final TextView zmCodeViewBottomContent;

  @NonNull
  public final ImageButton zmCodeViewCloseBtn;

  @NonNull
  public final ImageView zmCodeViewMoreBtn;

  @NonNull
  public final ZMDynTextSizeTextView zmCodeViewTitleName;

  @NonNull
  public static ZmCodeViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCodeViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout params. When attachToParent is
    // true the parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_code_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmCodeViewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView codeView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout panelTitleRight, @NonNull TextView zmCodeViewBottomContent,
      @NonNull ImageButton zmCodeViewCloseBtn, @NonNull ImageView zmCodeViewMoreBtn,
      @NonNull ZMDynTextSizeTextView zmCodeViewTitleName) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleRight = panelTitleRight;
    this.zmCodeViewBottomContent = zmCodeViewBottomContent;
    this.zmCodeViewCloseBtn = zmCodeViewCloseBtn;
    this.zmCodeViewMoreBtn = zmCodeViewMoreBtn;
    this.zmCodeViewTitleName = zmCodeViewTitleName;
  }

  @NonNull
  public static ZmCodeViewFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the order of the fields, which fixes which id gets reported when several
      // views are absent.
      id = AppResources.ViewIds.codeView;
      RecyclerView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      // From here the ids use snake_case names while the fields use camelCase, as with
      // zm_code_view_bottom_content feeding zmCodeViewBottomContent.
      id = AppResources.ViewIds.zm_code_view_bottom_content;
      TextView zmCodeViewBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (zmCodeViewBottomContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_code_view_close_btn;
      ImageButton zmCodeViewCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmCodeViewCloseBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_code_view_more_btn;
      ImageView zmCodeViewMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmCodeViewMoreBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_code_view_title_name;
      ZMDynTextSizeTextView zmCodeViewTitleName = ViewBindings.findChildViewById(rootView, id);
      if (zmCodeViewTitleName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root itself is cast, so a root that is
      // not a LinearLayout throws ClassCastException here.
      return new ZmCodeViewFragmentBinding((LinearLayout) rootView, codeView, panelTitleBar,
          panelTitleRight, zmCodeViewBottomContent, zmCodeViewCloseBtn, zmCodeViewMoreBtn,
          zmCodeViewTitleName);
    }
    // If, say, panelTitleRight is absent, id still holds its value at the break, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
