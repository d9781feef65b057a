/*
 * Binds the Prism text field, made of an edit text plus six ViewStubs for the counter, error
 * message, label, prefix, suffix and trailing icon. inflate puts the layout's children straight
 * into the caller's parent and binds that parent, so getRoot returns the parent. bind looks up all
 * seven IDs in field order and fails on the first one missing. The stubs are held as stubs, so the
 * views they stand for exist only after a caller inflates them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.AppResources;

/**
 * Prism 输入框
 */
public final class ZmPrismTextFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismEditText editText;

  /**
   * Holds the ViewStub, not the view it produces. Once ViewStub.inflate is called the stub leaves
   * the hierarchy, so the inflated view must be taken from that call's result rather than from
   * this field.
   */
  @NonNull
  public final ViewStub stubCounter;

  @NonNull
  public final ViewStub stubErrorMsg;

  @NonNull
  public final ViewStub stubLabel;

  @NonNull
  public final ViewStub stubPrefix;

  @NonNull
  public final ViewStub stubSuffix;

  @NonNull
  public final ViewStub stubTrailingIcon;

  private ZmPrismTextFieldLayoutBinding(@NonNull View rootView,
      @NonNull ZMPrismEditText editText, @NonNull ViewStub stubCounter,
      @NonNull ViewStub stubErrorMsg, @NonNull ViewStub stubLabel, @NonNull ViewStub stubPrefix,
      @NonNull ViewStub stubSuffix, @NonNull ViewStub stubTrailingIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.stubCounter = stubCounter;
    this.stubErrorMsg = stubErrorMsg;
    this.stubLabel = stubLabel;
    this.stubPrefix = stubPrefix;
    this.stubSuffix = stubSuffix;
    this.stubTrailingIcon = stubTrailingIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismTextFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every stub must still be present when bind runs. Because an inflated stub removes itself
    // from the tree, binding a root after a stub was inflated fails on that stub's ID unless its
    // inflated view carries the same ID.
    missingId: {
      id = AppResources.ViewIds.editText;
      ZMPrismEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubCounter;
      ViewStub stubCounter = ViewBindings.findChildViewById(rootView, id);
      if (stubCounter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubErrorMsg;
      ViewStub stubErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (stubErrorMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubLabel;
      ViewStub stubLabel = ViewBindings.findChildViewById(rootView, id);
      if (stubLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubPrefix;
      ViewStub stubPrefix = ViewBindings.findChildViewById(rootView, id);
      if (stubPrefix == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubSuffix;
      ViewStub stubSuffix = ViewBindings.findChildViewById(rootView, id);
      if (stubSuffix == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubTrailingIcon;
      ViewStub stubTrailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (stubTrailingIcon == null) {
        break missingId;
      }

      return new ZmPrismTextFieldLayoutBinding(rootView, editText, stubCounter, stubErrorMsg,
          stubLabel, stubPrefix, stubSuffix, stubTrailingIcon);
    }
    // getResourceName turns the saved ID into its full package:type/entry form, so the message
    // names the first missing view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate the layout, put it into parent, and bind its views
   */
  @NonNull
  public static ZmPrismTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflation when parent is null, so nothing is inflated into a missing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_prism_text_field_layout, parent);
    return ZmPrismTextFieldLayoutBinding.bind(parent);
  }
}
