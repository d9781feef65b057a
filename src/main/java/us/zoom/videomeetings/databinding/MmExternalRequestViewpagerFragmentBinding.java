/*
 * Binds the children of one inflated layout resource to typed fields, so callers reach each view
 * without doing their own lookups. Callers either use an inflate overload or pass an already
 * inflated view to bind. Both paths end in bind, which resolves twelve child ids in a fixed order,
 * casts the root to LinearLayout and hands everything to the private constructor. After that the
 * instance holds no other state, and its fields never change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;

public final class MmExternalRequestViewpagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backButtonLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final RelativeLayout leftButton;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZMViewPager tabViewpager;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewPagerSelector;

  @NonNull
  public static MmExternalRequestViewpagerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached, and because no parent is given the inflater has no parent to
    // build layout parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmExternalRequestViewpagerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToRoot false even when attachToParent is true. The parent only
    // supplies layout parameters here, and the call returns the layout root rather than the
    // parent.
    View root = inflater.inflate(AppResources.layout.mm_external_request_viewpager_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind looks only at the root's subtree, so its lookups give the same result whether or not
    // the root was just attached.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MmExternalRequestViewpagerFragmentBinding(
      @NonNull LinearLayout rootView, @NonNull FrameLayout backButtonLayout,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnClose,
      @NonNull ZMSearchBar edtSearch, @NonNull RelativeLayout leftButton,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TabLayout tabLayout, @NonNull ZMViewPager tabViewpager,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull LinearLayout viewPagerSelector) {
    // The constructor is private and bind is its only caller, which is how every field is known to
    // be present.
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.edtSearch = edtSearch;
    this.leftButton = leftButton;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.tabLayout = tabLayout;
    this.tabViewpager = tabViewpager;
    this.txtTitle = txtTitle;
    this.viewPagerSelector = viewPagerSelector;
  }

  @NonNull
  public static MmExternalRequestViewpagerFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the id that failed.
    // Success returns from inside the block, so control only reaches the code after it through a
    // break.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first in
      // the sequence is named. Reordering the steps changes which id gets reported.
      id = AppResources.ViewIds.back_button_layout;
      // The local's declared type fixes the cast. A view with this id but a different class throws
      // ClassCastException instead of the missing-view error.
      FrameLayout backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      RelativeLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_viewpager;
      ZMViewPager tabViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewpager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPagerSelector;
      LinearLayout viewPagerSelector = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSelector == null) {
        break missingId;
      }

      // This cast needs the layout's root element to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new MmExternalRequestViewpagerFragmentBinding((LinearLayout) rootView,
          backButtonLayout, btnBack, btnCancel, btnClose, edtSearch, leftButton, panelSearchBar,
          panelTitleBar, tabLayout, tabViewpager, txtTitle, viewPagerSelector);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
