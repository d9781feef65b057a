/*
 * Binds the rooted-warning dialog layout, whose ZMPrismLinearLayout root holds four
 * ZMPrismTextView children: a continue control, a quit control, a description and a title. The
 * inflate overloads build the view tree and pass it to bind. bind resolves the four IDs in order
 * and throws a NullPointerException naming the first absent one. It then casts the root and stores
 * everything through the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmRootedWarningDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ZMPrismLinearLayout, so callers need no cast to
   * reach that layout's own methods.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView rootedWarningDialogContinueBtn;

  @NonNull
  public final ZMPrismTextView rootedWarningDialogQuitBtn;

  @NonNull
  public final ZMPrismTextView warningDialogContinueDesc;

  @NonNull
  public final ZMPrismTextView warningDialogContinueTitle;

  /**
   * Same as the three-argument form with no parent; the root is left unattached for the caller to
   * place.
   */
  @NonNull
  public static ZmRootedWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false in the inflater call, so the value passed to bind is always the dialog
   * layout's own root. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ZmRootedWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_rooted_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmRootedWarningDialogBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView rootedWarningDialogContinueBtn,
      @NonNull ZMPrismTextView rootedWarningDialogQuitBtn,
      @NonNull ZMPrismTextView warningDialogContinueDesc,
      @NonNull ZMPrismTextView warningDialogContinueTitle) {
    this.rootView = rootView;
    this.rootedWarningDialogContinueBtn = rootedWarningDialogContinueBtn;
    this.rootedWarningDialogQuitBtn = rootedWarningDialogQuitBtn;
    this.warningDialogContinueDesc = warningDialogContinueDesc;
    this.warningDialogContinueTitle = warningDialogContinueTitle;
  }

  /**
   * The four lookups run in field order and share one id local, so the exception text always names
   * the view that failed. If both the title and the description are missing, only
   * warning_dialog_continue_desc is reported, because it is checked first.
   */
  @NonNull
  public static ZmRootedWarningDialogBinding bind(@NonNull View rootView) {
    @NonNull String missingId;
    @NonNull int id;
    id = AppResources.ViewIds.rooted_warning_dialog_continue_btn;
    ZMPrismTextView rootedWarningDialogContinueBtn = ViewBindings.findChildViewById(rootView, id);
    if (rootedWarningDialogContinueBtn == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.rooted_warning_dialog_quit_btn;
    ZMPrismTextView rootedWarningDialogQuitBtn = ViewBindings.findChildViewById(rootView, id);
    if (rootedWarningDialogQuitBtn == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.warning_dialog_continue_desc;
    ZMPrismTextView warningDialogContinueDesc = ViewBindings.findChildViewById(rootView, id);
    if (warningDialogContinueDesc == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.warning_dialog_continue_title;
    ZMPrismTextView warningDialogContinueTitle = ViewBindings.findChildViewById(rootView, id);
    if (warningDialogContinueTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when all four children exist. The root must be a ZMPrismLinearLayout, or this
    // cast throws ClassCastException.
    return new ZmRootedWarningDialogBinding((ZMPrismLinearLayout) rootView,
        rootedWarningDialogContinueBtn, rootedWarningDialogQuitBtn, warningDialogContinueDesc,
        warningDialogContinueTitle);
  }
}
