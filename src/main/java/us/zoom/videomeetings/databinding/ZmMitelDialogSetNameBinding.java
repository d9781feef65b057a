/*
 * Binds a small dialog layout rooted at a frame layout that holds one text field, and exposes that
 * field as etDialogInput. inflate creates the root detached, adds it to parent only when asked,
 * and passes it to bind, which performs the single required lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.videomeetings.AppResources;

public final class ZmMitelDialogSetNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMPrismTextField etDialogInput;

  private ZmMitelDialogSetNameBinding(@NonNull FrameLayout rootView,
      @NonNull ZMPrismTextField etDialogInput) {
    this.rootView = rootView;
    this.etDialogInput = etDialogInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMitelDialogSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMitelDialogSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.zm_mitel_dialog_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMitelDialogSetNameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.etDialogInput;
      ZMPrismTextField etDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (etDialogInput == null) {
        break missingId;
      }

      // The frame-layout cast happens only after the text field is found. A missing field is
      // reported by its resource name, while a root of another type throws ClassCastException
      // here.
      return new ZmMitelDialogSetNameBinding((FrameLayout) rootView, etDialogInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
