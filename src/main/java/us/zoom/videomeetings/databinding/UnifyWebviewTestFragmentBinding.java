/*
 * Gives typed access to the views of the unify_webview_test_fragment layout. Its
 * ZMPrismLinearLayout root holds two buttons, a frame container, two chip tab layouts and a
 * default top bar. inflate builds the layout and hands the root to bind. bind resolves all six
 * children by id, then passes them with the root to the private constructor, which stores them in
 * public final fields. A layout missing any of the six fails at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class UnifyWebviewTestFragmentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton addV1;

  @NonNull
  public final ZMPrismButton addV2;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ZMPrismChipTabLayout detailSubNavigation;

  @NonNull
  public final ZMPrismDefaultTopBar detailTopBar;

  @NonNull
  public final ZMPrismChipTabLayout testFragments;

  @NonNull
  public static UnifyWebviewTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached instance: with a null parent and no attaching, the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifyWebviewTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than parent, which bind
    // needs. Any attaching happens just below.
    View root = inflater.inflate(AppResources.layout.unify_webview_test_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so that combination requires a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private UnifyWebviewTestFragmentBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton addV1, @NonNull ZMPrismButton addV2, @NonNull FrameLayout content,
      @NonNull ZMPrismChipTabLayout detailSubNavigation,
      @NonNull ZMPrismDefaultTopBar detailTopBar,
      @NonNull ZMPrismChipTabLayout testFragments) {
    this.rootView = rootView;
    this.addV1 = addV1;
    this.addV2 = addV2;
    this.content = content;
    this.detailSubNavigation = detailSubNavigation;
    this.detailTopBar = detailTopBar;
    this.testFragments = testFragments;
  }

  @NonNull
  public static UnifyWebviewTestFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups go in a fixed order, and each one sets id before it searches. Breaking out therefore
    // leaves id on the first view that is absent, for example detail_top_bar when only that view
    // is missing.
    missingId: {
      id = AppResources.ViewIds.add_v1;
      ZMPrismButton addV1 = ViewBindings.findChildViewById(rootView, id);
      if (addV1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.add_v2;
      ZMPrismButton addV2 = ViewBindings.findChildViewById(rootView, id);
      if (addV2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.detail_sub_navigation;
      ZMPrismChipTabLayout detailSubNavigation = ViewBindings.findChildViewById(rootView, id);
      if (detailSubNavigation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.detail_top_bar;
      ZMPrismDefaultTopBar detailTopBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTopBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.test_fragments;
      ZMPrismChipTabLayout testFragments = ViewBindings.findChildViewById(rootView, id);
      if (testFragments == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ZMPrismLinearLayout. Any other root type throws
      // ClassCastException here after every child was found.
      return new UnifyWebviewTestFragmentBinding((ZMPrismLinearLayout) rootView, addV1, addV2, content,
          detailSubNavigation, detailTopBar, testFragments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The resource name turns the numeric id into a readable name in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
