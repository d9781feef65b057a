/*
 * Holds typed references to fourteen views of the zm_qa_as_answerer layout, and bind expects a
 * RelativeLayout root. Callers either inflate, which creates the view tree and passes its root to
 * bind, or call bind on a tree they already have. bind resolves every id in a fixed order and
 * stops at the first one not found, throwing before any instance exists, so each public field is
 * non-null once an object is returned. The fields are final and set only in the private
 * constructor, so the binding never changes which views it points to.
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

public final class ZmQaAsAnswererBinding implements ViewBinding {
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

  @NonNull
  public static ZmQaAsAnswererBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaAsAnswererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true lets parent supply layout params without
    // attaching. The manual addView below then attaches the root, which requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.zm_qa_as_answerer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was handed to bind, so for an inflated binding it is the freshly
    // inflated root.
    return rootView;
  }

  private ZmQaAsAnswererBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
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

  @NonNull
  public static ZmQaAsAnswererBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failure: any null lookup breaks out to the
    // throw, and only a full pass reaches the return inside.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The id constant is btn_manual_refresh while the field is btnManualRefresh, so a rename in
      // the layout must change this constant, not the field name.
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

      // Same naming split as btn_manual_refresh: the id is zm_sort_method, the field is
      // zmSortMethod.
      id = AppResources.ViewIds.zm_sort_method;
      Button zmSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (zmSortMethod == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast still throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ZmQaAsAnswererBinding((RelativeLayout) rootView, btnBack, btnManualRefresh,
          btnMore, llContent, panelNoItemMsg, panelTitleBar, tipLayer, title, txtModeration, txtMsg,
          txtTitle, viewPager, zmSegmentTabLayout, zmSortMethod);
    }
    // Lookups run in the order above, so when several views are absent only the first is reported.
    // With both btnBack and viewPager missing, id still holds btnBack's id, and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
