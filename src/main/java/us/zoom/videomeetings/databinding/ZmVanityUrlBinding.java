/*
 * Wraps the vanity URL layout so callers get its root LinearLayout and five child views as typed,
 * non-null fields. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each child by
 * id and throws before any instance exists if one is missing, so a constructed binding holds all
 * six views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmVanityUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText edtMeetingRoomName;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtInstructions;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public static ZmVanityUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to turn them into layout
    // params, and the view comes back unattached, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVanityUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params here. Attaching happens on the next lines, and bind then runs on the
    // same root either way.
    View root = inflater.inflate(AppResources.layout.zm_vanity_url, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, so that
      // combination needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmVanityUrlBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull EditText edtMeetingRoomName, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtInstructions, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.edtMeetingRoomName = edtMeetingRoomName;
    this.topBar = topBar;
    this.txtInstructions = txtInstructions;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static ZmVanityUrlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // The labeled block lets each failed lookup jump to the single error path below. The return
    // inside is reached only when all five lookups succeed.
    missingId: {
      id = AppResources.ViewIds.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtMeetingRoomName;
      EditText edtMeetingRoomName = ViewBindings.findChildViewById(rootView, id);
      if (edtMeetingRoomName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ZmVanityUrlBinding((LinearLayout) rootView, btnApply, edtMeetingRoomName, topBar,
          txtInstructions, txtMessage);
    }
    // Example: if topBar is missing, btnApply and edtMeetingRoomName were found, id holds the
    // topBar id, and the message ends with that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
