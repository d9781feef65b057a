/*
 * Binds the schedule_select_option_item layout, a LinearLayout root with an inner LinearLayout and
 * three text views. inflate creates a fresh root, optionally adds it to parent, and passes it to
 * bind. bind treats the root itself as selectOption and looks up the other four views, throwing on
 * the first that is missing.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ScheduleSelectOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind assigns the root here, so selectOption and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout selectOption;

  @NonNull
  public final LinearLayout selectTopOptionPanel;

  @NonNull
  public final ZMCommonTextView txtDesc;

  @NonNull
  public final ZMCommonTextView txtOptionAction;

  @NonNull
  public final ZMCommonTextView txtOptionName;

  private ScheduleSelectOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectOption, @NonNull LinearLayout selectTopOptionPanel,
      @NonNull ZMCommonTextView txtDesc, @NonNull ZMCommonTextView txtOptionAction,
      @NonNull ZMCommonTextView txtOptionName) {
    this.rootView = rootView;
    this.selectOption = selectOption;
    this.selectTopOptionPanel = selectTopOptionPanel;
    this.txtDesc = txtDesc;
    this.txtOptionAction = txtOptionAction;
    this.txtOptionName = txtOptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSelectOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, addView below attaches
    // instead and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.schedule_select_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSelectOptionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its own id.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException before any lookup; the throw below is never reached without id set,
      // since every break follows an assignment.
      LinearLayout selectOption = (LinearLayout) rootView;

      id = AppResources.ViewIds.selectTopOptionPanel;
      LinearLayout selectTopOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (selectTopOptionPanel == null) {
        break missingId;
      }

      // Order matters only for the error: with txtDesc and txtOptionName both missing, the message
      // names txtDesc.
      id = AppResources.ViewIds.txtDesc;
      ZMCommonTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptionAction;
      ZMCommonTextView txtOptionAction = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOptionName;
      ZMCommonTextView txtOptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionName == null) {
        break missingId;
      }

      // rootView fills both the root and the selectOption slots.
      return new ScheduleSelectOptionItemBinding((LinearLayout) rootView, selectOption,
          selectTopOptionPanel, txtDesc, txtOptionAction, txtOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
