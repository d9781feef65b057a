/*
 * Inflates one fixed layout resource and returns typed, non-null references to its root and to
 * each of its forty-one identified child views. Both inflate overloads funnel into bind. Bind
 * resolves every child by its resource ID in a fixed order and then calls the private constructor,
 * which only copies the references into final fields. If any lookup comes back null, no binding
 * object is made; bind throws a NullPointerException naming the resource of the first missing
 * view. The object holds no other state, and getRoot returns the root view it was given.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Instances are created only through bind, because the constructor is private, and every reference
 * is final. A binding therefore stays tied to the one view tree it was built from; inflating again
 * gives a new binding over new views.
 */
public final class ZmFragmentPbxSettingBusyCallBinding implements ViewBinding {
    /**
     * The top-level view of the inflated layout. Bind casts the passed root to LinearLayout, so a
     * root of any other type fails with ClassCastException, and that happens only after all child
     * lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMSettingsCategory catBusyCallLayout;
    @NonNull
    public final ZMSettingsCategory catDisconnectGreetingItem;
    @NonNull
    public final ZMSettingsCategory catForwardContact;
    @NonNull
    public final ZMSettingsCategory catForwardNumber;
    @NonNull
    public final ZMSettingsCategory catMenuOptionItem;
    @NonNull
    public final ZMSettingsCategory catSendVoiceMailLayout;
    @NonNull
    public final ZMCheckedTextView chkSendVoiceMail;
    @NonNull
    public final TextView disconnectGreetingTitle;
    @NonNull
    public final ZMPrismLoadingButton icoDisconnectGreetingPlayImg;
    @NonNull
    public final ImageView idForwardNumberIcon;
    /**
     * The declared field type must be the class used in the layout or one of its supertypes.
     * Otherwise bind fails with ClassCastException at the lookup for this ID rather than reporting
     * it as missing.
     */
    @NonNull
    public final ZMPrismLinearLayout optionDisconnectGreetingChooseItem;
    @NonNull
    public final LinearLayout optionDisconnectGreetingPlayItem;
    @NonNull
    public final ZMPrismLinearLayout optionForwardContact;
    @NonNull
    public final LinearLayout optionForwardNumber;
    @NonNull
    public final ZMPrismLinearLayout optionMenuOption;
    @NonNull
    public final LinearLayout optionSendVoiceMail;
    @NonNull
    public final ScrollView panelOptions;
    @NonNull
    public final ZMSeekBar playProgressSeekBar;
    @NonNull
    public final RadioButton radioBusyCallVoiceMail;
    @NonNull
    public final RadioButton radioBusyCallWaiting;
    @NonNull
    public final RadioButton radioDisconnect;
    @NonNull
    public final RadioButton radioForwardContact;
    @NonNull
    public final RadioButton radioForwardExtension;
    @NonNull
    public final RadioButton radioForwardNumber;
    /**
     * The group is bound like any other child, but nothing here ties the radio buttons to it.
     * Whether they sit inside the group depends only on the layout resource.
     */
    @NonNull
    public final RadioGroup radioGroupBusyCallItemGroup;
    @NonNull
    public final RadioButton radioPlayMessage;
    @NonNull
    public final RadioButton radioPlaySignal;
    @NonNull
    public final ZMPrismButton saveBtn;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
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
    public final TextView txtForwardContactTitle;
    @NonNull
    public final TextView txtForwardNumberTitle;
    @NonNull
    public final ZMPrismTextView txtMenuOptionContent;
    @NonNull
    public final ZMPrismTextView txtMenuOptionStatus;
    @NonNull
    public final ZMPrismTextView txtNumberContent;
    @NonNull
    public final ZMPrismTextView txtNumberTitle;
    @NonNull
    public final TextView txtSendVoicemailDesc;

    /**
     * Same as the three-argument form with no parent and no attaching. With a null parent the
     * inflater has nothing to build layout params from, so the layout's root layout_ attributes
     * are not applied until the caller adds the view with params of its own.
     */
    @NonNull
    public static ZmFragmentPbxSettingBusyCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calls that pass a parent but no attaching let the caller add the root later while still
     * getting layout params generated from that parent.
     */
    @NonNull
    public static ZmFragmentPbxSettingBusyCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to true would return the parent rather than the new
        // root, and bind needs the root. So the view is inflated unattached, with parent used only
        // to create its layout params, and added by hand below.
        View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_busy_call, parent, false);
        // When attachToParent is true, parent must be non-null, or this call throws
        // NullPointerException before any view is bound.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs after addView, so when attachToParent is true and a lookup fails, the
        // exception is thrown with the new view already added to parent.
        return bind(root);
    }

    /**
     * Can be called on a root inflated elsewhere, as long as it is a LinearLayout containing all
     * forty-one IDs. The views are looked up afresh on each call, so binding one root twice yields
     * two binding objects that share the same views.
     */
    @NonNull
    public static ZmFragmentPbxSettingBusyCallBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // Each failed lookup breaks out of the labeled block, skipping the return and landing on
        // the throw below while id still holds the ID that failed. Reaching the return means all
        // forty-one lookups found a view.
        missingId: {
            // Id is overwritten before each lookup, so whichever check breaks out, it names that
            // view and not an earlier one.
            id = AppResources.ViewIds.catBusyCallLayout;
            // FindChildViewById searches only below rootView, through its children and their
            // descendants, and returns null when nothing carries the ID. The result is cast to the
            // declared local type at this assignment.
            ZMSettingsCategory catBusyCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (catBusyCallLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catDisconnectGreetingItem;
            ZMSettingsCategory catDisconnectGreetingItem = ViewBindings.findChildViewById(rootView, id);
            if (catDisconnectGreetingItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catForwardContact;
            ZMSettingsCategory catForwardContact = ViewBindings.findChildViewById(rootView, id);
            if (catForwardContact == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catForwardNumber;
            ZMSettingsCategory catForwardNumber = ViewBindings.findChildViewById(rootView, id);
            if (catForwardNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catMenuOptionItem;
            ZMSettingsCategory catMenuOptionItem = ViewBindings.findChildViewById(rootView, id);
            if (catMenuOptionItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catSendVoiceMailLayout;
            ZMSettingsCategory catSendVoiceMailLayout = ViewBindings.findChildViewById(rootView, id);
            if (catSendVoiceMailLayout == null) {
                break missingId;
            }

            // The lookup order follows the alphabetical order of the field names, not the position
            // of the views in the layout, and that order decides which absent view gets reported.
            id = AppResources.ViewIds.chkSendVoiceMail;
            ZMCheckedTextView chkSendVoiceMail = ViewBindings.findChildViewById(rootView, id);
            if (chkSendVoiceMail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.disconnectGreetingTitle;
            TextView disconnectGreetingTitle = ViewBindings.findChildViewById(rootView, id);
            if (disconnectGreetingTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.icoDisconnectGreetingPlayImg;
            ZMPrismLoadingButton icoDisconnectGreetingPlayImg = ViewBindings.findChildViewById(rootView, id);
            if (icoDisconnectGreetingPlayImg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.idForwardNumberIcon;
            ImageView idForwardNumberIcon = ViewBindings.findChildViewById(rootView, id);
            if (idForwardNumberIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionDisconnectGreetingChooseItem;
            ZMPrismLinearLayout optionDisconnectGreetingChooseItem = ViewBindings.findChildViewById(rootView, id);
            if (optionDisconnectGreetingChooseItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionDisconnectGreetingPlayItem;
            LinearLayout optionDisconnectGreetingPlayItem = ViewBindings.findChildViewById(rootView, id);
            if (optionDisconnectGreetingPlayItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionForwardContact;
            ZMPrismLinearLayout optionForwardContact = ViewBindings.findChildViewById(rootView, id);
            if (optionForwardContact == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionForwardNumber;
            LinearLayout optionForwardNumber = ViewBindings.findChildViewById(rootView, id);
            if (optionForwardNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionMenuOption;
            ZMPrismLinearLayout optionMenuOption = ViewBindings.findChildViewById(rootView, id);
            if (optionMenuOption == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionSendVoiceMail;
            LinearLayout optionSendVoiceMail = ViewBindings.findChildViewById(rootView, id);
            if (optionSendVoiceMail == null) {
                break missingId;
            }

            // Finding this view does not confirm that the views looked up after it are inside it.
            // Each ID is searched from rootView independently.
            id = AppResources.ViewIds.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.playProgressSeekBar;
            ZMSeekBar playProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playProgressSeekBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioBusyCallVoiceMail;
            RadioButton radioBusyCallVoiceMail = ViewBindings.findChildViewById(rootView, id);
            if (radioBusyCallVoiceMail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioBusyCallWaiting;
            RadioButton radioBusyCallWaiting = ViewBindings.findChildViewById(rootView, id);
            if (radioBusyCallWaiting == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioDisconnect;
            RadioButton radioDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (radioDisconnect == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioForwardContact;
            RadioButton radioForwardContact = ViewBindings.findChildViewById(rootView, id);
            if (radioForwardContact == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioForwardExtension;
            RadioButton radioForwardExtension = ViewBindings.findChildViewById(rootView, id);
            if (radioForwardExtension == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioForwardNumber;
            RadioButton radioForwardNumber = ViewBindings.findChildViewById(rootView, id);
            if (radioForwardNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioGroupBusyCallItemGroup;
            RadioGroup radioGroupBusyCallItemGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupBusyCallItemGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioPlayMessage;
            RadioButton radioPlayMessage = ViewBindings.findChildViewById(rootView, id);
            if (radioPlayMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.radioPlaySignal;
            RadioButton radioPlaySignal = ViewBindings.findChildViewById(rootView, id);
            if (radioPlaySignal == null) {
                break missingId;
            }

            // If saveBtn and topBar were both absent, the break here ends the search, so the
            // exception names only saveBtn's resource. TopBar's absence would surface only once
            // saveBtn is present again.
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

            id = AppResources.ViewIds.txtForwardContactTitle;
            TextView txtForwardContactTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtForwardContactTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtForwardNumberTitle;
            TextView txtForwardNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtForwardNumberTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMenuOptionContent;
            ZMPrismTextView txtMenuOptionContent = ViewBindings.findChildViewById(rootView, id);
            if (txtMenuOptionContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMenuOptionStatus;
            ZMPrismTextView txtMenuOptionStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtMenuOptionStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNumberContent;
            ZMPrismTextView txtNumberContent = ViewBindings.findChildViewById(rootView, id);
            if (txtNumberContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNumberTitle;
            ZMPrismTextView txtNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtNumberTitle == null) {
                break missingId;
            }

            // This is the last check. A null here still leaves id pointing at this view, so the
            // exception names it, just as for every earlier lookup.
            id = AppResources.ViewIds.txtSendVoicemailDesc;
            TextView txtSendVoicemailDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtSendVoicemailDesc == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Many parameters
            // share a type (eight RadioButton, eight ZMPrismTextView, six ZMSettingsCategory), so
            // swapping two of the same type still compiles and silently binds the wrong view to a
            // field.
            return new ZmFragmentPbxSettingBusyCallBinding((LinearLayout) rootView, catBusyCallLayout,
                    catDisconnectGreetingItem, catForwardContact, catForwardNumber, catMenuOptionItem,
                    catSendVoiceMailLayout, chkSendVoiceMail, disconnectGreetingTitle, icoDisconnectGreetingPlayImg,
                    idForwardNumberIcon, optionDisconnectGreetingChooseItem, optionDisconnectGreetingPlayItem,
                    optionForwardContact, optionForwardNumber, optionMenuOption, optionSendVoiceMail, panelOptions,
                    playProgressSeekBar, radioBusyCallVoiceMail, radioBusyCallWaiting, radioDisconnect,
                    radioForwardContact, radioForwardExtension, radioForwardNumber, radioGroupBusyCallItemGroup,
                    radioPlayMessage, radioPlaySignal, saveBtn, topBar, txtBusyCallTitle, txtContactContent,
                    txtContactTitle, txtDisconnectGreetingContent, txtDisconnectGreetingPlayContent,
                    txtForwardContactTitle, txtForwardNumberTitle, txtMenuOptionContent, txtMenuOptionStatus,
                    txtNumberContent, txtNumberTitle, txtSendVoicemailDesc);
        }
        // This line is reached only through a break. GetResourceName turns the numeric ID into its
        // full resource name (package, type and entry), which reads better in a crash report than
        // the integer. It throws Resources.NotFoundException itself if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate or bind are not forced to catch
        // it. The message is the fixed prefix followed directly by the resource name, with no
        // separator added.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object that bind received. The return type is narrowed from the View
     * declared by ViewBinding to LinearLayout, so callers get the layout type without casting.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Performs no checks of its own and relies on bind having found every view. Since it is
     * private, bind is the only caller, which keeps the non-null guarantee in one place.
     */
    private ZmFragmentPbxSettingBusyCallBinding(@NonNull LinearLayout rootView,
            @NonNull ZMSettingsCategory catBusyCallLayout,
            @NonNull ZMSettingsCategory catDisconnectGreetingItem,
            @NonNull ZMSettingsCategory catForwardContact, @NonNull ZMSettingsCategory catForwardNumber,
            @NonNull ZMSettingsCategory catMenuOptionItem,
            @NonNull ZMSettingsCategory catSendVoiceMailLayout, @NonNull ZMCheckedTextView chkSendVoiceMail,
            @NonNull TextView disconnectGreetingTitle, @NonNull ZMPrismLoadingButton icoDisconnectGreetingPlayImg,
            @NonNull ImageView idForwardNumberIcon,
            @NonNull ZMPrismLinearLayout optionDisconnectGreetingChooseItem,
            @NonNull LinearLayout optionDisconnectGreetingPlayItem,
            @NonNull ZMPrismLinearLayout optionForwardContact, @NonNull LinearLayout optionForwardNumber,
            @NonNull ZMPrismLinearLayout optionMenuOption, @NonNull LinearLayout optionSendVoiceMail,
            @NonNull ScrollView panelOptions, @NonNull ZMSeekBar playProgressSeekBar,
            @NonNull RadioButton radioBusyCallVoiceMail, @NonNull RadioButton radioBusyCallWaiting,
            @NonNull RadioButton radioDisconnect, @NonNull RadioButton radioForwardContact,
            @NonNull RadioButton radioForwardExtension, @NonNull RadioButton radioForwardNumber,
            @NonNull RadioGroup radioGroupBusyCallItemGroup, @NonNull RadioButton radioPlayMessage,
            @NonNull RadioButton radioPlaySignal, @NonNull ZMPrismButton saveBtn,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtBusyCallTitle,
            @NonNull ZMPrismTextView txtContactContent, @NonNull ZMPrismTextView txtContactTitle,
            @NonNull ZMPrismTextView txtDisconnectGreetingContent,
            @NonNull ZMPrismTextView txtDisconnectGreetingPlayContent,
            @NonNull TextView txtForwardContactTitle, @NonNull TextView txtForwardNumberTitle,
            @NonNull ZMPrismTextView txtMenuOptionContent, @NonNull ZMPrismTextView txtMenuOptionStatus,
            @NonNull ZMPrismTextView txtNumberContent, @NonNull ZMPrismTextView txtNumberTitle,
            @NonNull TextView txtSendVoicemailDesc) {
        // The assignments do not depend on one another, so their order here carries no meaning.
        // Only the parameter order has to stay in step with the call in bind.
        this.rootView = rootView;
        this.catBusyCallLayout = catBusyCallLayout;
        this.catDisconnectGreetingItem = catDisconnectGreetingItem;
        this.catForwardContact = catForwardContact;
        this.catForwardNumber = catForwardNumber;
        this.catMenuOptionItem = catMenuOptionItem;
        this.catSendVoiceMailLayout = catSendVoiceMailLayout;
        this.chkSendVoiceMail = chkSendVoiceMail;
        this.disconnectGreetingTitle = disconnectGreetingTitle;
        this.icoDisconnectGreetingPlayImg = icoDisconnectGreetingPlayImg;
        this.idForwardNumberIcon = idForwardNumberIcon;
        this.optionDisconnectGreetingChooseItem = optionDisconnectGreetingChooseItem;
        this.optionDisconnectGreetingPlayItem = optionDisconnectGreetingPlayItem;
        this.optionForwardContact = optionForwardContact;
        this.optionForwardNumber = optionForwardNumber;
        this.optionMenuOption = optionMenuOption;
        this.optionSendVoiceMail = optionSendVoiceMail;
        this.panelOptions = panelOptions;
        this.playProgressSeekBar = playProgressSeekBar;
        this.radioBusyCallVoiceMail = radioBusyCallVoiceMail;
        this.radioBusyCallWaiting = radioBusyCallWaiting;
        this.radioDisconnect = radioDisconnect;
        this.radioForwardContact = radioForwardContact;
        this.radioForwardExtension = radioForwardExtension;
        this.radioForwardNumber = radioForwardNumber;
        this.radioGroupBusyCallItemGroup = radioGroupBusyCallItemGroup;
        this.radioPlayMessage = radioPlayMessage;
        this.radioPlaySignal = radioPlaySignal;
        this.saveBtn = saveBtn;
        this.topBar = topBar;
        this.txtBusyCallTitle = txtBusyCallTitle;
        this.txtContactContent = txtContactContent;
        this.txtContactTitle = txtContactTitle;
        this.txtDisconnectGreetingContent = txtDisconnectGreetingContent;
        this.txtDisconnectGreetingPlayContent = txtDisconnectGreetingPlayContent;
        this.txtForwardContactTitle = txtForwardContactTitle;
        this.txtForwardNumberTitle = txtForwardNumberTitle;
        this.txtMenuOptionContent = txtMenuOptionContent;
        this.txtMenuOptionStatus = txtMenuOptionStatus;
        this.txtNumberContent = txtNumberContent;
        this.txtNumberTitle = txtNumberTitle;
        // The last field is set here; after the constructor returns, no field of the binding
        // changes again.
        this.txtSendVoicemailDesc = txtSendVoicemailDesc;
    }
}
