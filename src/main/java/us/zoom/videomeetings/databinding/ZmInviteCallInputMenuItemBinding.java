/*
 * Binds the zm_invite_call_input_menu_item layout, whose root is a LinearLayout, to three typed
 * child views. The inflate methods build the tree and pass it to bind. bind looks up the children
 * in order and either returns a complete binding or throws, naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class ZmInviteCallInputMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final LinearLayout inputBox;

  private ZmInviteCallInputMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSend, @NonNull EditText edtMessage, @NonNull LinearLayout inputBox) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtMessage = edtMessage;
    this.inputBox = inputBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInviteCallInputMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteCallInputMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent is used only for layout params.
    View root = inflater.inflate(AppResources.layout.zm_invite_call_input_menu_item, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInviteCallInputMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return inside and goes to the throw, with id holding the lookup that
    // failed.
    missingId: {
      id = AppResources.ViewIds.btnSend;
      ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputBox;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and is reached only when all three children were
      // found.
      return new ZmInviteCallInputMenuItemBinding((LinearLayout) rootView, btnSend, edtMessage,
          inputBox);
    }
    // Example: if btnSend is present but edtMessage is absent, id is edtMessage's id and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
