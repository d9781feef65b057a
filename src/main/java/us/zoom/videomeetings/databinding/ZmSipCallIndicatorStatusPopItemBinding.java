/*
 * Gives typed access to the seven child views of the zm_sip_call_indicator_status_pop_item layout,
 * whose root is a ZMPrismConstraintLayout. The children are a chronometer, two images, a
 * NetworkStatisticsTableView and three text views. inflate builds the tree and delegates to bind,
 * which resolves each child by id in declaration order. The binding is constructed only after all
 * seven are non-null; a missing child stops the lookup at once and is reported by resource name in
 * a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.ui.NetworkStatisticsTableView;

public final class ZmSipCallIndicatorStatusPopItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ZMPrismImageView ivExpand;

  @NonNull
  public final NetworkStatisticsTableView netWorkView;

  @NonNull
  public final ZMPrismTextView reportIssue;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView txtLabel;

  /**
   * Private, and bind is the only caller, so every field is non-null once an instance exists.
   */
  private ZmSipCallIndicatorStatusPopItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ImageView icon,
      @NonNull ZMPrismImageView ivExpand, @NonNull NetworkStatisticsTableView netWorkView,
      @NonNull ZMPrismTextView reportIssue, @NonNull TextView tvAction,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.icon = icon;
    this.ivExpand = ivExpand;
    this.netWorkView = netWorkView;
    this.reportIssue = reportIssue;
    this.tvAction = tvAction;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater ignores the root's layout attributes from the XML. Callers
   * that need them should use the three-argument overload with a parent.
   */
  @NonNull
  public static ZmSipCallIndicatorStatusPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater only derives layout params
    // from parent. The explicit addView below does the attach.
    View root = inflater.inflate(AppResources.layout.zm_sip_call_indicator_status_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipCallIndicatorStatusPopItemBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error message.
    int id;
    // Lookups run in the order chronometer, icon, ivExpand, netWorkView, reportIssue, tvAction,
    // txtLabel, and id tracks the current one. For example, if netWorkView is absent, the
    // exception names netWorkView and the last three views are never searched.
    missingId: {
      id = AppResources.ViewIds.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivExpand;
      ZMPrismImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.netWorkView;
      NetworkStatisticsTableView netWorkView = ViewBindings.findChildViewById(rootView, id);
      if (netWorkView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reportIssue;
      ZMPrismTextView reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ZMPrismConstraintLayout. The seven children were
      // already found, so a wrong root type fails here with ClassCastException rather than with
      // the missing-view message.
      return new ZmSipCallIndicatorStatusPopItemBinding((ZMPrismConstraintLayout) rootView,
          chronometer, icon, ivExpand, netWorkView, reportIssue, tvAction, txtLabel);
    }
    // Only a break reaches here, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
