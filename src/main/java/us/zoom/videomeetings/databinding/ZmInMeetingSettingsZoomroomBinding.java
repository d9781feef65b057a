/*
 * Binds the layout AppResources.layout.zm_in_meeting_settings_zoomroom to typed final fields. The
 * inflate overloads build the view tree and pass its root to bind, which resolves ten children by
 * id in declaration order. bind also exposes the root itself as nonHostZoomRoomPanel. If any
 * lookup fails, bind stops at that view and throws with its resource name. A successful call
 * returns a binding whose fields share the live views, so reads and writes through it act on the
 * layout directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * The private constructor leaves bind as the only way to get an instance, which keeps every field
 * non-null.
 */
public final class ZmInMeetingSettingsZoomroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkShowPairRoomIcon;

  @NonNull
  public final ImageView imgAlwaysShow;

  @NonNull
  public final ImageView imgOnlyNearby;

  /**
   * Not a child lookup: bind assigns it the cast root, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout nonHostZoomRoomPanel;

  @NonNull
  public final ZMSettingsCategory optionDeviceConnectionBehavior;

  @NonNull
  public final ZMSettingsCategory optionShowPairRoomIcon;

  @NonNull
  public final ZMSettingsCategory panelAlwaysShow;

  @NonNull
  public final ZMSettingsCategory panelOnlyNearby;

  @NonNull
  public final ZMSettingsCategory panelShowPairRoomIconOptions;

  @NonNull
  public final ZMCommonTextView txtShowPairRoomIcon;

  @NonNull
  public final ZMCommonTextView txtZoomRoom;

  private ZmInMeetingSettingsZoomroomBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkShowPairRoomIcon, @NonNull ImageView imgAlwaysShow,
      @NonNull ImageView imgOnlyNearby, @NonNull LinearLayout nonHostZoomRoomPanel,
      @NonNull ZMSettingsCategory optionDeviceConnectionBehavior,
      @NonNull ZMSettingsCategory optionShowPairRoomIcon,
      @NonNull ZMSettingsCategory panelAlwaysShow, @NonNull ZMSettingsCategory panelOnlyNearby,
      @NonNull ZMSettingsCategory panelShowPairRoomIconOptions,
      @NonNull ZMCommonTextView txtShowPairRoomIcon, @NonNull ZMCommonTextView txtZoomRoom) {
    // Only stores references; validation already happened in bind.
    this.rootView = rootView;
    this.chkShowPairRoomIcon = chkShowPairRoomIcon;
    this.imgAlwaysShow = imgAlwaysShow;
    this.imgOnlyNearby = imgOnlyNearby;
    this.nonHostZoomRoomPanel = nonHostZoomRoomPanel;
    this.optionDeviceConnectionBehavior = optionDeviceConnectionBehavior;
    this.optionShowPairRoomIcon = optionShowPairRoomIcon;
    this.panelAlwaysShow = panelAlwaysShow;
    this.panelOnlyNearby = panelOnlyNearby;
    this.panelShowPairRoomIconOptions = panelShowPairRoomIconOptions;
    this.txtShowPairRoomIcon = txtShowPairRoomIcon;
    this.txtZoomRoom = txtZoomRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root from bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ZmInMeetingSettingsZoomroomBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no parent-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsZoomroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params based on the parent without
    // adding it yet; attaching is handled next.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_settings_zoomroom, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInMeetingSettingsZoomroomBinding bind(@NonNull View rootView) {
    // The id currently being resolved; after a break it still holds the id that returned null.
    int id;
    // Every failed lookup breaks out of this block, so later lookups and the constructor are
    // skipped.
    missingId: {
      id = AppResources.ViewIds.chkShowPairRoomIcon;
      ZMCheckedTextView chkShowPairRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (chkShowPairRoomIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAlwaysShow;
      ImageView imgAlwaysShow = ViewBindings.findChildViewById(rootView, id);
      if (imgAlwaysShow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgOnlyNearby;
      ImageView imgOnlyNearby = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlyNearby == null) {
        break missingId;
      }

      // The root is cast here after the three lookups above, so a missing view among those three
      // is reported before any ClassCastException from a non-LinearLayout root.
      LinearLayout nonHostZoomRoomPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.optionDeviceConnectionBehavior;
      ZMSettingsCategory optionDeviceConnectionBehavior = ViewBindings.findChildViewById(rootView, id);
      if (optionDeviceConnectionBehavior == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowPairRoomIcon;
      ZMSettingsCategory optionShowPairRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionShowPairRoomIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAlwaysShow;
      ZMSettingsCategory panelAlwaysShow = ViewBindings.findChildViewById(rootView, id);
      if (panelAlwaysShow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOnlyNearby;
      ZMSettingsCategory panelOnlyNearby = ViewBindings.findChildViewById(rootView, id);
      if (panelOnlyNearby == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelShowPairRoomIconOptions;
      ZMSettingsCategory panelShowPairRoomIconOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelShowPairRoomIconOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtShowPairRoomIcon;
      ZMCommonTextView txtShowPairRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtShowPairRoomIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtZoomRoom;
      ZMCommonTextView txtZoomRoom = ViewBindings.findChildViewById(rootView, id);
      if (txtZoomRoom == null) {
        break missingId;
      }

      // Only reached once all ten lookups have succeeded; the root is cast again here for the
      // rootView field.
      return new ZmInMeetingSettingsZoomroomBinding((LinearLayout) rootView, chkShowPairRoomIcon,
          imgAlwaysShow, imgOnlyNearby, nonHostZoomRoomPanel, optionDeviceConnectionBehavior,
          optionShowPairRoomIcon, panelAlwaysShow, panelOnlyNearby, panelShowPairRoomIconOptions,
          txtShowPairRoomIcon, txtZoomRoom);
    }
    // For example, a layout without imgOnlyNearby leaves id set to that view's id, and the message
    // shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means callers never get a binding with views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
