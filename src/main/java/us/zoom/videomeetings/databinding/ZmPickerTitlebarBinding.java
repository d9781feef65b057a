/*
 * Wraps the zm_picker_titlebar layout, exposing its back button, send text view and title text
 * under a root that is itself a ZMIOSStyleTitlebarLayout. The inflate methods load the layout and
 * hand the root to bind. bind resolves the children in declaration order and throws a
 * NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPickerTitlebarBinding implements ViewBinding {
  /**
   * Same object as panelTitleBar, since both are set from the view given to bind.
   */
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmPickerTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPickerTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params while the
    // addView below does the attaching. A true flag with a null parent fails at that call.
    View root = inflater.inflate(AppResources.layout.zm_picker_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  private ZmPickerTitlebarBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnSend,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmPickerTitlebarBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The title bar panel is the root view itself, so no lookup is made and id keeps btnSend's
      // value. The cast throws ClassCastException on any other root type.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmPickerTitlebarBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack, btnSend,
          panelTitleBar, txtTitle);
    }
    // id holds the last id looked up, so this names the missing child, for example txtTitle when
    // both buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
