/*
 * Binds the views of the zm_avaya_single_input_context_menu_dialog layout to typed fields, so
 * callers reach the dialog's widgets without repeated lookups. Either inflate method creates the
 * view tree and hands it to bind. bind resolves each child by ID, and the private constructor
 * stores the results, which never change afterwards. The root must be a RelativeLayout, and
 * dialogView is that same root rather than a child. Any missing child stops binding with a
 * NullPointerException that names the absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmAvayaSingleInputContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ZMPrismEditText etContent;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ZMPrismSwitch switchInput;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmAvayaSingleInputContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull ZMPrismEditText etContent,
      @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ZMPrismSwitch switchInput,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.etContent = etContent;
    this.keyboardDetector = keyboardDetector;
    this.switchInput = switchInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvayaSingleInputContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAvayaSingleInputContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root; passing true would return
    // parent, and bind would then search the wrong tree. parent still supplies layout params, and
    // the attaching is done by addView below. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.zm_avaya_single_input_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAvayaSingleInputContextMenuDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id naming
    // the view that was not found. For example, a layout lacking btnSave exits at that check with
    // id set to btnSave's ID.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, never the root itself, so
      // dialogView is taken by casting the root. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = AppResources.ViewIds.etContent;
      ZMPrismEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchInput;
      ZMPrismSwitch switchInput = ViewBindings.findChildViewById(rootView, id);
      if (switchInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmAvayaSingleInputContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
          btnSave, contentLayout, dialogView, etContent, keyboardDetector, switchInput, tvTitle);
    }
    // This line is reached only by a break; getResourceName turns the stored ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
