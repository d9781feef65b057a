/*
 * Binds the session description layout to typed fields. Its LinearLayout root holds a Done button,
 * an emoji edit text, the letterNumber text view, a RelativeLayout panel, a top bar and a text
 * view. Both inflate methods end in bind. bind checks the six IDs in the order the fields are
 * declared and either builds the object or throws for the first one missing.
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

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiEditText;

public final class ZmMmSessionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ZmIMEmojiEditText edtDesc;

  @NonNull
  public final TextView letterNumber;

  /**
   * This field is filled from the view whose ID is pannel_Desc, not pannelDesc.
   */
  @NonNull
  public final RelativeLayout pannelDesc;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView txtDesc;

  /**
   * Only bind calls this, once all six lookups returned views.
   */
  private ZmMmSessionDescriptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ZmIMEmojiEditText edtDesc, @NonNull TextView letterNumber,
      @NonNull RelativeLayout pannelDesc, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView txtDesc) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.edtDesc = edtDesc;
    this.letterNumber = letterNumber;
    this.pannelDesc = pannelDesc;
    this.topBar = topBar;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSessionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. false returns the layout root, not parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.zm_mm_session_description, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSessionDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the exception can name the missing view.
    int id;
    // Every null lookup breaks to the throw below, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edtDesc;
      ZmIMEmojiEditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.letterNumber;
      TextView letterNumber = ViewBindings.findChildViewById(rootView, id);
      if (letterNumber == null) {
        break missingId;
      }

      id = R.id.pannel_Desc;
      RelativeLayout pannelDesc = ViewBindings.findChildViewById(rootView, id);
      if (pannelDesc == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      ZMPrismTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ZmMmSessionDescriptionBinding((LinearLayout) rootView, btnDone, edtDesc,
          letterNumber, pannelDesc, topBar, txtDesc);
    }
    // Example: if btnDone is found but edtDesc is not, id is R.id.edtDesc, the message ends with
    // that entry name, and letterNumber and the lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
