/*
 * Binds the encrypted-data alert prompt item layout, rooted in a ZMPrismConstraintLayout, to four
 * required children: an action button, an alert icon, a subtitle and a title. inflate builds the
 * tree and bind resolves the children by ID, building the binding only when all four exist.
 * Callers read the public final fields instead of repeating view lookups.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemEncryptDataAlertPromptItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton actionButton;

  @NonNull
  public final ZMPrismImageView alertIcon;

  @NonNull
  public final ZMPrismTextView subtitle;

  @NonNull
  public final ZMPrismTextView title;

  @NonNull
  public static ZmItemEncryptDataAlertPromptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemEncryptDataAlertPromptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_encrypt_data_alert_prompt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmItemEncryptDataAlertPromptItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton actionButton, @NonNull ZMPrismImageView alertIcon,
      @NonNull ZMPrismTextView subtitle, @NonNull ZMPrismTextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alertIcon = alertIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ZmItemEncryptDataAlertPromptItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order actionButton, alertIcon, subtitle, title, and the first one that
      // returns null ends the block. If both subtitle and title are absent, only subtitle is named
      // in the exception.
      id = AppResources.ViewIds.actionButton;
      // findChildViewById searches below the root, not the root itself. The cast then assumes the
      // found view is a ZMPrismButton and throws ClassCastException otherwise.
      ZMPrismButton actionButton = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.alertIcon;
      ZMPrismImageView alertIcon = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle;
      ZMPrismTextView subtitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMPrismTextView title = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZmItemEncryptDataAlertPromptItemBinding((ZMPrismConstraintLayout) rootView,
          actionButton, alertIcon, subtitle, title);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the resources. In
    // that case that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
