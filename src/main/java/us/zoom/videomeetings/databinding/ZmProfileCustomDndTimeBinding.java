/*
 * Binds the views of the zm_profile_custom_dnd_time layout to typed fields, so callers can reach
 * the scheduled check row, the from and to panels and their text views without looking each one
 * up. An instance comes from inflate, which inflates the layout and passes the new root to bind,
 * or from bind called directly on a view that already holds the layout. bind looks up the nine
 * required children by id in a fixed order and throws on the first one it cannot find, so a
 * returned binding has no null fields. Every field is final and set once in the private
 * constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmProfileCustomDndTimeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkPsDndScheduled;

  @NonNull
  public final LinearLayout panelDndFrom;

  @NonNull
  public final LinearLayout panelDndTo;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismLinearLayout panelPsDndScheduled;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final ZMPrismLinearLayout recuringTimeLayout;

  @NonNull
  public final TextView txtScheduledDndFrom;

  @NonNull
  public final TextView txtScheduledDndTo;

  /**
   * Private, so instances come only from bind, which has already found every view before it calls
   * this.
   */
  private ZmProfileCustomDndTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkPsDndScheduled, @NonNull LinearLayout panelDndFrom,
      @NonNull LinearLayout panelDndTo, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismLinearLayout panelPsDndScheduled, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull ZMPrismLinearLayout recuringTimeLayout, @NonNull TextView txtScheduledDndFrom,
      @NonNull TextView txtScheduledDndTo) {
    this.rootView = rootView;
    this.chkPsDndScheduled = chkPsDndScheduled;
    this.panelDndFrom = panelDndFrom;
    this.panelDndTo = panelDndTo;
    this.panelOptions = panelOptions;
    this.panelPsDndScheduled = panelPsDndScheduled;
    this.panelTitleBar = panelTitleBar;
    this.recuringTimeLayout = recuringTimeLayout;
    this.txtScheduledDndFrom = txtScheduledDndFrom;
    this.txtScheduledDndTo = txtScheduledDndTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, not a wrapper around it, so a caller adds
    // this view to a parent or window to show the layout.
    return rootView;
  }

  @NonNull
  public static ZmProfileCustomDndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmProfileCustomDndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent but does not attach the view. The result is therefore the layout's own root and not
    // the parent.
    View root = inflater.inflate(AppResources.layout.zm_profile_custom_dnd_time, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmProfileCustomDndTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before it searches, so after a break id still holds the view that was
      // not found. If the assignments and searches were reordered, the exception would report the
      // wrong view.
      id = AppResources.ViewIds.chkPsDndScheduled;
      ZMCheckedTextView chkPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (chkPsDndScheduled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDndFrom;
      LinearLayout panelDndFrom = ViewBindings.findChildViewById(rootView, id);
      if (panelDndFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDndTo;
      LinearLayout panelDndTo = ViewBindings.findChildViewById(rootView, id);
      if (panelDndTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPsDndScheduled;
      ZMPrismLinearLayout panelPsDndScheduled = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDndScheduled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recuringTimeLayout;
      ZMPrismLinearLayout recuringTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recuringTimeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScheduledDndFrom;
      TextView txtScheduledDndFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledDndFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScheduledDndTo;
      TextView txtScheduledDndTo = ViewBindings.findChildViewById(rootView, id);
      if (txtScheduledDndTo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ZmProfileCustomDndTimeBinding((LinearLayout) rootView, chkPsDndScheduled,
          panelDndFrom, panelDndTo, panelOptions, panelPsDndScheduled, panelTitleBar,
          recuringTimeLayout, txtScheduledDndFrom, txtScheduledDndTo);
    }
    // Reached only through a break. The numeric id is turned into its package:type/entry resource
    // name, so a missing txtScheduledDndTo is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
