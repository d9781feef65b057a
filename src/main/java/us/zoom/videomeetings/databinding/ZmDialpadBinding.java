/*
 * Binds the twelve DialPadNumView children of the zm_dialpad layout to typed fields under a
 * LinearLayout root, so callers can use them without looking them up. Either inflate overload
 * builds the view tree and hands its root to bind, or a caller passes an already inflated root to
 * bind directly. bind finds each key by id in a fixed order and builds the binding only when all
 * twelve are found; otherwise it throws before any instance exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.DialPadNumView;
import us.zoom.videomeetings.AppResources;

/**
 * Each public field holds a view found under rootView. The constructor is private and bind calls
 * it only after every null check, so none of these fields can be null in a built instance.
 */
public final class ZmDialpadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialPadNumView btnKey0;

  @NonNull
  public final DialPadNumView btnKey1;

  @NonNull
  public final DialPadNumView btnKey2;

  @NonNull
  public final DialPadNumView btnKey3;

  @NonNull
  public final DialPadNumView btnKey4;

  @NonNull
  public final DialPadNumView btnKey5;

  @NonNull
  public final DialPadNumView btnKey6;

  @NonNull
  public final DialPadNumView btnKey7;

  @NonNull
  public final DialPadNumView btnKey8;

  @NonNull
  public final DialPadNumView btnKey9;

  @NonNull
  public final DialPadNumView btnKeyNO;

  @NonNull
  public final DialPadNumView btnKeyStar;

  private ZmDialpadBinding(@NonNull LinearLayout rootView, @NonNull DialPadNumView btnKey0,
      @NonNull DialPadNumView btnKey1, @NonNull DialPadNumView btnKey2,
      @NonNull DialPadNumView btnKey3, @NonNull DialPadNumView btnKey4,
      @NonNull DialPadNumView btnKey5, @NonNull DialPadNumView btnKey6,
      @NonNull DialPadNumView btnKey7, @NonNull DialPadNumView btnKey8,
      @NonNull DialPadNumView btnKey9, @NonNull DialPadNumView btnKeyNO,
      @NonNull DialPadNumView btnKeyStar) {
    this.rootView = rootView;
    this.btnKey0 = btnKey0;
    this.btnKey1 = btnKey1;
    this.btnKey2 = btnKey2;
    this.btnKey3 = btnKey3;
    this.btnKey4 = btnKey4;
    this.btnKey5 = btnKey5;
    this.btnKey6 = btnKey6;
    this.btnKey7 = btnKey7;
    this.btnKey8 = btnKey8;
    this.btnKey9 = btnKey9;
    this.btnKeyNO = btnKeyNO;
    this.btnKeyStar = btnKeyStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout parameters
    // for the root, and the inflated root is returned rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_dialpad, parent, false);
    // Attaching happens here, after inflation, so parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialpadBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the view that was
      // not found. If btnKey3 and btnKey7 are both absent, the checks stop at btnKey3 and that
      // name is reported.
      id = AppResources.ViewIds.btnKey0;
      DialPadNumView btnKey0 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey0 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey1;
      DialPadNumView btnKey1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey2;
      DialPadNumView btnKey2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey3;
      DialPadNumView btnKey3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey4;
      DialPadNumView btnKey4 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey5;
      DialPadNumView btnKey5 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey6;
      DialPadNumView btnKey6 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey7;
      DialPadNumView btnKey7 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey7 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey8;
      DialPadNumView btnKey8 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey8 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKey9;
      DialPadNumView btnKey9 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey9 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKeyNO;
      DialPadNumView btnKeyNO = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyNO == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnKeyStar;
      DialPadNumView btnKeyStar = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyStar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, the type getRoot returns.
      return new ZmDialpadBinding((LinearLayout) rootView, btnKey0, btnKey1, btnKey2, btnKey3,
          btnKey4, btnKey5, btnKey6, btnKey7, btnKey8, btnKey9, btnKeyNO, btnKeyStar);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
