/*
 * Wraps a popup item layout whose LinearLayout root holds one required text view, and exposes that
 * view as a final field. Both inflate overloads end in bind, and bind is the only way to get an
 * instance: it looks the view up, throws with the resource name if it is absent, and only then
 * calls the private constructor.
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

public final class ZmPopupItemSsoCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView zmPopupItemText;

  @NonNull
  public static ZmPopupItemSsoCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPopupItemSsoCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_popup_item_sso_cloud, parent, false);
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

  private ZmPopupItemSsoCloudBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView zmPopupItemText) {
    this.rootView = rootView;
    this.zmPopupItemText = zmPopupItemText;
  }

  @NonNull
  public static ZmPopupItemSsoCloudBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.zm_popup_item_text;
      ZMCommonTextView zmPopupItemText = ViewBindings.findChildViewById(rootView, id);
      if (zmPopupItemText == null) {
        break missingId;
      }

      return new ZmPopupItemSsoCloudBinding((LinearLayout) rootView, zmPopupItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
