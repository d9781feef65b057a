/*
 * Binds the children of one inflated layout resource to typed fields, so callers reach each view
 * without doing their own lookups. Both inflate overloads inflate the layout detached, attach it
 * if asked, and then call bind. bind resolves twenty-four child ids in a fixed order, casts the
 * root to LinearLayout and passes the views to the private constructor. Once built, the instance
 * only holds these references, and its fields are final.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class MmNewCloudContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDone;

  /**
   * The seven category fields share the type ZMSettingsCategory, so swapping two of them in bind
   * or in the constructor call would still compile and run with no error. Only the argument order
   * ties each view to its field.
   */
  @NonNull
  public final ZMSettingsCategory catClientCode;

  @NonNull
  public final ZMSettingsCategory catEmail;

  @NonNull
  public final ZMSettingsCategory catFirstName;

  @NonNull
  public final ZMSettingsCategory catFolder;

  @NonNull
  public final ZMSettingsCategory catLastName;

  @NonNull
  public final ZMSettingsCategory catPhoneNumber;

  @NonNull
  public final ZMSettingsCategory catPhoneType;

  /**
   * The five EditText fields are alike in the same way. A mix-up among them shows up only in
   * behaviour, never as an exception.
   */
  @NonNull
  public final EditText edtClientCode;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final ScrollView panelScroll;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  /**
   * These TextView fields and the two that follow share one type too, so the lookup cannot catch a
   * wrong id pairing among them.
   */
  @NonNull
  public final TextView titleClientCode;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titleFirstName;

  @NonNull
  public final TextView titleLastName;

  @NonNull
  public final TextView txtFolder;

  @NonNull
  public final TextView txtPhoneType;

  @NonNull
  public final TextView txtTitle;

  /**
   * This field is typed as plain View, so any view class carrying this id satisfies the lookup. A
   * caller that needs a specific subclass must cast it and accept the risk of ClassCastException
   * there.
   */
  @NonNull
  public final View viewRight;

  @NonNull
  public static MmNewCloudContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is a detached root that has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MmNewCloudContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself even when
    // a parent is given. The parent only shapes the layout parameters.
    View root = inflater.inflate(AppResources.layout.mm_new_cloud_contact_fragment, parent, false);
    // Attaching is a separate step, and it dereferences parent. So passing attachToParent true
    // with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups start from the layout root and not from parent, so the parent's other children
    // are never searched.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parameters are in the same order as the constructor call in bind. Adding a field means
   * changing this list, the assignments below and that call together.
   */
  private MmNewCloudContactFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDone, @NonNull ZMSettingsCategory catClientCode,
      @NonNull ZMSettingsCategory catEmail, @NonNull ZMSettingsCategory catFirstName,
      @NonNull ZMSettingsCategory catFolder, @NonNull ZMSettingsCategory catLastName,
      @NonNull ZMSettingsCategory catPhoneNumber, @NonNull ZMSettingsCategory catPhoneType,
      @NonNull EditText edtClientCode, @NonNull EditText edtEmail, @NonNull EditText edtFirstName,
      @NonNull EditText edtLastName, @NonNull EditText edtPhoneNumber,
      @NonNull ScrollView panelScroll, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull TextView titleClientCode, @NonNull TextView titleEmail,
      @NonNull TextView titleFirstName, @NonNull TextView titleLastName,
      @NonNull TextView txtFolder, @NonNull TextView txtPhoneType, @NonNull TextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.catClientCode = catClientCode;
    this.catEmail = catEmail;
    this.catFirstName = catFirstName;
    this.catFolder = catFolder;
    this.catLastName = catLastName;
    this.catPhoneNumber = catPhoneNumber;
    this.catPhoneType = catPhoneType;
    this.edtClientCode = edtClientCode;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.panelScroll = panelScroll;
    this.titleBar = titleBar;
    this.titleClientCode = titleClientCode;
    this.titleEmail = titleEmail;
    this.titleFirstName = titleFirstName;
    this.titleLastName = titleLastName;
    this.txtFolder = txtFolder;
    this.txtPhoneType = txtPhoneType;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static MmNewCloudContactFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, and id then still names the view that
    // was not found. A full set of lookups returns from inside the block instead.
    missingId: {
      // Views are checked in this order, so if both btnBack and txtTitle were missing, only
      // btnBack's resource name would appear in the exception.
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
      ZMSettingsCategory catClientCode = ViewBindings.findChildViewById(rootView, id);
      if (catClientCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catEmail;
      ZMSettingsCategory catEmail = ViewBindings.findChildViewById(rootView, id);
      if (catEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catFirstName;
      ZMSettingsCategory catFirstName = ViewBindings.findChildViewById(rootView, id);
      if (catFirstName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catFolder;
      ZMSettingsCategory catFolder = ViewBindings.findChildViewById(rootView, id);
      if (catFolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catLastName;
      ZMSettingsCategory catLastName = ViewBindings.findChildViewById(rootView, id);
      if (catLastName == null) {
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
      // The target type comes from the local variable through the generic lookup. A view with this
      // id that is not an EditText fails with ClassCastException, not with the missing-view
      // message.
      EditText edtClientCode = ViewBindings.findChildViewById(rootView, id);
      if (edtClientCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelScroll;
      ScrollView panelScroll = ViewBindings.findChildViewById(rootView, id);
      if (panelScroll == null) {
        break missingId;
      }

      // Here the resource id is title_bar while the field is titleBar. An error for this view
      // reports the resource name, so searching the code for the field name will not find it.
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

      id = AppResources.ViewIds.titleEmail;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleFirstName;
      TextView titleFirstName = ViewBindings.findChildViewById(rootView, id);
      if (titleFirstName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleLastName;
      TextView titleLastName = ViewBindings.findChildViewById(rootView, id);
      if (titleLastName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFolder;
      TextView txtFolder = ViewBindings.findChildViewById(rootView, id);
      if (txtFolder == null) {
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
      // Because the local is a plain View, this lookup fails only when the id is absent, never
      // because of the view's class.
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Since this cast comes after all child checks, a layout
      // with another root type passes every lookup and then throws ClassCastException here.
      return new MmNewCloudContactFragmentBinding((LinearLayout) rootView, btnBack, btnDone,
          catClientCode, catEmail, catFirstName, catFolder, catLastName, catPhoneNumber,
          catPhoneType, edtClientCode, edtEmail, edtFirstName, edtLastName, edtPhoneNumber,
          panelScroll, titleBar, titleClientCode, titleEmail, titleFirstName, titleLastName,
          txtFolder, txtPhoneType, txtTitle, viewRight);
    }
    // This line runs only after a break. The lookup turns the failed numeric id into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers that inflate this layout must
    // catch that type to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
