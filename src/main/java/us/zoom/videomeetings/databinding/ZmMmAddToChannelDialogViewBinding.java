/*
 * Binds the zm_mm_add_to_channel_dialog_view layout to typed fields: a title, content and extra
 * text, a checkbox, add and cancel buttons, and the LinearLayout root. Both inflate overloads
 * create the layout and pass its root to bind, which resolves every child by id in declaration
 * order and stops at the first one not found. On success the private constructor stores the views,
 * with llContainer being the root itself, so rootView and llContainer refer to the same object. On
 * failure bind throws a NullPointerException naming the missing id instead of returning a partly
 * filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.videomeetings.AppResources;

public final class ZmMmAddToChannelDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ZMPrismCheckBox cbNotReminder;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public static ZmMmAddToChannelDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddToChannelDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflated view as the return value; the parent,
    // if any, is used for layout params only.
    View root = inflater.inflate(AppResources.layout.zm_mm_add_to_channel_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so the only way to build one is bind, which has already checked every argument for
   * null.
   */
  private ZmMmAddToChannelDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button addButton, @NonNull TextView alertTitle, @NonNull Button cancelButton,
      @NonNull ZMPrismCheckBox cbNotReminder, @NonNull LinearLayout llContainer,
      @NonNull TextView tvContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.alertTitle = alertTitle;
    this.cancelButton = cancelButton;
    this.cbNotReminder = cbNotReminder;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
  }

  @NonNull
  public static ZmMmAddToChannelDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The field names are camel-cased, while this id and the two text view ids below use
      // underscores; the id constant is what must match the layout.
      id = AppResources.ViewIds.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cbNotReminder;
      ZMPrismCheckBox cbNotReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbNotReminder == null) {
        break missingId;
      }

      // No lookup here: the container is the root view, which findChildViewById would not match
      // because it searches the root's children, so the root is cast and reused.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ZmMmAddToChannelDialogViewBinding((LinearLayout) rootView, addButton, alertTitle,
          cancelButton, cbNotReminder, llContainer, tvContent, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
