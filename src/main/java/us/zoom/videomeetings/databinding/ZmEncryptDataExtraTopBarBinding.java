/*
 * Binds the layout zm_encrypt_data_extra_top_bar, whose root is a ConstraintLayout holding one
 * Button and one TextView. Callers get an instance from either inflate overload or from bind on an
 * existing view. Every route ends in bind, which checks that both children exist before the
 * private constructor stores them in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmEncryptDataExtraTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ZmEncryptDataExtraTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataExtraTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_encrypt_data_extra_top_bar, parent,
        false);
    if (attachToParent) {
      // The manual add replaces inflating with attachToParent true, so the value handed to bind is
      // the new root, not the parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmEncryptDataExtraTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ZmEncryptDataExtraTopBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // btnBack is checked before tvTitle, so a layout lacking both reports btnBack.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after both
      // lookups have succeeded.
      return new ZmEncryptDataExtraTopBarBinding((ConstraintLayout) rootView, btnBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
