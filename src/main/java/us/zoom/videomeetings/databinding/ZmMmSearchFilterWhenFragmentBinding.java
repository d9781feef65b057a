/*
 * Binds the views of the zm_mm_search_filter_when_fragment layout to typed, final fields, so
 * callers reach them without doing their own id lookups. Either inflate overload inflates the
 * layout and hands its root to bind. bind resolves every required view by id in a fixed order and
 * passes them all to the private constructor. The first id that cannot be found stops the walk and
 * becomes a NullPointerException naming that resource, so a returned binding always has every
 * field set. Instances hold only view references and no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSearchFilterWhenFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot; bind fills it by casting
   * the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView imgAnytime;

  @NonNull
  public final ImageView imgCustomRange;

  @NonNull
  public final ImageView imgLast30Day;

  @NonNull
  public final ImageView imgLast7Day;

  @NonNull
  public final ImageView imgToday;

  @NonNull
  public final ImageView imgYesterday;

  @NonNull
  public final ZMSettingsLayout panel;

  @NonNull
  public final LinearLayout panelAnyTime;

  @NonNull
  public final LinearLayout panelCustomRange;

  @NonNull
  public final LinearLayout panelFrom;

  @NonNull
  public final LinearLayout panelLast30Day;

  @NonNull
  public final LinearLayout panelLast7Day;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTo;

  @NonNull
  public final LinearLayout panelToday;

  @NonNull
  public final LinearLayout panelYesterday;

  @NonNull
  public final TextView txtTimeFrom;

  @NonNull
  public final TextView txtTimeTo;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  private ZmMmSearchFilterWhenFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView imgAnytime,
      @NonNull ImageView imgCustomRange, @NonNull ImageView imgLast30Day,
      @NonNull ImageView imgLast7Day, @NonNull ImageView imgToday, @NonNull ImageView imgYesterday,
      @NonNull ZMSettingsLayout panel, @NonNull LinearLayout panelAnyTime,
      @NonNull LinearLayout panelCustomRange, @NonNull LinearLayout panelFrom,
      @NonNull LinearLayout panelLast30Day, @NonNull LinearLayout panelLast7Day,
      @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout panelTo, @NonNull LinearLayout panelToday, @NonNull LinearLayout panelYesterday,
      @NonNull TextView txtTimeFrom, @NonNull TextView txtTimeTo, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgAnytime = imgAnytime;
    this.imgCustomRange = imgCustomRange;
    this.imgLast30Day = imgLast30Day;
    this.imgLast7Day = imgLast7Day;
    this.imgToday = imgToday;
    this.imgYesterday = imgYesterday;
    this.panel = panel;
    this.panelAnyTime = panelAnyTime;
    this.panelCustomRange = panelCustomRange;
    this.panelFrom = panelFrom;
    this.panelLast30Day = panelLast30Day;
    this.panelLast7Day = panelLast7Day;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.panelTo = panelTo;
    this.panelToday = panelToday;
    this.panelYesterday = panelYesterday;
    this.txtTimeFrom = txtTimeFrom;
    this.txtTimeTo = txtTimeTo;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  /**
   * Returns the root passed to bind, typed as the layout's LinearLayout rather than the plain View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; same as the three-argument form with null and false.
   */
  @NonNull
  public static ZmMmSearchFilterWhenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false,
   * because the attach step calls addView on it.
   */
  @NonNull
  public static ZmMmSearchFilterWhenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and attaching by hand keeps the returned root equal to the
    // inflated layout itself; with true the inflater would return parent instead, and bind would
    // then search and cast the wrong view. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(AppResources.layout.zm_mm_search_filter_when_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so an attached root and the returned binding refer
    // to the same views.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding; rootView must be a
   * LinearLayout, otherwise the cast at the end throws ClassCastException once every lookup has
   * succeeded.
   */
  @NonNull
  public static ZmMmSearchFilterWhenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every lookup that returns null breaks out of this labelled block, skipping the constructor
    // and reaching the throw below with id still holding the failed lookup's value. Lookups run in
    // field order, so only the first missing view is reported: if panelFrom and txtTimeTo were
    // both absent, id would hold panelFrom's id and txtTimeTo would never be looked up.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAnytime;
      ImageView imgAnytime = ViewBindings.findChildViewById(rootView, id);
      if (imgAnytime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCustomRange;
      ImageView imgCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomRange == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLast30Day;
      ImageView imgLast30Day = ViewBindings.findChildViewById(rootView, id);
      if (imgLast30Day == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLast7Day;
      ImageView imgLast7Day = ViewBindings.findChildViewById(rootView, id);
      if (imgLast7Day == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgToday;
      ImageView imgToday = ViewBindings.findChildViewById(rootView, id);
      if (imgToday == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgYesterday;
      ImageView imgYesterday = ViewBindings.findChildViewById(rootView, id);
      if (imgYesterday == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel;
      ZMSettingsLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAnyTime;
      LinearLayout panelAnyTime = ViewBindings.findChildViewById(rootView, id);
      if (panelAnyTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelCustomRange;
      LinearLayout panelCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (panelCustomRange == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelFrom;
      LinearLayout panelFrom = ViewBindings.findChildViewById(rootView, id);
      if (panelFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLast30Day;
      LinearLayout panelLast30Day = ViewBindings.findChildViewById(rootView, id);
      if (panelLast30Day == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLast7Day;
      LinearLayout panelLast7Day = ViewBindings.findChildViewById(rootView, id);
      if (panelLast7Day == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTo;
      LinearLayout panelTo = ViewBindings.findChildViewById(rootView, id);
      if (panelTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelToday;
      LinearLayout panelToday = ViewBindings.findChildViewById(rootView, id);
      if (panelToday == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelYesterday;
      LinearLayout panelYesterday = ViewBindings.findChildViewById(rootView, id);
      if (panelYesterday == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimeFrom;
      TextView txtTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeFrom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTimeTo;
      TextView txtTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root itself is not looked up but
      // cast, so it must be the layout's LinearLayout.
      return new ZmMmSearchFilterWhenFragmentBinding((LinearLayout) rootView, btnBack, imgAnytime,
          imgCustomRange, imgLast30Day, imgLast7Day, imgToday, imgYesterday, panel, panelAnyTime,
          panelCustomRange, panelFrom, panelLast30Day, panelLast7Day, panelOptions, panelTitleBar,
          panelTo, panelToday, panelYesterday, txtTimeFrom, txtTimeTo, txtTitle, viewRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; in the example above it would end in id/panelFrom.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a partly filled
    // binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
