/*
 * Binds the schedule_option_item layout, a LinearLayout root holding a checked text view, an inner
 * LinearLayout and three text views. inflate builds a fresh root, adds it to parent only when
 * asked, and passes it to bind. bind looks up five child views and throws on the first missing
 * one; the optionPanel field is not looked up but is the root view itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAxCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ScheduleOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMAxCheckedTextView chkItem;

  /**
   * Same object as the root, so changes made through optionPanel and through getRoot affect one
   * view.
   */
  @NonNull
  public final LinearLayout optionPanel;

  @NonNull
  public final LinearLayout topOptionPanel;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtItemName;

  @NonNull
  public final ZMCommonTextView warningPanel;

  private ScheduleOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMAxCheckedTextView chkItem, @NonNull LinearLayout optionPanel,
      @NonNull LinearLayout topOptionPanel, @NonNull ZMCommonTextView txtDescription,
      @NonNull ZMCommonTextView txtItemName, @NonNull ZMCommonTextView warningPanel) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.optionPanel = optionPanel;
    this.topOptionPanel = topOptionPanel;
    this.txtDescription = txtDescription;
    this.txtItemName = txtItemName;
    this.warningPanel = warningPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless, so the inflater never attaches; addView below does it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.schedule_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleOptionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its own id.
    int id;
    missingId: {
      id = AppResources.ViewIds.chkItem;
      ZMAxCheckedTextView chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      // No lookup and no id change here: the root serves as optionPanel, so a root that is not a
      // LinearLayout throws ClassCastException, but only after chkItem has been found.
      LinearLayout optionPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.topOptionPanel;
      LinearLayout topOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (topOptionPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtItemName;
      ZMCommonTextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      // warningPanel is looked up last, so when several views are missing it is reported only if
      // all earlier ones were found.
      id = AppResources.ViewIds.warningPanel;
      ZMCommonTextView warningPanel = ViewBindings.findChildViewById(rootView, id);
      if (warningPanel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as optionPanel.
      return new ScheduleOptionItemBinding((LinearLayout) rootView, chkItem, optionPanel,
          topOptionPanel, txtDescription, txtItemName, warningPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
