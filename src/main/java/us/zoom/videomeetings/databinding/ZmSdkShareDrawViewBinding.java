/*
 * Binds the share-drawing layout: a ConstraintLayout root with two required children, an
 * AnnoContentView and an AnnoInputView, held as public final fields. Inflation always goes through
 * bind, which looks the children up in a fixed order. It builds the binding only when both are
 * present; otherwise it throws NullPointerException with the resource name of the first missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.annotate.AnnoContentView;

import us.zoom.feature.annotate.core.view.AnnoInputView;
import us.zoom.videomeetings.AppResources;

public final class ZmSdkShareDrawViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnnoContentView annoContentView;

  @NonNull
  public final AnnoInputView annoInputView;

  private ZmSdkShareDrawViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnnoContentView annoContentView, @NonNull AnnoInputView annoInputView) {
    this.rootView = rootView;
    this.annoContentView = annoContentView;
    this.annoInputView = annoInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkShareDrawViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkShareDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attaching through addView afterwards needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_sdk_share_draw_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkShareDrawViewBinding bind(@NonNull View rootView) {
    // Resolves each required child view; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.annoContentView;
      AnnoContentView annoContentView = ViewBindings.findChildViewById(rootView, id);
      if (annoContentView == null) {
        break missingId;
      }

      // id is reassigned before each lookup so a failed lookup leaves it on the missing view. For
      // example, if annoContentView is found but annoInputView is not, the message names
      // annoInputView's resource.
      id = AppResources.ViewIds.annoInputView;
      AnnoInputView annoInputView = ViewBindings.findChildViewById(rootView, id);
      if (annoInputView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type fails
      // with ClassCastException.
      return new ZmSdkShareDrawViewBinding((ConstraintLayout) rootView, annoContentView,
          annoInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
