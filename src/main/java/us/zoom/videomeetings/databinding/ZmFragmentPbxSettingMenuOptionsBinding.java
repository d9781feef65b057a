/*
 * Binds the menu options settings layout, a LinearLayout root, to 31 typed child views: settings
 * categories, checked text views, a loading play button, a seek bar, a save button, a top bar, and
 * several layouts and text views. The inflate overloads inflate without attaching, so they get the
 * layout root itself, optionally add it to a parent, and pass it to bind. bind resolves each child
 * by ID in the same alphabetical order as the fields, and calls the private constructor only after
 * all 31 succeed, so each public field is non-null. The first missing ID ends the search with a
 * NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.button.ZMPrismLoadingButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingMenuOptionsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which the ViewBinding interface requires; bind casts
   * the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are sorted alphabetically by ID, the same order bind looks them up and the constructor
   * takes them, so adding a view means inserting it at matching positions in all three places.
   */
  @NonNull
  public final ZMSettingsCategory catCheckVoiceMailPinItem;

  @NonNull
  public final ZMSettingsCategory catDisconnectGreetingItem;

  @NonNull
  public final ZMSettingsCategory catIVRMenuOptionGroup;

  @NonNull
  public final ZMSettingsCategory catMenuOptionCheckBoxGroup;

  /**
   * The declared class must match the layout's view at each ID: the generic lookup casts to the
   * local variable's type, so a mismatch throws ClassCastException in bind instead of the
   * missing-view error.
   */
  @NonNull
  public final ZMCheckedTextView chkCheckVoiceMail;

  @NonNull
  public final ZMCheckedTextView chkOperatorVoiceMail;

  @NonNull
  public final ZMCheckedTextView chkSendVoiceMail;

  @NonNull
  public final ZMPrismLoadingButton icoDisconnectGreetingPlayImg;

  /**
   * Three separate fields with suffixes 0, 1 and 2, each resolved by its own ID and lookup.
   */
  @NonNull
  public final ZMPrismTextView idOperatorPress0;

  @NonNull
  public final ZMPrismTextView idOperatorPress1;

  @NonNull
  public final ZMPrismTextView idOperatorPress2;

  @NonNull
  public final ZMPrismTextView operatorTitle;

  /**
   * Of the eight option fields, seven are plain LinearLayout and optionForwardContact is a
   * ZMPrismLinearLayout.
   */
  @NonNull
  public final LinearLayout optionDisconnectGreetingChooseItem;

  @NonNull
  public final LinearLayout optionDisconnectGreetingPlayItem;

  @NonNull
  public final ZMPrismLinearLayout optionForwardContact;

  @NonNull
  public final LinearLayout optionIVRMenuItem;

  @NonNull
  public final LinearLayout optionLeaveVoiceMailItem;

  @NonNull
  public final LinearLayout optionMenuOptionCheckBox;

  @NonNull
  public final LinearLayout optionOperatorItem;

  @NonNull
  public final LinearLayout optionSendVoiceMail;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSeekBar playProgressSeekBar;

  @NonNull
  public final ZMPrismButton saveBtn;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * txtBusyCallTitle, txtIVRMenuTitle and txtSendVoicemailDesc are plain TextView, while the other
   * txt fields are ZMPrismTextView; changing a type in the layout without changing it here breaks
   * bind.
   */
  @NonNull
  public final TextView txtBusyCallTitle;

  @NonNull
  public final ZMPrismTextView txtContactContent;

  @NonNull
  public final ZMPrismTextView txtContactTitle;

  @NonNull
  public final ZMPrismTextView txtDisconnectGreetingContent;

  @NonNull
  public final ZMPrismTextView txtDisconnectGreetingPlayContent;

  @NonNull
  public final TextView txtIVRMenuTitle;

  @NonNull
  public final TextView txtSendVoicemailDesc;

  /**
   * Private and taking all 31 views positionally, so its parameter order must follow both the
   * field list and the call at the end of bind; it only stores them.
   */
  private ZmFragmentPbxSettingMenuOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsCategory catCheckVoiceMailPinItem,
      @NonNull ZMSettingsCategory catDisconnectGreetingItem,
      @NonNull ZMSettingsCategory catIVRMenuOptionGroup,
      @NonNull ZMSettingsCategory catMenuOptionCheckBoxGroup,
      @NonNull ZMCheckedTextView chkCheckVoiceMail, @NonNull ZMCheckedTextView chkOperatorVoiceMail,
      @NonNull ZMCheckedTextView chkSendVoiceMail,
      @NonNull ZMPrismLoadingButton icoDisconnectGreetingPlayImg,
      @NonNull ZMPrismTextView idOperatorPress0, @NonNull ZMPrismTextView idOperatorPress1,
      @NonNull ZMPrismTextView idOperatorPress2, @NonNull ZMPrismTextView operatorTitle,
      @NonNull LinearLayout optionDisconnectGreetingChooseItem,
      @NonNull LinearLayout optionDisconnectGreetingPlayItem,
      @NonNull ZMPrismLinearLayout optionForwardContact, @NonNull LinearLayout optionIVRMenuItem,
      @NonNull LinearLayout optionLeaveVoiceMailItem,
      @NonNull LinearLayout optionMenuOptionCheckBox, @NonNull LinearLayout optionOperatorItem,
      @NonNull LinearLayout optionSendVoiceMail, @NonNull ScrollView panelOptions,
      @NonNull ZMSeekBar playProgressSeekBar, @NonNull ZMPrismButton saveBtn,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtBusyCallTitle,
      @NonNull ZMPrismTextView txtContactContent, @NonNull ZMPrismTextView txtContactTitle,
      @NonNull ZMPrismTextView txtDisconnectGreetingContent,
      @NonNull ZMPrismTextView txtDisconnectGreetingPlayContent,
      @NonNull TextView txtIVRMenuTitle, @NonNull TextView txtSendVoicemailDesc) {
    this.rootView = rootView;
    this.catCheckVoiceMailPinItem = catCheckVoiceMailPinItem;
    this.catDisconnectGreetingItem = catDisconnectGreetingItem;
    this.catIVRMenuOptionGroup = catIVRMenuOptionGroup;
    this.catMenuOptionCheckBoxGroup = catMenuOptionCheckBoxGroup;
    this.chkCheckVoiceMail = chkCheckVoiceMail;
    this.chkOperatorVoiceMail = chkOperatorVoiceMail;
    this.chkSendVoiceMail = chkSendVoiceMail;
    this.icoDisconnectGreetingPlayImg = icoDisconnectGreetingPlayImg;
    this.idOperatorPress0 = idOperatorPress0;
    this.idOperatorPress1 = idOperatorPress1;
    this.idOperatorPress2 = idOperatorPress2;
    this.operatorTitle = operatorTitle;
    this.optionDisconnectGreetingChooseItem = optionDisconnectGreetingChooseItem;
    this.optionDisconnectGreetingPlayItem = optionDisconnectGreetingPlayItem;
    this.optionForwardContact = optionForwardContact;
    this.optionIVRMenuItem = optionIVRMenuItem;
    this.optionLeaveVoiceMailItem = optionLeaveVoiceMailItem;
    this.optionMenuOptionCheckBox = optionMenuOptionCheckBox;
    this.optionOperatorItem = optionOperatorItem;
    this.optionSendVoiceMail = optionSendVoiceMail;
    this.panelOptions = panelOptions;
    this.playProgressSeekBar = playProgressSeekBar;
    this.saveBtn = saveBtn;
    this.topBar = topBar;
    this.txtBusyCallTitle = txtBusyCallTitle;
    this.txtContactContent = txtContactContent;
    this.txtContactTitle = txtContactTitle;
    this.txtDisconnectGreetingContent = txtDisconnectGreetingContent;
    this.txtDisconnectGreetingPlayContent = txtDisconnectGreetingPlayContent;
    this.txtIVRMenuTitle = txtIVRMenuTitle;
    this.txtSendVoicemailDesc = txtSendVoicemailDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same view the inflate overloads produced.
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingMenuOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingMenuOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so inflate returns the
    // new root and not parent, which bind must receive because it searches beneath it and casts
    // it.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_menu_options, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingMenuOptionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when control leaves the block early it still holds the ID
    // that was not found.
    int id;
    // Any lookup returning null breaks out of this labeled block, skipping the construction and
    // reaching the throw; no later IDs are checked.
    missingId: {
      id = AppResources.ViewIds.catCheckVoiceMailPinItem;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when none has the ID.
      ZMSettingsCategory catCheckVoiceMailPinItem = ViewBindings.findChildViewById(rootView, id);
      if (catCheckVoiceMailPinItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catDisconnectGreetingItem;
      ZMSettingsCategory catDisconnectGreetingItem = ViewBindings.findChildViewById(rootView, id);
      if (catDisconnectGreetingItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catIVRMenuOptionGroup;
      ZMSettingsCategory catIVRMenuOptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (catIVRMenuOptionGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catMenuOptionCheckBoxGroup;
      ZMSettingsCategory catMenuOptionCheckBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (catMenuOptionCheckBoxGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkCheckVoiceMail;
      ZMCheckedTextView chkCheckVoiceMail = ViewBindings.findChildViewById(rootView, id);
      if (chkCheckVoiceMail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkOperatorVoiceMail;
      ZMCheckedTextView chkOperatorVoiceMail = ViewBindings.findChildViewById(rootView, id);
      if (chkOperatorVoiceMail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkSendVoiceMail;
      ZMCheckedTextView chkSendVoiceMail = ViewBindings.findChildViewById(rootView, id);
      if (chkSendVoiceMail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icoDisconnectGreetingPlayImg;
      // The result is cast to ZMPrismLoadingButton at assignment, so a different class at this ID
      // fails here with ClassCastException.
      ZMPrismLoadingButton icoDisconnectGreetingPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (icoDisconnectGreetingPlayImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.idOperatorPress0;
      ZMPrismTextView idOperatorPress0 = ViewBindings.findChildViewById(rootView, id);
      if (idOperatorPress0 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.idOperatorPress1;
      ZMPrismTextView idOperatorPress1 = ViewBindings.findChildViewById(rootView, id);
      if (idOperatorPress1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.idOperatorPress2;
      ZMPrismTextView idOperatorPress2 = ViewBindings.findChildViewById(rootView, id);
      if (idOperatorPress2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.operatorTitle;
      ZMPrismTextView operatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (operatorTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDisconnectGreetingChooseItem;
      LinearLayout optionDisconnectGreetingChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (optionDisconnectGreetingChooseItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionDisconnectGreetingPlayItem;
      LinearLayout optionDisconnectGreetingPlayItem = ViewBindings.findChildViewById(rootView, id);
      if (optionDisconnectGreetingPlayItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionForwardContact;
      // Typed as ZMPrismLinearLayout, unlike the other option containers, which are plain
      // LinearLayout.
      ZMPrismLinearLayout optionForwardContact = ViewBindings.findChildViewById(rootView, id);
      if (optionForwardContact == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionIVRMenuItem;
      LinearLayout optionIVRMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (optionIVRMenuItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionLeaveVoiceMailItem;
      LinearLayout optionLeaveVoiceMailItem = ViewBindings.findChildViewById(rootView, id);
      if (optionLeaveVoiceMailItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMenuOptionCheckBox;
      LinearLayout optionMenuOptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optionMenuOptionCheckBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionOperatorItem;
      LinearLayout optionOperatorItem = ViewBindings.findChildViewById(rootView, id);
      if (optionOperatorItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSendVoiceMail;
      LinearLayout optionSendVoiceMail = ViewBindings.findChildViewById(rootView, id);
      if (optionSendVoiceMail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      // Resolved in alphabetical order among the rest, even though the lookups are searches
      // beneath the root, not a walk of the layout from top to bottom.
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.playProgressSeekBar;
      ZMSeekBar playProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playProgressSeekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.saveBtn;
      ZMPrismButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBusyCallTitle;
      // One of the three plain TextView lookups; the other txt IDs are ZMPrismTextView.
      TextView txtBusyCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBusyCallTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContactContent;
      ZMPrismTextView txtContactContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContactContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContactTitle;
      ZMPrismTextView txtContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtContactTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisconnectGreetingContent;
      ZMPrismTextView txtDisconnectGreetingContent = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnectGreetingContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisconnectGreetingPlayContent;
      ZMPrismTextView txtDisconnectGreetingPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnectGreetingPlayContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIVRMenuTitle;
      TextView txtIVRMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIVRMenuTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSendVoicemailDesc;
      // Last of the 31 lookups; getting past it means every required view exists with a compatible
      // class.
      TextView txtSendVoicemailDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSendVoicemailDesc == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was handed a root of another
      // class.
      return new ZmFragmentPbxSettingMenuOptionsBinding((LinearLayout) rootView,
          catCheckVoiceMailPinItem, catDisconnectGreetingItem, catIVRMenuOptionGroup,
          catMenuOptionCheckBoxGroup, chkCheckVoiceMail, chkOperatorVoiceMail, chkSendVoiceMail,
          icoDisconnectGreetingPlayImg, idOperatorPress0, idOperatorPress1, idOperatorPress2,
          operatorTitle, optionDisconnectGreetingChooseItem, optionDisconnectGreetingPlayItem,
          optionForwardContact, optionIVRMenuItem, optionLeaveVoiceMailItem,
          optionMenuOptionCheckBox, optionOperatorItem, optionSendVoiceMail, panelOptions,
          playProgressSeekBar, saveBtn, topBar, txtBusyCallTitle, txtContactContent, txtContactTitle,
          txtDisconnectGreetingContent, txtDisconnectGreetingPlayContent, txtIVRMenuTitle,
          txtSendVoicemailDesc);
    }
    // Example: if the layout lacks saveBtn, the 22 lookups before it succeed, id keeps saveBtn's
    // ID, control lands here, and the message ends with that resource name; views after it are
    // never checked, so only the first missing one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // This local shares the name missingId with the label without conflict, because Java keeps
    // statement labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
