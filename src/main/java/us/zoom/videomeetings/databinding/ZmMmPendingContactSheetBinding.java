/*
 * Inflates or wraps the pending contact sheet layout and holds its root LinearLayout plus a cancel
 * button, a subtitle TextView and a view-request button. Each inflate overload ends in bind, the
 * only caller of the private constructor, so every instance carries all three children. bind looks
 * them up in order and throws naming the first one absent.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmPendingContactSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView subTitleTxt;

  @NonNull
  public final Button viewRequestBtn;

  @NonNull
  public static ZmMmPendingContactSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmPendingContactSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the sheet's own root; addView then attaches it only on request,
    // and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(AppResources.layout.zm_mm_pending_contact_sheet, parent, false);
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

  private ZmMmPendingContactSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView subTitleTxt, @NonNull Button viewRequestBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.subTitleTxt = subTitleTxt;
    this.viewRequestBtn = viewRequestBtn;
  }

  @NonNull
  public static ZmMmPendingContactSheetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup, so on break it names the view that failed; with cancelBtn
      // and viewRequestBtn both missing, only cancelBtn is reported.
      id = ViewIds.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = ViewIds.subTitleTxt;
      TextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxt == null) {
        break missingId;
      }

      id = ViewIds.viewRequestBtn;
      Button viewRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestBtn == null) {
        break missingId;
      }

      return new ZmMmPendingContactSheetBinding((LinearLayout) rootView, cancelBtn, subTitleTxt,
          viewRequestBtn);
    }
    // Resources.getResourceName throws Resources.NotFoundException for an unknown id, which would
    // replace this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
