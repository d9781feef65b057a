/*
 * Gives typed access to the eight child views of the custom-status layout, several of which are
 * project widget types. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up each child by id in a fixed order and returns a binding only when all eight
 * are present; otherwise it throws with the name of the first one missing. The binding holds only
 * these references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.emoji.ZmIMEmojiEditText;

public final class ZmCustomStatusBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnDisplayTime is declared as a LinearLayout, not a Button, so only View and LinearLayout
   * methods are available on it.
   */
  @NonNull
  public final LinearLayout btnDisplayTime;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView customStatusDes;

  @NonNull
  public final ZmIMEmojiEditText edtCustomStatus;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ZMSettingsCategory optionDisplayTime;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtDisplayTime;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ZmCustomStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDisplayTime, @NonNull Button btnSave,
      @NonNull TextView customStatusDes, @NonNull ZmIMEmojiEditText edtCustomStatus,
      @NonNull ImageView imgClear, @NonNull ZMSettingsCategory optionDisplayTime,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtDisplayTime) {
    this.rootView = rootView;
    this.btnDisplayTime = btnDisplayTime;
    this.btnSave = btnSave;
    this.customStatusDes = customStatusDes;
    this.edtCustomStatus = edtCustomStatus;
    this.imgClear = imgClear;
    this.optionDisplayTime = optionDisplayTime;
    this.topBar = topBar;
    this.txtDisplayTime = txtDisplayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCustomStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCustomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters and attach stays false, so bind gets the
    // layout root rather than the parent. The optional attach happens by hand on the next lines.
    View root = inflater.inflate(AppResources.layout.zm_custom_status, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException when rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static ZmCustomStatusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in declaration order and the first failure decides the message. For example,
      // if btnDisplayTime and btnSave are found but customStatusDes is not, the exception names
      // customStatusDes even when later views are also missing.
      id = AppResources.ViewIds.btnDisplayTime;
      LinearLayout btnDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.customStatusDes;
      TextView customStatusDes = ViewBindings.findChildViewById(rootView, id);
      if (customStatusDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtCustomStatus;
      // For project widget types the cast happens on assignment. A layout that holds some other
      // class under this id makes bind fail with ClassCastException, not with the missing-view
      // message.
      ZmIMEmojiEditText edtCustomStatus = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDisplayTime;
      ZMSettingsCategory optionDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (optionDisplayTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisplayTime;
      TextView txtDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayTime == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed; the cast of the root is
      // unchecked until here.
      return new ZmCustomStatusBinding((LinearLayout) rootView, btnDisplayTime, btnSave,
          customStatusDes, edtCustomStatus, imgClear, optionDisplayTime, topBar, txtDisplayTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
