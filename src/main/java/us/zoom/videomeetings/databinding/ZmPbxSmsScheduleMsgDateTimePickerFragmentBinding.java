/*
 * Binds the schedule-message date and time picker screen, a ConstraintLayout root, to typed
 * references to fifteen views. They include btnBack, txtTitle, viewRight and a title bar, a
 * scrolling options panel, and date, time, timezone and your-time rows that each pair a
 * LinearLayout with a TextView. A user-time text view and a circular progress indicator complete
 * the set. The two inflate overloads and bind form one path: inflation yields a root, bind
 * resolves every child by ID in a fixed order, and the private constructor receives them only once
 * all fifteen are found. Nothing else is shared; the fields are final references into the root's
 * tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTextview;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ZMCommonTextView textViewUserTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTextview;

  @NonNull
  public final LinearLayout timezoneLayout;

  @NonNull
  public final TextView timezoneTextview;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final Button viewRight;

  @NonNull
  public final LinearLayout yourTimeLayout;

  @NonNull
  public final TextView yourTimeTextview;

  @NonNull
  public static ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. The root comes back detached, and its
    // own layout_ attributes are dropped because there is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. attachToParent true adds the root in
    // the next step and then requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_schedule_msg_date_time_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private so that a binding can only come from bind, which has already
   * checked every argument for null.
   */
  private ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTextview, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ZMCommonTextView textViewUserTime, @NonNull LinearLayout timeLayout,
      @NonNull TextView timeTextview, @NonNull LinearLayout timezoneLayout,
      @NonNull TextView timezoneTextview, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull Button viewRight, @NonNull LinearLayout yourTimeLayout,
      @NonNull TextView yourTimeTextview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dateLayout = dateLayout;
    this.dateTextview = dateTextview;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.progressIndicator = progressIndicator;
    this.textViewUserTime = textViewUserTime;
    this.timeLayout = timeLayout;
    this.timeTextview = timeTextview;
    this.timezoneLayout = timezoneLayout;
    this.timezoneTextview = timezoneTextview;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.yourTimeLayout = yourTimeLayout;
    this.yourTimeTextview = yourTimeTextview;
  }

  @NonNull
  public static ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in declaration order, from btnBack to yourTimeTextview, each setting id
    // first, and the first null breaks out of the block with id still on that view. For example, a
    // layout without both time_textview and viewRight stops at time_textview, the ninth lookup,
    // and viewRight is never searched.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.date_textview;
      TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
      if (dateTextview == null) {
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

      id = AppResources.ViewIds.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_view_user_time;
      ZMCommonTextView textViewUserTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.timezone_layout;
      LinearLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (timezoneLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.timezone_textview;
      TextView timezoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      Button viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.your_time_layout;
      LinearLayout yourTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourTimeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.your_time_textview;
      TextView yourTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (yourTimeTextview == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups succeeded. The cast to ConstraintLayout is
      // unchecked and throws ClassCastException for a layout with a different root type.
      return new ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding((ConstraintLayout) rootView,
          btnBack, dateLayout, dateTextview, panelOptions, panelTitleBar, progressIndicator,
          textViewUserTime, timeLayout, timeTextview, timezoneLayout, timezoneTextview, txtTitle,
          viewRight, yourTimeLayout, yourTimeTextview);
    }
    // The message carries the resource name of the first missing view rather than its numeric ID,
    // so the missing entry can be found by name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
