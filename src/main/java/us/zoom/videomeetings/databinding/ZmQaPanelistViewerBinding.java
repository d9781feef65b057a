/*
 * Gives typed, non-null access to fourteen child views of the zm_qa_panelist_viewer layout.
 * inflate builds the view tree, optionally attaches it, and passes the root to bind. bind looks up
 * each id in a fixed order and either builds the binding or throws a NullPointerException naming
 * the first id it could not find. The root must be a RelativeLayout. Every field is final and set
 * only by the private constructor, so instances come only from inflate or bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;

public final class ZmQaPanelistViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final AppCompatImageButton btnManualRefresh;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ZMCommonTextView txtModeration;

  @NonNull
  public final ZMCommonTextView txtMsg;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final ZMViewPager viewPager;

  @NonNull
  public final ZMSegmentTabLayout zmSegmentTabLayout;

  @NonNull
  public final Button zmSortMethod;

  /**
   * Called only from bind, whose argument order must match this one. btnBack and zmSortMethod are
   * both Buttons, and txtModeration and txtMsg share a type, so a swap would compile and bind the
   * wrong views.
   */
  private ZmQaPanelistViewerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull AppCompatImageButton btnManualRefresh, @NonNull ImageView btnMore,
      @NonNull LinearLayout llContent, @NonNull LinearLayout panelNoItemMsg,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMTipLayer tipLayer,
      @NonNull RelativeLayout title, @NonNull ZMCommonTextView txtModeration,
      @NonNull ZMCommonTextView txtMsg, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull ZMViewPager viewPager, @NonNull ZMSegmentTabLayout zmSegmentTabLayout,
      @NonNull Button zmSortMethod) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnManualRefresh = btnManualRefresh;
    this.btnMore = btnMore;
    this.llContent = llContent;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelTitleBar = panelTitleBar;
    this.tipLayer = tipLayer;
    this.title = title;
    this.txtModeration = txtModeration;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
    this.zmSegmentTabLayout = zmSegmentTabLayout;
    this.zmSortMethod = zmSortMethod;
  }

  /**
   * The narrower RelativeLayout return type lets callers use the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container LayoutParams and is not attached, so the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmQaPanelistViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaPanelistViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never asked to attach here; parent only supplies the LayoutParams used for
    // the root's layout attributes, and attaching happens below.
    View root = inflater.inflate(AppResources.layout.zm_qa_panelist_viewer, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception leaves the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate. Lookups stop at the first miss: if
   * txtMsg and viewPager are both missing, the message names only txtMsg.
   */
  @NonNull
  public static ZmQaPanelistViewerBinding bind(@NonNull View rootView) {
    // When a lookup fails, id still holds the id of the missing view for the error message.
    int id;
    // Each break skips the return and lands on the throw below, so the constructor is reached only
    // when all fourteen lookups succeed.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_manual_refresh;
      AppCompatImageButton btnManualRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnManualRefresh == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPager;
      ZMViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zmSegmentTabLayout;
      ZMSegmentTabLayout zmSegmentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSegmentTabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_sort_method;
      Button zmSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (zmSortMethod == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a RelativeLayout fails with ClassCastException
      // rather than the missing-view message.
      return new ZmQaPanelistViewerBinding((RelativeLayout) rootView, btnBack, btnManualRefresh,
          btnMore, llContent, panelNoItemMsg, panelTitleBar, tipLayer, title, txtModeration, txtMsg,
          txtTitle, viewPager, zmSegmentTabLayout, zmSortMethod);
    }
    // getResourceName gives the package:type/entry form of the id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding with a null field is ever returned, which is what the @NonNull fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
