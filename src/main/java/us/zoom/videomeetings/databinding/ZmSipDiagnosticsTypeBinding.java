/*
 * Binds a layout made of a back button, a title bar with its title text, a scroll view, a reason
 * panel, a tip text view, and eleven options. Each option has a LinearLayout, an ImageView and a
 * TextView that share a name suffix, such as Calendar or Whiteboard. The inflate overloads inflate
 * the layout and pass its root to bind, which can also wrap a root inflated elsewhere. bind looks
 * up all 39 child views one after another. It then either returns a binding whose final fields
 * never change or throws on the first view that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmSipDiagnosticsTypeBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot; it is not one of the 39 looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so if it is absent bind fails before any other lookup.
   */
  @NonNull
  public final Button btnBack;

  /**
   * First of eleven ImageView fields, one per option suffix; each suffix also names one opt
   * LinearLayout and one tv TextView, but the binding holds them side by side and records no
   * parent-child link among them.
   */
  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgContactCenter;

  @NonNull
  public final ImageView imgDocs;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgMeeting;

  @NonNull
  public final ImageView imgNotes;

  @NonNull
  public final ImageView imgOthers;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final ImageView imgWebinar;

  @NonNull
  public final ImageView imgWhiteboard;

  /**
   * First of eleven option LinearLayout fields, matched by suffix to the image and text fields;
   * they are views separate from rootView even though they share its type.
   */
  @NonNull
  public final LinearLayout optCalendar;

  @NonNull
  public final LinearLayout optChat;

  @NonNull
  public final LinearLayout optContactCenter;

  @NonNull
  public final LinearLayout optDocs;

  @NonNull
  public final LinearLayout optMail;

  @NonNull
  public final LinearLayout optMeeting;

  @NonNull
  public final LinearLayout optNotes;

  @NonNull
  public final LinearLayout optOthers;

  @NonNull
  public final LinearLayout optPhone;

  @NonNull
  public final LinearLayout optWebinar;

  @NonNull
  public final LinearLayout optWhiteboard;

  /**
   * The view under this id must be a ZMSettingsCategory; see the lookup in bind for what happens
   * otherwise.
   */
  @NonNull
  public final ZMSettingsCategory panelReason;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * Found through the id constant sv_content, not a constant spelled like this field, so renaming
   * one leaves the other unchanged.
   */
  @NonNull
  public final ScrollView svContent;

  /**
   * First of eleven TextView fields paired by suffix with the image and option fields; the fields
   * are final, so changes go through the views rather than by replacing them.
   */
  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvContactCenter;

  @NonNull
  public final TextView tvDocs;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvWebinar;

  @NonNull
  public final TextView tvWhiteboard;

  /**
   * The view with the txtTitle id must be a ZMDynTextSizeTextView or a subclass of it for bind to
   * succeed.
   */
  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Looked up last of the 39, so its absence is reported only when all 38 other views exist.
   */
  @NonNull
  public final TextView zmProductTipView;

  /**
   * Parameter order must match the argument list at the end of bind; since eleven parameters are
   * ImageView, and eleven each are LinearLayout and TextView, swapping two of the same type still
   * compiles but binds the wrong views to fields.
   */
  private ZmSipDiagnosticsTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imgCalendar, @NonNull ImageView imgChat,
      @NonNull ImageView imgContactCenter, @NonNull ImageView imgDocs, @NonNull ImageView imgMail,
      @NonNull ImageView imgMeeting, @NonNull ImageView imgNotes, @NonNull ImageView imgOthers,
      @NonNull ImageView imgPhone, @NonNull ImageView imgWebinar, @NonNull ImageView imgWhiteboard,
      @NonNull LinearLayout optCalendar, @NonNull LinearLayout optChat,
      @NonNull LinearLayout optContactCenter, @NonNull LinearLayout optDocs,
      @NonNull LinearLayout optMail, @NonNull LinearLayout optMeeting,
      @NonNull LinearLayout optNotes, @NonNull LinearLayout optOthers,
      @NonNull LinearLayout optPhone, @NonNull LinearLayout optWebinar,
      @NonNull LinearLayout optWhiteboard, @NonNull ZMSettingsCategory panelReason,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ScrollView svContent,
      @NonNull TextView tvCalendar, @NonNull TextView tvChat, @NonNull TextView tvContactCenter,
      @NonNull TextView tvDocs, @NonNull TextView tvMail, @NonNull TextView tvMeeting,
      @NonNull TextView tvNotes, @NonNull TextView tvOthers, @NonNull TextView tvPhone,
      @NonNull TextView tvWebinar, @NonNull TextView tvWhiteboard,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull TextView zmProductTipView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgCalendar = imgCalendar;
    this.imgChat = imgChat;
    this.imgContactCenter = imgContactCenter;
    this.imgDocs = imgDocs;
    this.imgMail = imgMail;
    this.imgMeeting = imgMeeting;
    this.imgNotes = imgNotes;
    this.imgOthers = imgOthers;
    this.imgPhone = imgPhone;
    this.imgWebinar = imgWebinar;
    this.imgWhiteboard = imgWhiteboard;
    this.optCalendar = optCalendar;
    this.optChat = optChat;
    this.optContactCenter = optContactCenter;
    this.optDocs = optDocs;
    this.optMail = optMail;
    this.optMeeting = optMeeting;
    this.optNotes = optNotes;
    this.optOthers = optOthers;
    this.optPhone = optPhone;
    this.optWebinar = optWebinar;
    this.optWhiteboard = optWhiteboard;
    this.panelReason = panelReason;
    this.panelTitleBar = panelTitleBar;
    this.svContent = svContent;
    this.tvCalendar = tvCalendar;
    this.tvChat = tvChat;
    this.tvContactCenter = tvContactCenter;
    this.tvDocs = tvDocs;
    this.tvMail = tvMail;
    this.tvMeeting = tvMeeting;
    this.tvNotes = tvNotes;
    this.tvOthers = tvOthers;
    this.tvPhone = tvPhone;
    this.tvWebinar = tvWebinar;
    this.tvWhiteboard = tvWhiteboard;
    this.txtTitle = txtTitle;
    this.zmProductTipView = zmProductTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind received, typed as LinearLayout rather than the plain View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ZmSipDiagnosticsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters from a parent and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDiagnosticsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent, and parent
    // only supplies layout parameters; addView attaches instead, which needs parent non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_sip_diagnostics_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ZmSipDiagnosticsTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Order is fixed: back button, eleven images, eleven option layouts, reason panel, title
      // bar, scroll view, eleven texts, then title and tip. Only the first absence is reported;
      // with imgChat and tvChat both missing, the break at imgChat comes first, so the message
      // names imgChat's resource and tvChat is never looked up.
      id = AppResources.ids.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The image, option and text groups all go through the suffixes in the same order: Calendar,
      // Chat, ContactCenter, Docs, Mail, Meeting, Notes, Others, Phone, Webinar, Whiteboard.
      id = AppResources.ids.imgCalendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = AppResources.ids.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = AppResources.ids.imgContactCenter;
      ImageView imgContactCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgContactCenter == null) {
        break missingId;
      }

      id = AppResources.ids.imgDocs;
      ImageView imgDocs = ViewBindings.findChildViewById(rootView, id);
      if (imgDocs == null) {
        break missingId;
      }

      id = AppResources.ids.imgMail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = AppResources.ids.imgMeeting;
      ImageView imgMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imgMeeting == null) {
        break missingId;
      }

      id = AppResources.ids.imgNotes;
      ImageView imgNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgNotes == null) {
        break missingId;
      }

      id = AppResources.ids.imgOthers;
      ImageView imgOthers = ViewBindings.findChildViewById(rootView, id);
      if (imgOthers == null) {
        break missingId;
      }

      id = AppResources.ids.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = AppResources.ids.imgWebinar;
      ImageView imgWebinar = ViewBindings.findChildViewById(rootView, id);
      if (imgWebinar == null) {
        break missingId;
      }

      id = AppResources.ids.imgWhiteboard;
      ImageView imgWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteboard == null) {
        break missingId;
      }

      // Option layouts come after every image, so a missing image for any suffix is reported
      // first; for example, a missing imgWhiteboard is named ahead of a missing optCalendar.
      id = AppResources.ids.optCalendar;
      LinearLayout optCalendar = ViewBindings.findChildViewById(rootView, id);
      if (optCalendar == null) {
        break missingId;
      }

      id = AppResources.ids.optChat;
      LinearLayout optChat = ViewBindings.findChildViewById(rootView, id);
      if (optChat == null) {
        break missingId;
      }

      id = AppResources.ids.optContactCenter;
      LinearLayout optContactCenter = ViewBindings.findChildViewById(rootView, id);
      if (optContactCenter == null) {
        break missingId;
      }

      id = AppResources.ids.optDocs;
      LinearLayout optDocs = ViewBindings.findChildViewById(rootView, id);
      if (optDocs == null) {
        break missingId;
      }

      id = AppResources.ids.optMail;
      LinearLayout optMail = ViewBindings.findChildViewById(rootView, id);
      if (optMail == null) {
        break missingId;
      }

      id = AppResources.ids.optMeeting;
      LinearLayout optMeeting = ViewBindings.findChildViewById(rootView, id);
      if (optMeeting == null) {
        break missingId;
      }

      id = AppResources.ids.optNotes;
      LinearLayout optNotes = ViewBindings.findChildViewById(rootView, id);
      if (optNotes == null) {
        break missingId;
      }

      id = AppResources.ids.optOthers;
      LinearLayout optOthers = ViewBindings.findChildViewById(rootView, id);
      if (optOthers == null) {
        break missingId;
      }

      id = AppResources.ids.optPhone;
      LinearLayout optPhone = ViewBindings.findChildViewById(rootView, id);
      if (optPhone == null) {
        break missingId;
      }

      id = AppResources.ids.optWebinar;
      LinearLayout optWebinar = ViewBindings.findChildViewById(rootView, id);
      if (optWebinar == null) {
        break missingId;
      }

      id = AppResources.ids.optWhiteboard;
      LinearLayout optWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (optWhiteboard == null) {
        break missingId;
      }

      id = AppResources.ids.panelReason;
      // findChildViewById is generic, so assigning its result to a ZMSettingsCategory local
      // inserts a cast; a view of another class under this id throws ClassCastException here
      // instead of the missing-view message. The same holds for every typed lookup.
      ZMSettingsCategory panelReason = ViewBindings.findChildViewById(rootView, id);
      if (panelReason == null) {
        break missingId;
      }

      id = AppResources.ids.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ids.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // Text views come after the panels and the scroll view, so tvCalendar is the 27th lookup and
      // is reached only after 26 earlier views were found.
      id = AppResources.ids.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = AppResources.ids.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = AppResources.ids.tvContactCenter;
      TextView tvContactCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCenter == null) {
        break missingId;
      }

      id = AppResources.ids.tvDocs;
      TextView tvDocs = ViewBindings.findChildViewById(rootView, id);
      if (tvDocs == null) {
        break missingId;
      }

      id = AppResources.ids.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = AppResources.ids.tvMeeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = AppResources.ids.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = AppResources.ids.tvOthers;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = AppResources.ids.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = AppResources.ids.tvWebinar;
      TextView tvWebinar = ViewBindings.findChildViewById(rootView, id);
      if (tvWebinar == null) {
        break missingId;
      }

      id = AppResources.ids.tvWhiteboard;
      TextView tvWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteboard == null) {
        break missingId;
      }

      // Lookups 38 and 39 close the sequence.
      id = AppResources.ids.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ids.zm_product_tip_view;
      TextView zmProductTipView = ViewBindings.findChildViewById(rootView, id);
      if (zmProductTipView == null) {
        break missingId;
      }

      // Every local is non-null here because each null result left the block. The root is cast
      // only now, so a root that is not a LinearLayout throws ClassCastException after all 39
      // lookups have run.
      return new ZmSipDiagnosticsTypeBinding((LinearLayout) rootView, btnBack, imgCalendar, imgChat,
          imgContactCenter, imgDocs, imgMail, imgMeeting, imgNotes, imgOthers, imgPhone, imgWebinar,
          imgWhiteboard, optCalendar, optChat, optContactCenter, optDocs, optMail, optMeeting,
          optNotes, optOthers, optPhone, optWebinar, optWhiteboard, panelReason, panelTitleBar,
          svContent, tvCalendar, tvChat, tvContactCenter, tvDocs, tvMail, tvMeeting, tvNotes,
          tvOthers, tvPhone, tvWebinar, tvWhiteboard, txtTitle, zmProductTipView);
    }
    // Reached only through a break, so id is always the id of the lookup that returned null; its
    // resource name replaces the bare number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and a layout that lacks
    // one of these ids fails at binding time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
