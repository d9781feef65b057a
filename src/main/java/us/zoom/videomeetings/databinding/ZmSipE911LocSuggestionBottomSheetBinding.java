/*
 * Inflates the E911 location suggestion bottom sheet layout, or wraps an existing view of it. It
 * exposes the root RelativeLayout, two buttons and several text views through final fields. bind
 * looks up eight children in order and uses break at the first missing one, so the error after the
 * block names that id. The root view itself serves as dialogView, so the root must be a
 * RelativeLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipE911LocSuggestionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUseSuggestion;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootView: bind assigns the root to it rather than searching by id.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final TextView txtAddr1;

  @NonNull
  public final TextView txtAddr2;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitleAddr1;

  @NonNull
  public final TextView txtTitleAddr2;

  @NonNull
  public static ZmSipE911LocSuggestionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipE911LocSuggestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and attaching waits for the check
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_sip_e911_loc_suggestion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmSipE911LocSuggestionBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnUseSuggestion,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout dialogView,
      @NonNull TextView txtAddr1, @NonNull TextView txtAddr2, @NonNull TextView txtDesc,
      @NonNull TextView txtTitleAddr1, @NonNull TextView txtTitleAddr2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUseSuggestion = btnUseSuggestion;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.txtAddr1 = txtAddr1;
    this.txtAddr2 = txtAddr2;
    this.txtDesc = txtDesc;
    this.txtTitleAddr1 = txtTitleAddr1;
    this.txtTitleAddr2 = txtTitleAddr2;
  }

  /**
   * A root that is not a RelativeLayout fails at the dialogView cast with ClassCastException,
   * after only the first three lookups. Later missing children are then never reported.
   */
  @NonNull
  public static ZmSipE911LocSuggestionBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        // break leaves the labeled block with id still set to this lookup's id, skipping every
        // later lookup.
        break missingId;
      }

      id = AppResources.ViewIds.btnUseSuggestion;
      Button btnUseSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnUseSuggestion == null) {
        break missingId;
      }

      // A failure at this step names the resource behind content_layout, not the field name
      // contentLayout.
      id = AppResources.ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another class throws here before txtAddr1 is
      // checked.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = AppResources.ViewIds.txtAddr1;
      TextView txtAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddr1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAddr2;
      TextView txtAddr2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAddr2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitleAddr1;
      TextView txtTitleAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAddr1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitleAddr2;
      TextView txtTitleAddr2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAddr2 == null) {
        break missingId;
      }

      // Only reached once all eight lookups returned non-null. rootView and dialogView receive the
      // same root.
      return new ZmSipE911LocSuggestionBottomSheetBinding((RelativeLayout) rootView, btnCancel,
          btnUseSuggestion, contentLayout, dialogView, txtAddr1, txtAddr2, txtDesc, txtTitleAddr1,
          txtTitleAddr2);
    }
    // Runs only after a break. For example, if the first five children are found and txtDesc is
    // not, id holds txtDesc's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
