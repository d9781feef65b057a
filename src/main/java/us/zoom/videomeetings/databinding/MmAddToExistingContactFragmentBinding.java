/*
 * Holds typed references to the sixteen required child views of the
 * mm_add_to_existing_contact_fragment layout under a ConstraintLayout root. The inflate overloads
 * create the view tree and delegate to bind. bind checks each id in turn and either builds the
 * binding or throws NullPointerException naming the first id it could not find. Every field is
 * final and non-null once construction succeeds, so callers can use any of them without null
 * checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class MmAddToExistingContactFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so the root layout type of
   * the XML must match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, because the lookup assigns to this type. A view of a type not
   * assignable to it fails with ClassCastException inside bind.
   */
  @NonNull
  public final TextView btnAddContact;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ZMSettingsCategory catClientCode;

  @NonNull
  public final ZMSettingsCategory catContact;

  @NonNull
  public final ZMSettingsCategory catPhoneNumber;

  @NonNull
  public final ZMSettingsCategory catPhoneType;

  @NonNull
  public final EditText edtClientCode;

  /**
   * Bound from the id title_bar, so the field name is the camel-case form of that id.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final TextView titleClientCode;

  @NonNull
  public final TextView txtContactName;

  @NonNull
  public final TextView txtContactType;

  @NonNull
  public final TextView txtPhoneNumber;

  @NonNull
  public final TextView txtPhoneType;

  @NonNull
  public final TextView txtTitle;

  /**
   * Kept as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View viewRight;

  /**
   * Private, so a binding can be obtained only through bind, which guarantees all sixteen
   * arguments are non-null.
   */
  private MmAddToExistingContactFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddContact, @NonNull Button btnBack, @NonNull Button btnDone,
      @NonNull ZMSettingsCategory catClientCode, @NonNull ZMSettingsCategory catContact,
      @NonNull ZMSettingsCategory catPhoneNumber, @NonNull ZMSettingsCategory catPhoneType,
      @NonNull EditText edtClientCode, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull TextView titleClientCode, @NonNull TextView txtContactName,
      @NonNull TextView txtContactType, @NonNull TextView txtPhoneNumber,
      @NonNull TextView txtPhoneType, @NonNull TextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.catClientCode = catClientCode;
    this.catContact = catContact;
    this.catPhoneNumber = catPhoneNumber;
    this.catPhoneType = catPhoneType;
    this.edtClientCode = edtClientCode;
    this.titleBar = titleBar;
    this.titleClientCode = titleClientCode;
    this.txtContactName = txtContactName;
    this.txtContactType = txtContactType;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtPhoneType = txtPhoneType;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment, so the returned root has no parent
   * until the caller adds it.
   */
  @NonNull
  public static MmAddToExistingContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmAddToExistingContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the inflated root comes back rather than the parent. The parent
    // argument is used only to build layout params for the root.
    View root = inflater.inflate(AppResources.layout.mm_add_to_existing_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields. findChildViewById searches the descendants of
   * rootView but not rootView itself, so a root that is not a ViewGroup fails at the first id,
   * btnAddContact.
   */
  @NonNull
  public static MmAddToExistingContactFragmentBinding bind(@NonNull View rootView) {
    // Declared before the labeled block because the throw after the block needs the id from
    // whichever lookup broke out.
    int id;
    // Any null result breaks out of the block, skipping the return. For example, if the first
    // seven lookups succeed but edtClientCode is absent, id is left as edtClientCode and the
    // message names that resource.
    missingId: {
      id = AppResources.ViewIds.btnAddContact;
      TextView btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catClientCode;
      // findChildViewById is generic, so the assignment casts the found view to
      // ZMSettingsCategory. A view of another type under this id throws ClassCastException, not
      // the missing-id exception.
      ZMSettingsCategory catClientCode = ViewBindings.findChildViewById(rootView, id);
      if (catClientCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catContact;
      ZMSettingsCategory catContact = ViewBindings.findChildViewById(rootView, id);
      if (catContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catPhoneNumber;
      ZMSettingsCategory catPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (catPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catPhoneType;
      ZMSettingsCategory catPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (catPhoneType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtClientCode;
      EditText edtClientCode = ViewBindings.findChildViewById(rootView, id);
      if (edtClientCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_bar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleClientCode;
      TextView titleClientCode = ViewBindings.findChildViewById(rootView, id);
      if (titleClientCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContactName;
      TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContactType;
      TextView txtContactType = ViewBindings.findChildViewById(rootView, id);
      if (txtContactType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPhoneType;
      TextView txtPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The ConstraintLayout cast is the
      // last point at which binding can fail.
      return new MmAddToExistingContactFragmentBinding((ConstraintLayout) rootView, btnAddContact,
          btnBack, btnDone, catClientCode, catContact, catPhoneNumber, catPhoneType, edtClientCode,
          titleBar, titleClientCode, txtContactName, txtContactType, txtPhoneNumber, txtPhoneType,
          txtTitle, viewRight);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
