/*
 * Binds the call-out label layout. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds the save button, text field, scroll panel and top bar by ID, and creates an
 * instance only when all four exist. Otherwise it throws with the resource name of the first
 * missing one, and getRoot returns the outer LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingCalloutLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmFragmentPbxSettingCalloutLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingCalloutLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, and only when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_callout_label, parent, false);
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
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private ZmFragmentPbxSettingCalloutLabelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull EditText editNumber, @NonNull ScrollView panelOptions,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editNumber = editNumber;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
  }

  /**
   * Lookups run in field order, so if both editNumber and topBar are absent, only editNumber's
   * resource name appears in the message.
   */
  @NonNull
  public static ZmFragmentPbxSettingCalloutLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast of rootView is made only after all four views are found, so a root of the wrong
      // type fails with ClassCastException rather than the missing-view exception.
      return new ZmFragmentPbxSettingCalloutLabelBinding((LinearLayout) rootView, btnSave, editNumber,
          panelOptions, topBar);
    }
    // id still holds the ID whose lookup returned null, because every break happens right after
    // that ID is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
