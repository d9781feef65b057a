/*
 * Binds the zm_cmr_full_storage layout: a LinearLayout root with two LinearLayout containers and
 * two TextViews that callers reach through public fields. The inflate overloads create the tree
 * and pass it to bind, which resolves each child by id and throws if any is absent. A returned
 * binding therefore always holds four non-null children.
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

public final class ZmCmrFullStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llGoToWeb;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public static ZmCmrFullStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCmrFullStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The root is attached afterwards when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_cmr_full_storage, parent, false);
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

  private ZmCmrFullStorageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llGoToWeb, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.llGoToWeb = llGoToWeb;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmCmrFullStorageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, landing on the throw
    // with id still set to the view that was missing.
    missingId: {
      id = AppResources.ViewIds.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llGoToWeb;
      LinearLayout llGoToWeb = ViewBindings.findChildViewById(rootView, id);
      if (llGoToWeb == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmCmrFullStorageBinding((LinearLayout) rootView, llClose, llGoToWeb, txtSubTitle,
          txtTitle);
    }
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // llClose is found but llGoToWeb is not, the message names llGoToWeb's resource even when the
    // two text views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
