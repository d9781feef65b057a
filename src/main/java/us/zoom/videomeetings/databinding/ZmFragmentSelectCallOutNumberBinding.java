/*
 * Binds the layout zm_fragment_select_call_out_number, whose root is a LinearLayout, to typed
 * fields. The fields cover back, close and save buttons, a country-code row with its code text, a
 * number input, a title bar and title, an options scroll panel, leftButton and viewRight. inflate
 * reads the layout and hands the root to bind, which looks up all eleven children in order and
 * passes them to the private constructor. If any child is absent, binding stops and a
 * NullPointerException names that ID; otherwise every field is non-null for the life of the
 * binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSelectCallOutNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  /**
   * A LinearLayout, not a Button, so callers get the container type and must treat it as such.
   */
  @NonNull
  public final LinearLayout btnSelectCountryCode;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Declared as a plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewRight;

  private ZmFragmentSelectCallOutNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull Button btnSave,
      @NonNull LinearLayout btnSelectCountryCode, @NonNull EditText edtNumber,
      @NonNull FrameLayout leftButton, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtCountryCode,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnSelectCountryCode = btnSelectCountryCode;
    this.edtNumber = edtNumber;
    this.leftButton = leftButton;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.txtCountryCode = txtCountryCode;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentSelectCallOutNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentSelectCallOutNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params; attaching happens in
    // the next step.
    View root = inflater.inflate(AppResources.layout.zm_fragment_select_call_out_number, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentSelectCallOutNumberBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the ID of the child that was
    // not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById returns a generic type, so a view with this ID that is not an
      // ImageButton makes the assignment throw ClassCastException rather than break out.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectCountryCode;
      LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtNumber;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching getRoot's declared type.
      return new ZmFragmentSelectCallOutNumberBinding((LinearLayout) rootView, btnBack, btnClose,
          btnSave, btnSelectCountryCode, edtNumber, leftButton, panelOptions, panelTitleBar,
          txtCountryCode, txtTitle, viewRight);
    }
    // Resolves the ID to its resource name so the message names the missing view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
