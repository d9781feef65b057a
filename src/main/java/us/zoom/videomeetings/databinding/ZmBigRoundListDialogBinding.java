/*
 * Gives the zm_big_round_list_dialog layout typed access to its views. inflate builds the tree and
 * hands its root to bind. bind makes nine ID lookups in a fixed order and aborts at the first view
 * not found. The root plays three parts: it is returned by getRoot, stored as content, and
 * searched for every child. Once built, the binding holds only final view references that callers
 * read directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Every field except content refers to a separate descendant found by ID.
 */
public final class ZmBigRoundListDialogBinding implements ViewBinding {
  /**
   * This is the same object as content; getRoot returns it typed as ZMPrismLinearLayout.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnClose;

  /**
   * Never looked up by ID, so bind cannot fail on this field; it is the root itself.
   */
  @NonNull
  public final ZMPrismLinearLayout content;

  @NonNull
  public final ZMPrismView line1;

  @NonNull
  public final ZMPrismView line2;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ZMPrismTextView tvHeaderL1;

  @NonNull
  public final ZMPrismTextView tvHeaderL2;

  @NonNull
  public final ZMPrismTextView tvHeaderL3;

  @NonNull
  public final ZMPrismTextView tvSubtitle;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ZmBigRoundListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout params during inflation; attaching happens
   * afterwards through addView.
   */
  @NonNull
  public static ZmBigRoundListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_big_round_list_dialog, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so only bind creates instances, and only after all nine lookups succeed.
   */
  private ZmBigRoundListDialogBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMCommonTextView btnClose, @NonNull ZMPrismLinearLayout content,
      @NonNull ZMPrismView line1, @NonNull ZMPrismView line2, @NonNull ListView listview,
      @NonNull ZMPrismTextView tvHeaderL1, @NonNull ZMPrismTextView tvHeaderL2,
      @NonNull ZMPrismTextView tvHeaderL3, @NonNull ZMPrismTextView tvSubtitle,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.listview = listview;
    this.tvHeaderL1 = tvHeaderL1;
    this.tvHeaderL2 = tvHeaderL2;
    this.tvHeaderL3 = tvHeaderL3;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Lookups stop at the first null result, leaving id set to that view's ID for the error message.
   * Example: if btn_close, line1 and line2 exist but listview does not, the block breaks at the
   * fourth lookup. id then holds the listview ID, and the message names it even if the header or
   * title views are also missing.
   */
  @NonNull
  public static ZmBigRoundListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_close is looked up before the root is cast to content. A root ViewGroup of another
      // type therefore fails with ClassCastException before any missing-ID report for line1
      // onward.
      id = AppResources.ViewIds.btn_close;
      ZMCommonTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root layout doubles as the content container.
      ZMPrismLinearLayout content = (ZMPrismLinearLayout) rootView;

      id = AppResources.ViewIds.line1;
      ZMPrismView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.line2;
      ZMPrismView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The ListView is bound like any other child; no adapter or items are set here.
      id = AppResources.ViewIds.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_header_l1;
      ZMPrismTextView tvHeaderL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderL1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_header_l2;
      ZMPrismTextView tvHeaderL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderL2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_header_l3;
      ZMPrismTextView tvHeaderL3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderL3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_subtitle;
      ZMPrismTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This second cast of the same root gives the rootView field the same object as content.
      return new ZmBigRoundListDialogBinding((ZMPrismLinearLayout) rootView, btnClose, content,
          line1, line2, listview, tvHeaderL1, tvHeaderL2, tvHeaderL3, tvSubtitle, tvTitle);
    }
    // Converts the failing numeric ID to its resource name; getResourceName throws if the ID is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
