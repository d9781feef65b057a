/*
 * Binds the dialog title layout: a linear layout root holding a title view, an icon, a spacer and
 * an inner linear layout. bind looks up the four children by id in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names its resource; the root itself is
 * exposed twice, as rootView and as topPanel. The inflate overloads create the root unattached,
 * add it to a parent only on request, and delegate to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.dialog.ZMPrismDialogController;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogTitleBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismDialogController.ZMPrismDialogTitleView alertTitle;

  @NonNull
  public final ZMPrismImageView icon;

  @NonNull
  public final Space titleDividerNoCustom;

  @NonNull
  public final ZMPrismLinearLayout titleTemplate;

  /**
   * Same object as rootView; bind casts the root a second time for this field.
   */
  @NonNull
  public final ZMPrismLinearLayout topPanel;

  @NonNull
  public static ZmPrismAlertDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmPrismAlertDialogTitleBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismDialogController.ZMPrismDialogTitleView alertTitle,
      @NonNull ZMPrismImageView icon,
      @NonNull Space titleDividerNoCustom, @NonNull ZMPrismLinearLayout titleTemplate,
      @NonNull ZMPrismLinearLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.icon = icon;
    this.titleDividerNoCustom = titleDividerNoCustom;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @NonNull
  public static ZmPrismAlertDialogTitleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view; e.g. if
    // alertTitle is found but icon is not, id is R.id.icon when the message is built.
    int id;
    missingId: {
      id = R.id.alertTitle;
      ZMPrismDialogController.ZMPrismDialogTitleView alertTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ZMPrismImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleDividerNoCustom;
      Space titleDividerNoCustom = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerNoCustom == null) {
        break missingId;
      }

      id = R.id.title_template;
      ZMPrismLinearLayout titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      // No lookup is needed for topPanel because the root itself is that panel; a root that is not
      // a ZMPrismLinearLayout throws ClassCastException here.
      ZMPrismLinearLayout topPanel = (ZMPrismLinearLayout) rootView;

      return new ZmPrismAlertDialogTitleBinding((ZMPrismLinearLayout) rootView, alertTitle, icon,
          titleDividerNoCustom, titleTemplate, topPanel);
    }
    // Reached only through a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
