/*
 * Binds the zm_join_conf_meeting_fragment layout, whose root is a FrameLayout, to seventeen typed
 * child views. These include two ImageButtons, three ZMCommonTextViews, a Button, two
 * ZMCheckedTextViews, two custom autocomplete text views, an EditText, four LinearLayouts, a
 * ZMSettingsCategory and a RelativeLayout. inflate inflates the layout and delegates to bind. bind
 * resolves every child by ID in field order and passes them to the private constructor, or throws
 * naming the first ID that is not found. Because every field is final and non-null, holders of a
 * binding can use any view without null checks.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ConfNumberAutoCompleteTextView;
import com.belrozo.videobox.view.VanityUrlAutoCompleteTextView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmJoinConfMeetingFragmentBinding implements ViewBinding {
  /**
   * The root is not looked up by ID; bind casts the view it is given, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnConfNumberDropdown;

  @NonNull
  public final ImageButton btnConfVanityUrlDropdown;

  @NonNull
  public final ZMCommonTextView btnGotoMeetingId;

  @NonNull
  public final ZMCommonTextView btnGotoVanityUrl;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ZMCheckedTextView chkNoAudio;

  @NonNull
  public final ZMCheckedTextView chkNoVideo;

  @NonNull
  public final ConfNumberAutoCompleteTextView edtConfNumber;

  @NonNull
  public final VanityUrlAutoCompleteTextView edtConfVanityUrl;

  @NonNull
  public final EditText edtScreenName;

  /**
   * optionNoAudio and chkNoAudio are bound as separate views, so each is reached through its own
   * field; the same holds for optionNoVideo and chkNoVideo.
   */
  @NonNull
  public final LinearLayout optionNoAudio;

  @NonNull
  public final LinearLayout optionNoVideo;

  @NonNull
  public final ZMSettingsCategory panelActions;

  @NonNull
  public final RelativeLayout panelConfNumber;

  @NonNull
  public final LinearLayout panelConfVanityUrl;

  @NonNull
  public final LinearLayout panelScreenName;

  @NonNull
  public final ZMCommonTextView txtMsgTermsAndPrivacy;

  @NonNull
  public static ZmJoinConfMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the FrameLayout root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinConfMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent while
    // returning the root itself. bind needs the root, not the parent, to find the children.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.zm_join_conf_meeting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Parameters follow the same order as the lookups in bind and the field declarations. Adding a
   * view to this binding means adding a field, a parameter, a lookup and a constructor argument,
   * each in matching position.
   */
  private ZmJoinConfMeetingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnConfNumberDropdown,
      @NonNull ImageButton btnConfVanityUrlDropdown,
      @NonNull ZMCommonTextView btnGotoMeetingId,
      @NonNull ZMCommonTextView btnGotoVanityUrl,
      @NonNull Button btnJoin,
      @NonNull ZMCheckedTextView chkNoAudio,
      @NonNull ZMCheckedTextView chkNoVideo,
      @NonNull ConfNumberAutoCompleteTextView edtConfNumber,
      @NonNull VanityUrlAutoCompleteTextView edtConfVanityUrl,
      @NonNull EditText edtScreenName,
      @NonNull LinearLayout optionNoAudio,
      @NonNull LinearLayout optionNoVideo,
      @NonNull ZMSettingsCategory panelActions,
      @NonNull RelativeLayout panelConfNumber,
      @NonNull LinearLayout panelConfVanityUrl,
      @NonNull LinearLayout panelScreenName,
      @NonNull ZMCommonTextView txtMsgTermsAndPrivacy) {
    this.rootView = rootView;
    this.btnConfNumberDropdown = btnConfNumberDropdown;
    this.btnConfVanityUrlDropdown = btnConfVanityUrlDropdown;
    this.btnGotoMeetingId = btnGotoMeetingId;
    this.btnGotoVanityUrl = btnGotoVanityUrl;
    this.btnJoin = btnJoin;
    this.chkNoAudio = chkNoAudio;
    this.chkNoVideo = chkNoVideo;
    this.edtConfNumber = edtConfNumber;
    this.edtConfVanityUrl = edtConfVanityUrl;
    this.edtScreenName = edtScreenName;
    this.optionNoAudio = optionNoAudio;
    this.optionNoVideo = optionNoVideo;
    this.panelActions = panelActions;
    this.panelConfNumber = panelConfNumber;
    this.panelConfVanityUrl = panelConfVanityUrl;
    this.panelScreenName = panelScreenName;
    this.txtMsgTermsAndPrivacy = txtMsgTermsAndPrivacy;
  }

  @NonNull
  public static ZmJoinConfMeetingFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported by name.
    int id;
    // Seventeen lookups run in sequence, and any null one breaks out with id holding that view's
    // ID. For example, if everything up to btnJoin is found but chkNoAudio is missing, the lookups
    // for chkNoVideo through txtMsgTermsAndPrivacy are skipped and chkNoAudio is reported.
    missingId: {
      id = AppResources.ViewIds.btnConfNumberDropdown;
      ImageButton btnConfNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (btnConfNumberDropdown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnConfVanityUrlDropdown;
      ImageButton btnConfVanityUrlDropdown = ViewBindings.findChildViewById(rootView, id);
      if (btnConfVanityUrlDropdown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnGotoMeetingId;
      ZMCommonTextView btnGotoMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoMeetingId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnGotoVanityUrl;
      ZMCommonTextView btnGotoVanityUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoVanityUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkNoAudio;
      ZMCheckedTextView chkNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (chkNoAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkNoVideo;
      ZMCheckedTextView chkNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkNoVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtConfNumber;
      // The lookup result is assigned to ConfNumberAutoCompleteTextView, so the view found under
      // this ID must be of that class or a subclass. The VanityUrlAutoCompleteTextView lookup
      // below has the same requirement.
      ConfNumberAutoCompleteTextView edtConfNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtConfNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtConfVanityUrl;
      VanityUrlAutoCompleteTextView edtConfVanityUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtConfVanityUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtScreenName;
      EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (edtScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionNoAudio;
      LinearLayout optionNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (optionNoAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionNoVideo;
      LinearLayout optionNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionNoVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActions;
      ZMSettingsCategory panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConfNumber;
      RelativeLayout panelConfNumber = ViewBindings.findChildViewById(rootView, id);
      if (panelConfNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConfVanityUrl;
      LinearLayout panelConfVanityUrl = ViewBindings.findChildViewById(rootView, id);
      if (panelConfVanityUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelScreenName;
      LinearLayout panelScreenName = ViewBindings.findChildViewById(rootView, id);
      if (panelScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMsgTermsAndPrivacy;
      ZMCommonTextView txtMsgTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTermsAndPrivacy == null) {
        break missingId;
      }

      // Several parameters share a type: four LinearLayouts, three ZMCommonTextViews, two
      // ImageButtons and two ZMCheckedTextViews. Swapping two arguments of the same type still
      // compiles and silently binds the wrong views, so argument order must match the constructor
      // exactly. The FrameLayout cast throws ClassCastException for any other root type.
      return new ZmJoinConfMeetingFragmentBinding((FrameLayout) rootView, btnConfNumberDropdown,
          btnConfVanityUrlDropdown, btnGotoMeetingId, btnGotoVanityUrl, btnJoin, chkNoAudio,
          chkNoVideo, edtConfNumber, edtConfVanityUrl, edtScreenName, optionNoAudio, optionNoVideo,
          panelActions, panelConfNumber, panelConfVanityUrl, panelScreenName, txtMsgTermsAndPrivacy
          );
    }
    // Reached only after a break; getResourceName converts the failed ID to its resource name so
    // the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
