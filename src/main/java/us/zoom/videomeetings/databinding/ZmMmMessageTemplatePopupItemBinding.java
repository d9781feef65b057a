/*
 * Binds a popup list item, a LinearLayout holding one text view, to a typed field. inflate builds
 * the item from its layout resource, and bind checks for the single text child before returning
 * the binding. If the child is absent, bind throws with its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplatePopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zmTemplatePopupItemText;

  @NonNull
  public static ZmMmMessageTemplatePopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplatePopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the explicit addView below decides attachment; that branch needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_popup_item, parent, false);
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

  private ZmMmMessageTemplatePopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zmTemplatePopupItemText) {
    this.rootView = rootView;
    this.zmTemplatePopupItemText = zmTemplatePopupItemText;
  }

  @NonNull
  public static ZmMmMessageTemplatePopupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.zm_template_popup_item_text;
      // Searched among rootView's children; the lookup returns null if the root is not a ViewGroup
      // or lacks a child with this id.
      TextView zmTemplatePopupItemText = ViewBindings.findChildViewById(rootView, id);
      if (zmTemplatePopupItemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ZmMmMessageTemplatePopupItemBinding((LinearLayout) rootView,
          zmTemplatePopupItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
