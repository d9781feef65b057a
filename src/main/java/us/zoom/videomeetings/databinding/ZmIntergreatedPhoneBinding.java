/*
 * Maps the views of one inflated layout resource onto 104 typed, final, public fields plus a
 * private root, so callers can reach each child without their own id lookups and casts. Both
 * inflate overloads inflate the resource, optionally attach it to a parent, and hand the result to
 * bind. bind finds each child id under the root in a fixed order, casts it to its declared class
 * and passes all of them to the private constructor, which only stores them. If any id is not
 * found, bind stops at that id and throws a NullPointerException naming its resource, so a
 * returned binding never holds a null field. Nothing is reassigned after construction; the object
 * only hands out the views it was given.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismScrollView;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.segmentedcontrol.ZMPrismSegmentedControl;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.view.RoundedPrismLinearLayout;

/**
 * Holds no logic beyond lookup, and instances come only from the static inflate and bind factories
 * because the constructor is private. bind creates no views, so calling it twice on the same root
 * gives two bindings that point at the same view objects. Each call repeats all 104 searches, so
 * keeping the returned binding avoids walking the tree again.
 */
public final class ZmIntergreatedPhoneBinding implements ViewBinding {
    /**
     * Holds the view that bind received, cast to its layout class, and getRoot returns it. It is
     * the only field that no child lookup checks, because it is the argument itself rather than
     * something found under it.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;

    /**
     * Declared as a linear layout, not a button class, despite its prefix, so callers reach it
     * through the View and layout API. Changing its class in the layout means changing this type,
     * the constructor parameter and the cast in bind together; otherwise bind throws
     * ClassCastException at the lookup.
     */
    @NonNull
    public final ZMPrismLinearLayout btnDiagnoistic;
    /**
     * One of 17 fields of class RoundedPrismLinearLayout, which comes from a different package
     * than the other layout classes used here. bind casts to this exact class, so a view of an
     * unrelated class under the same id fails the cast even though it is found.
     */
    @NonNull
    public final RoundedPrismLinearLayout catAutoLiveTranscript;
    @NonNull
    public final RoundedPrismLinearLayout catBusinessHours;
    /**
     * catBusinessHoursItem and catBusinessHours are two separate required ids of the same class.
     * Each is looked up on its own, so one view cannot stand in for both, and both must exist
     * under the root.
     */
    @NonNull
    public final RoundedPrismLinearLayout catBusinessHoursItem;
    /**
     * Shares the cat prefix with the rounded layouts but is the only segmented control here, so
     * the prefix says nothing about the concrete class. The binding sets no segments and no
     * selection; those come from the layout or from callers.
     */
    @NonNull
    public final ZMPrismSegmentedControl catBusinessHoursTab;
    @NonNull
    public final RoundedPrismLinearLayout catCallControls;
    @NonNull
    public final RoundedPrismLinearLayout catCallForward;
    @NonNull
    public final RoundedPrismLinearLayout catCallOut;
    @NonNull
    public final RoundedPrismLinearLayout catDelegate;
    @NonNull
    public final RoundedPrismLinearLayout catEmergencyCalling;
    @NonNull
    public final RoundedPrismLinearLayout catFaxShow;
    @NonNull
    public final RoundedPrismLinearLayout catHideZRACallLog;
    @NonNull
    public final RoundedPrismLinearLayout catLocation;
    @NonNull
    public final RoundedPrismLinearLayout catRingtone;
    @NonNull
    public final RoundedPrismLinearLayout catTranslationLanguage;
    @NonNull
    public final RoundedPrismLinearLayout catVideoGreeting;
    @NonNull
    public final RoundedPrismLinearLayout catVoicemailPrioritization;
    @NonNull
    public final RoundedPrismLinearLayout catVoicemailTranscription;
    /**
     * One of four ZMPrismSwitch fields. The binding registers no listener and reads no checked
     * state, so every behavior tied to the switch belongs to the code that holds the binding.
     */
    @NonNull
    public final ZMPrismSwitch chkAutoLiveTranscript;
    @NonNull
    public final ZMPrismSwitch chkFaxShow;
    @NonNull
    public final ZMPrismSwitch chkHideZRACallLog;
    @NonNull
    public final ZMPrismSwitch chkSMSDelegate;
    /**
     * A plain container field; like every other field it is required, so a layout without this id
     * cannot be bound at all.
     */
    @NonNull
    public final ZMPrismLinearLayout directContainer;
    /**
     * One of three ZMPrismImageView fields. They are looked up and checked exactly like the
     * containers, so an image view missing from the layout stops bind just as a missing container
     * would.
     */
    @NonNull
    public final ZMPrismImageView icoBusinessHoursArrow;
    @NonNull
    public final ZMPrismImageView icoBusyCallArrow;
    @NonNull
    public final ZMPrismImageView icoUnansweredArrow;
    /**
     * The only frame layout among the fields. bind casts it to ZMPrismFrameLayout specifically, so
     * replacing it in the layout with another container class needs a matching change to this type
     * and to the cast.
     */
    @NonNull
    public final ZMPrismFrameLayout layoutActionSMSDelegate;
    @NonNull
    public final ZMPrismLinearLayout layoutDelegate;
    @NonNull
    public final ZMPrismLinearLayout layoutTabManager;
    /**
     * bind attaches neither an adapter nor a layout manager to this list; it only finds and casts
     * it. Whatever shows rows here has to supply both after the binding is built.
     */
    @NonNull
    public final ZMPrismRecyclerView listReceiveSharedCalls;
    @NonNull
    public final ZMPrismLinearLayout optionAreaCode;
    @NonNull
    public final ZMPrismLinearLayout optionAutoLiveTranscript;
    /**
     * The first of five ZMPrismConstraintLayout fields. The other option-prefixed fields are
     * mostly linear layouts, so the prefix does not tell which class a given option is; the
     * declared type and the cast in bind do.
     */
    @NonNull
    public final ZMPrismConstraintLayout optionBusinessHours;
    @NonNull
    public final ZMPrismConstraintLayout optionBusyCall;
    @NonNull
    public final ZMPrismLinearLayout optionCallForward;
    /**
     * A constraint layout whose name extends optionCallForward, which is a linear layout. The two
     * are separate ids with separate lookups, and nothing in this class nests or links them.
     */
    @NonNull
    public final ZMPrismConstraintLayout optionCallForwardTurnOnState;
    @NonNull
    public final ZMPrismLinearLayout optionCallOut;
    @NonNull
    public final ZMPrismLinearLayout optionCompanyNumber;
    @NonNull
    public final ZMPrismLinearLayout optionDeleteVideoGreeting;
    @NonNull
    public final ZMPrismLinearLayout optionDirectNumber;
    @NonNull
    public final ZMPrismLinearLayout optionEmergencyCalling;
    @NonNull
    public final ZMPrismLinearLayout optionFaxShow;
    @NonNull
    public final ZMPrismLinearLayout optionHideZRACallLog;
    @NonNull
    public final ZMPrismLinearLayout optionLocalDialing;
    @NonNull
    public final ZMPrismLinearLayout optionLocation;
    @NonNull
    public final ZMPrismLinearLayout optionRingtone;
    @NonNull
    public final ZMPrismConstraintLayout optionSMSDelegate;
    @NonNull
    public final ZMPrismLinearLayout optionShortcuts;
    @NonNull
    public final ZMPrismLinearLayout optionTranslationLanguage;
    @NonNull
    public final ZMPrismConstraintLayout optionUnansweredCall;
    @NonNull
    public final ZMPrismLinearLayout optionVideoGreeting;
    @NonNull
    public final ZMPrismLinearLayout optionVoicemailPrioritization;
    @NonNull
    public final ZMPrismLinearLayout optionVoicemailTranscription;
    /**
     * The only scroll view field. bind searches from rootView for every id, so children placed
     * inside this scroll view are found the same way as children outside it, without any lookup
     * going through this field.
     */
    @NonNull
    public final ZMPrismScrollView panelOptions;
    /**
     * Shares the panel prefix with panelOptions but is a linear layout, not a scroll view; each
     * cast in bind has to match the class the layout declares for that id.
     */
    @NonNull
    public final ZMPrismLinearLayout panelVideoGreeting;
    @NonNull
    public final ZMPrismLinearLayout settingsParentLayout;
    /**
     * Same class as the cat-prefixed rounded layouts but a separate id from optionShortcuts. Both
     * ids are required, and neither lookup depends on the other.
     */
    @NonNull
    public final RoundedPrismLinearLayout shortcuts;
    @NonNull
    public final ZMPrismTextView tabManagement;
    /**
     * The binding keeps only the top bar widget itself, not any inner views it may contain, so
     * those inner parts are reached through the widget's own API.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    /**
     * Carries a text-view prefix but is declared and cast as a linear layout; code that changes it
     * should treat it as a container.
     */
    @NonNull
    public final ZMPrismLinearLayout tvCallControl;
    /**
     * Its id constant in bind is tv_Delegate_tag rather than a name matching this field, so a
     * missing-view error for this child shows that entry name.
     */
    @NonNull
    public final ZMPrismTextView tvDelegateTag;
    @NonNull
    public final ZMPrismTextView txtAreaCode;
    @NonNull
    public final ZMPrismTextView txtAreaCodeTitle;
    /**
     * One of four ZMDynTextSizeTextView fields, a class from a separate ui-common package. The
     * other txt-prefixed text fields are ZMPrismTextView, so methods specific to either class
     * cannot be used on the other without a cast.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtAutoLiveTranscript;
    @NonNull
    public final ZMPrismTextView txtAutoLiveTranscriptTips;
    @NonNull
    public final ZMPrismTextView txtBannerInfo;
    /**
     * The only field typed as the platform TextView rather than a library subclass. The cast in
     * bind accepts any TextView subclass for this id, so this child has the loosest class rule in
     * the binding.
     */
    @NonNull
    public final TextView txtBusinessDescription;
    @NonNull
    public final ZMPrismTextView txtBusinessHoursSubTitle;
    @NonNull
    public final ZMPrismTextView txtBusinessHoursTitle;
    @NonNull
    public final ZMPrismTextView txtBusyCallSubTitle;
    @NonNull
    public final ZMPrismTextView txtBusyCallTitle;
    @NonNull
    public final ZMPrismTextView txtCallForwardDescription;
    @NonNull
    public final ZMPrismTextView txtCallForwardState;
    @NonNull
    public final ZMPrismTextView txtCallForwardTitle;
    @NonNull
    public final ZMPrismTextView txtCallForwardTurnOff;
    @NonNull
    public final ZMPrismTextView txtCallOutDescription;
    @NonNull
    public final ZMPrismTextView txtCallOutState;
    @NonNull
    public final ZMPrismTextView txtCompanyNumber;
    @NonNull
    public final ZMPrismTextView txtCompanyNumberTitle;
    @NonNull
    public final ZMPrismTextView txtDelegateSettingLinkDescription;
    @NonNull
    public final ZMDynTextSizeTextView txtDeleteVideoGreeting;
    @NonNull
    public final ZMPrismTextView txtDescVideoGreeting;
    @NonNull
    public final ZMPrismTextView txtFaxShowdDescription;
    @NonNull
    public final ZMDynTextSizeTextView txtHideZRACallLog;
    @NonNull
    public final ZMPrismTextView txtIncomingCall;
    @NonNull
    public final ZMPrismTextView txtLocalDialing;
    @NonNull
    public final ZMPrismTextView txtLocalDialingTitle;
    @NonNull
    public final ZMPrismTextView txtLocationDescription;
    @NonNull
    public final ZMPrismTextView txtLocationState;
    @NonNull
    public final ZMPrismTextView txtPBXTips;
    @NonNull
    public final ZMPrismTextView txtReceiveSharedCalls;
    @NonNull
    public final ZMPrismTextView txtRegionAndArea;
    @NonNull
    public final ZMPrismTextView txtSMSDelegateSubTitle;
    @NonNull
    public final ZMPrismTextView txtSMSDelegateTitle;
    /**
     * Named with the txt prefix but declared as a button. bind casts it to ZMPrismButton, so the
     * layout must keep that class for this id or bind throws ClassCastException.
     */
    @NonNull
    public final ZMPrismButton txtSetUpSMSDelegate;
    @NonNull
    public final ZMPrismTextView txtTitleDirectNumber;
    @NonNull
    public final ZMPrismTextView txtTitleVideoGreeting;
    @NonNull
    public final ZMPrismTextView txtTranslationLanguage;
    @NonNull
    public final ZMPrismTextView txtUnansweredSubTitle;
    @NonNull
    public final ZMPrismTextView txtUnansweredTitle;
    @NonNull
    public final ZMDynTextSizeTextView txtVideoGreeting;
    @NonNull
    public final ZMPrismTextView txtVoicemailPrioritizationDescription;
    @NonNull
    public final ZMPrismTextView txtVoicemailPrioritizationState;
    @NonNull
    public final ZMPrismTextView txtVoicemailTranscription;

    /**
     * Stores each argument in its field and does nothing else: no checks, no listeners, no copies.
     * Only bind calls it, passing 105 arguments by position. Many parameters share a class, for
     * example the dozens of ZMPrismTextView ones, so swapping two of them in the parameter list or
     * in bind's call still compiles and quietly binds a field to the wrong view. Adding or
     * removing a view means editing the field list, this parameter list, the assignments and
     * bind's lookups and call together, keeping the same order.
     */
    private ZmIntergreatedPhoneBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ZMPrismLinearLayout btnDiagnoistic,
            @NonNull RoundedPrismLinearLayout catAutoLiveTranscript,
            @NonNull RoundedPrismLinearLayout catBusinessHours,
            @NonNull RoundedPrismLinearLayout catBusinessHoursItem,
            @NonNull ZMPrismSegmentedControl catBusinessHoursTab,
            @NonNull RoundedPrismLinearLayout catCallControls,
            @NonNull RoundedPrismLinearLayout catCallForward,
            @NonNull RoundedPrismLinearLayout catCallOut,
            @NonNull RoundedPrismLinearLayout catDelegate,
            @NonNull RoundedPrismLinearLayout catEmergencyCalling,
            @NonNull RoundedPrismLinearLayout catFaxShow,
            @NonNull RoundedPrismLinearLayout catHideZRACallLog,
            @NonNull RoundedPrismLinearLayout catLocation,
            @NonNull RoundedPrismLinearLayout catRingtone,
            @NonNull RoundedPrismLinearLayout catTranslationLanguage,
            @NonNull RoundedPrismLinearLayout catVideoGreeting,
            @NonNull RoundedPrismLinearLayout catVoicemailPrioritization,
            @NonNull RoundedPrismLinearLayout catVoicemailTranscription,
            @NonNull ZMPrismSwitch chkAutoLiveTranscript,
            @NonNull ZMPrismSwitch chkFaxShow,
            @NonNull ZMPrismSwitch chkHideZRACallLog,
            @NonNull ZMPrismSwitch chkSMSDelegate,
            @NonNull ZMPrismLinearLayout directContainer,
            @NonNull ZMPrismImageView icoBusinessHoursArrow,
            @NonNull ZMPrismImageView icoBusyCallArrow,
            @NonNull ZMPrismImageView icoUnansweredArrow,
            @NonNull ZMPrismFrameLayout layoutActionSMSDelegate,
            @NonNull ZMPrismLinearLayout layoutDelegate,
            @NonNull ZMPrismLinearLayout layoutTabManager,
            @NonNull ZMPrismRecyclerView listReceiveSharedCalls,
            @NonNull ZMPrismLinearLayout optionAreaCode,
            @NonNull ZMPrismLinearLayout optionAutoLiveTranscript,
            @NonNull ZMPrismConstraintLayout optionBusinessHours,
            @NonNull ZMPrismConstraintLayout optionBusyCall,
            @NonNull ZMPrismLinearLayout optionCallForward,
            @NonNull ZMPrismConstraintLayout optionCallForwardTurnOnState,
            @NonNull ZMPrismLinearLayout optionCallOut,
            @NonNull ZMPrismLinearLayout optionCompanyNumber,
            @NonNull ZMPrismLinearLayout optionDeleteVideoGreeting,
            @NonNull ZMPrismLinearLayout optionDirectNumber,
            @NonNull ZMPrismLinearLayout optionEmergencyCalling,
            @NonNull ZMPrismLinearLayout optionFaxShow,
            @NonNull ZMPrismLinearLayout optionHideZRACallLog,
            @NonNull ZMPrismLinearLayout optionLocalDialing,
            @NonNull ZMPrismLinearLayout optionLocation,
            @NonNull ZMPrismLinearLayout optionRingtone,
            @NonNull ZMPrismConstraintLayout optionSMSDelegate,
            @NonNull ZMPrismLinearLayout optionShortcuts,
            @NonNull ZMPrismLinearLayout optionTranslationLanguage,
            @NonNull ZMPrismConstraintLayout optionUnansweredCall,
            @NonNull ZMPrismLinearLayout optionVideoGreeting,
            @NonNull ZMPrismLinearLayout optionVoicemailPrioritization,
            @NonNull ZMPrismLinearLayout optionVoicemailTranscription,
            @NonNull ZMPrismScrollView panelOptions,
            @NonNull ZMPrismLinearLayout panelVideoGreeting,
            @NonNull ZMPrismLinearLayout settingsParentLayout,
            @NonNull RoundedPrismLinearLayout shortcuts,
            @NonNull ZMPrismTextView tabManagement,
            @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull ZMPrismLinearLayout tvCallControl,
            @NonNull ZMPrismTextView tvDelegateTag,
            @NonNull ZMPrismTextView txtAreaCode,
            @NonNull ZMPrismTextView txtAreaCodeTitle,
            @NonNull ZMDynTextSizeTextView txtAutoLiveTranscript,
            @NonNull ZMPrismTextView txtAutoLiveTranscriptTips,
            @NonNull ZMPrismTextView txtBannerInfo,
            @NonNull TextView txtBusinessDescription,
            @NonNull ZMPrismTextView txtBusinessHoursSubTitle,
            @NonNull ZMPrismTextView txtBusinessHoursTitle,
            @NonNull ZMPrismTextView txtBusyCallSubTitle,
            @NonNull ZMPrismTextView txtBusyCallTitle,
            @NonNull ZMPrismTextView txtCallForwardDescription,
            @NonNull ZMPrismTextView txtCallForwardState,
            @NonNull ZMPrismTextView txtCallForwardTitle,
            @NonNull ZMPrismTextView txtCallForwardTurnOff,
            @NonNull ZMPrismTextView txtCallOutDescription,
            @NonNull ZMPrismTextView txtCallOutState,
            @NonNull ZMPrismTextView txtCompanyNumber,
            @NonNull ZMPrismTextView txtCompanyNumberTitle,
            @NonNull ZMPrismTextView txtDelegateSettingLinkDescription,
            @NonNull ZMDynTextSizeTextView txtDeleteVideoGreeting,
            @NonNull ZMPrismTextView txtDescVideoGreeting,
            @NonNull ZMPrismTextView txtFaxShowdDescription,
            @NonNull ZMDynTextSizeTextView txtHideZRACallLog,
            @NonNull ZMPrismTextView txtIncomingCall,
            @NonNull ZMPrismTextView txtLocalDialing,
            @NonNull ZMPrismTextView txtLocalDialingTitle,
            @NonNull ZMPrismTextView txtLocationDescription,
            @NonNull ZMPrismTextView txtLocationState,
            @NonNull ZMPrismTextView txtPBXTips,
            @NonNull ZMPrismTextView txtReceiveSharedCalls,
            @NonNull ZMPrismTextView txtRegionAndArea,
            @NonNull ZMPrismTextView txtSMSDelegateSubTitle,
            @NonNull ZMPrismTextView txtSMSDelegateTitle,
            @NonNull ZMPrismButton txtSetUpSMSDelegate,
            @NonNull ZMPrismTextView txtTitleDirectNumber,
            @NonNull ZMPrismTextView txtTitleVideoGreeting,
            @NonNull ZMPrismTextView txtTranslationLanguage,
            @NonNull ZMPrismTextView txtUnansweredSubTitle,
            @NonNull ZMPrismTextView txtUnansweredTitle,
            @NonNull ZMDynTextSizeTextView txtVideoGreeting,
            @NonNull ZMPrismTextView txtVoicemailPrioritizationDescription,
            @NonNull ZMPrismTextView txtVoicemailPrioritizationState,
            @NonNull ZMPrismTextView txtVoicemailTranscription) {
        // rootView is assigned first. The rest follow the field declarations, which are sorted by
        // name in character-code order, so for example optionSMSDelegate comes before
        // optionShortcuts and txtSMSDelegateTitle before txtSetUpSMSDelegate. That makes it easy
        // to check this list, the parameters and bind's call against one another.
        this.rootView = rootView;
        this.btnDiagnoistic = btnDiagnoistic;
        this.catAutoLiveTranscript = catAutoLiveTranscript;
        this.catBusinessHours = catBusinessHours;
        this.catBusinessHoursItem = catBusinessHoursItem;
        this.catBusinessHoursTab = catBusinessHoursTab;
        this.catCallControls = catCallControls;
        this.catCallForward = catCallForward;
        this.catCallOut = catCallOut;
        this.catDelegate = catDelegate;
        this.catEmergencyCalling = catEmergencyCalling;
        this.catFaxShow = catFaxShow;
        this.catHideZRACallLog = catHideZRACallLog;
        this.catLocation = catLocation;
        this.catRingtone = catRingtone;
        this.catTranslationLanguage = catTranslationLanguage;
        this.catVideoGreeting = catVideoGreeting;
        this.catVoicemailPrioritization = catVoicemailPrioritization;
        this.catVoicemailTranscription = catVoicemailTranscription;
        this.chkAutoLiveTranscript = chkAutoLiveTranscript;
        this.chkFaxShow = chkFaxShow;
        this.chkHideZRACallLog = chkHideZRACallLog;
        this.chkSMSDelegate = chkSMSDelegate;
        this.directContainer = directContainer;
        this.icoBusinessHoursArrow = icoBusinessHoursArrow;
        this.icoBusyCallArrow = icoBusyCallArrow;
        this.icoUnansweredArrow = icoUnansweredArrow;
        this.layoutActionSMSDelegate = layoutActionSMSDelegate;
        this.layoutDelegate = layoutDelegate;
        this.layoutTabManager = layoutTabManager;
        this.listReceiveSharedCalls = listReceiveSharedCalls;
        this.optionAreaCode = optionAreaCode;
        this.optionAutoLiveTranscript = optionAutoLiveTranscript;
        this.optionBusinessHours = optionBusinessHours;
        this.optionBusyCall = optionBusyCall;
        this.optionCallForward = optionCallForward;
        this.optionCallForwardTurnOnState = optionCallForwardTurnOnState;
        this.optionCallOut = optionCallOut;
        this.optionCompanyNumber = optionCompanyNumber;
        this.optionDeleteVideoGreeting = optionDeleteVideoGreeting;
        this.optionDirectNumber = optionDirectNumber;
        this.optionEmergencyCalling = optionEmergencyCalling;
        this.optionFaxShow = optionFaxShow;
        this.optionHideZRACallLog = optionHideZRACallLog;
        this.optionLocalDialing = optionLocalDialing;
        this.optionLocation = optionLocation;
        this.optionRingtone = optionRingtone;
        this.optionSMSDelegate = optionSMSDelegate;
        this.optionShortcuts = optionShortcuts;
        this.optionTranslationLanguage = optionTranslationLanguage;
        this.optionUnansweredCall = optionUnansweredCall;
        this.optionVideoGreeting = optionVideoGreeting;
        this.optionVoicemailPrioritization = optionVoicemailPrioritization;
        this.optionVoicemailTranscription = optionVoicemailTranscription;
        this.panelOptions = panelOptions;
        this.panelVideoGreeting = panelVideoGreeting;
        this.settingsParentLayout = settingsParentLayout;
        this.shortcuts = shortcuts;
        this.tabManagement = tabManagement;
        this.topBar = topBar;
        this.tvCallControl = tvCallControl;
        this.tvDelegateTag = tvDelegateTag;
        this.txtAreaCode = txtAreaCode;
        this.txtAreaCodeTitle = txtAreaCodeTitle;
        this.txtAutoLiveTranscript = txtAutoLiveTranscript;
        this.txtAutoLiveTranscriptTips = txtAutoLiveTranscriptTips;
        this.txtBannerInfo = txtBannerInfo;
        this.txtBusinessDescription = txtBusinessDescription;
        this.txtBusinessHoursSubTitle = txtBusinessHoursSubTitle;
        this.txtBusinessHoursTitle = txtBusinessHoursTitle;
        this.txtBusyCallSubTitle = txtBusyCallSubTitle;
        this.txtBusyCallTitle = txtBusyCallTitle;
        this.txtCallForwardDescription = txtCallForwardDescription;
        this.txtCallForwardState = txtCallForwardState;
        this.txtCallForwardTitle = txtCallForwardTitle;
        this.txtCallForwardTurnOff = txtCallForwardTurnOff;
        this.txtCallOutDescription = txtCallOutDescription;
        this.txtCallOutState = txtCallOutState;
        this.txtCompanyNumber = txtCompanyNumber;
        this.txtCompanyNumberTitle = txtCompanyNumberTitle;
        this.txtDelegateSettingLinkDescription = txtDelegateSettingLinkDescription;
        this.txtDeleteVideoGreeting = txtDeleteVideoGreeting;
        this.txtDescVideoGreeting = txtDescVideoGreeting;
        this.txtFaxShowdDescription = txtFaxShowdDescription;
        this.txtHideZRACallLog = txtHideZRACallLog;
        this.txtIncomingCall = txtIncomingCall;
        this.txtLocalDialing = txtLocalDialing;
        this.txtLocalDialingTitle = txtLocalDialingTitle;
        this.txtLocationDescription = txtLocationDescription;
        this.txtLocationState = txtLocationState;
        this.txtPBXTips = txtPBXTips;
        this.txtReceiveSharedCalls = txtReceiveSharedCalls;
        this.txtRegionAndArea = txtRegionAndArea;
        this.txtSMSDelegateSubTitle = txtSMSDelegateSubTitle;
        this.txtSMSDelegateTitle = txtSMSDelegateTitle;
        this.txtSetUpSMSDelegate = txtSetUpSMSDelegate;
        this.txtTitleDirectNumber = txtTitleDirectNumber;
        this.txtTitleVideoGreeting = txtTitleVideoGreeting;
        this.txtTranslationLanguage = txtTranslationLanguage;
        this.txtUnansweredSubTitle = txtUnansweredSubTitle;
        this.txtUnansweredTitle = txtUnansweredTitle;
        this.txtVideoGreeting = txtVideoGreeting;
        this.txtVoicemailPrioritizationDescription = txtVoicemailPrioritizationDescription;
        this.txtVoicemailPrioritizationState = txtVoicemailPrioritizationState;
        this.txtVoicemailTranscription = txtVoicemailTranscription;
    }

    /**
     * Narrows the interface's View return type to ZMPrismLinearLayout, so callers get the layout
     * class without casting. It returns the same object that was passed to bind.
     */
    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
     * itself. With a null parent the inflater ignores the layout_ attributes on the resource's
     * root element, so the root gets its layout params only when the caller adds it.
     */
    @NonNull
    public static ZmIntergreatedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; with null, the addView call below throws
     * NullPointerException after inflation has already run. With a non-null parent and
     * attachToParent false, the parent only supplies layout params for the root, which stays
     * detached.
     */
    @NonNull
    public static ZmIntergreatedPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when the caller asked to attach. An attaching
        // inflate returns the parent rather than the inflated root, and bind needs the root itself
        // both to cast it and to search under it.
        View root = inflater.inflate(AppResources.layout.zm_intergreated_phone, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so it is already a child of parent whether bind
            // then returns a binding or throws for a missing view.
            parent.addView(root);
        }
        // Hands every lookup and check to bind, so both inflate overloads and direct bind callers
        // go through the same missing-view and class checks.
        return bind(root);
    }

    /**
     * Works on a view tree that already exists, whether inflate just built it or it was inflated
     * elsewhere from the same resource. rootView must be a ZMPrismLinearLayout, but that cast
     * happens only in the final constructor call. A wrong root class therefore shows up as
     * ClassCastException after all 104 child lookups, while a missing child shows up earlier as
     * the NullPointerException at the end.
     */
    @NonNull
    public static ZmIntergreatedPhoneBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned just before each lookup, so after a
        // break it still holds the id that was searched for and not found. The error path after
        // the block reads it to name the missing view.
        int id;
        // Every required child must be present; a missing one breaks out to the error below.
        missingId: {
        // Each cast runs before its null check. A null result casts without error and reaches the
        // check, but a view that is found and has another class throws ClassCastException on the
        // cast line instead of producing the missing-view message.
        id = AppResources.ViewIds.btnDiagnoistic;
        ZMPrismLinearLayout btnDiagnoistic = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnDiagnoistic == null) {
            break missingId;
        }

        // Lookups run in the same name order as the fields, and the first null breaks out, so the
        // error always names the first missing id in that order. For example, if both
        // catAutoLiveTranscript and topBar are absent, the message names the catAutoLiveTranscript
        // resource and topBar is never searched.
        id = AppResources.ViewIds.catAutoLiveTranscript;
        RoundedPrismLinearLayout catAutoLiveTranscript = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catAutoLiveTranscript == null) {
            break missingId;
        }

        // Every lookup starts from rootView, not from a view found earlier, so no lookup depends
        // on another's result, and reordering these blocks changes only which missing id is
        // reported first.
        id = AppResources.ViewIds.catBusinessHours;
        RoundedPrismLinearLayout catBusinessHours = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catBusinessHours == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catBusinessHoursItem;
        RoundedPrismLinearLayout catBusinessHoursItem = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catBusinessHoursItem == null) {
            break missingId;
        }

        // Cast to ZMPrismSegmentedControl, the only lookup that uses that class; a different
        // control under this id fails here with ClassCastException rather than being skipped.
        id = AppResources.ViewIds.catBusinessHoursTab;
        ZMPrismSegmentedControl catBusinessHoursTab = (ZMPrismSegmentedControl) ViewBindings.findChildViewById(rootView, id);
        if (catBusinessHoursTab == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catCallControls;
        RoundedPrismLinearLayout catCallControls = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catCallControls == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catCallForward;
        RoundedPrismLinearLayout catCallForward = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catCallForward == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catCallOut;
        RoundedPrismLinearLayout catCallOut = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catCallOut == null) {
            break missingId;
        }

        // The id constant here is cat_delegate, unlike its camel-case neighbours, so if this child
        // is missing the message shows the cat_delegate entry even though the field is
        // catDelegate.
        id = AppResources.ViewIds.cat_delegate;
        RoundedPrismLinearLayout catDelegate = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catDelegate == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catEmergencyCalling;
        RoundedPrismLinearLayout catEmergencyCalling = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catEmergencyCalling == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catFaxShow;
        RoundedPrismLinearLayout catFaxShow = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catFaxShow == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catHideZRACallLog;
        RoundedPrismLinearLayout catHideZRACallLog = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catHideZRACallLog == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catLocation;
        RoundedPrismLinearLayout catLocation = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catLocation == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catRingtone;
        RoundedPrismLinearLayout catRingtone = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catRingtone == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catTranslationLanguage;
        RoundedPrismLinearLayout catTranslationLanguage = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catTranslationLanguage == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catVideoGreeting;
        RoundedPrismLinearLayout catVideoGreeting = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catVoicemailPrioritization;
        RoundedPrismLinearLayout catVoicemailPrioritization = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catVoicemailPrioritization == null) {
            break missingId;
        }

        id = AppResources.ViewIds.catVoicemailTranscription;
        RoundedPrismLinearLayout catVoicemailTranscription = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (catVoicemailTranscription == null) {
            break missingId;
        }

        // The four switch lookups are as strict as the container ones. No child is optional in
        // this binding, so every layout variant the resource can resolve to must contain each of
        // the 104 ids.
        id = AppResources.ViewIds.chkAutoLiveTranscript;
        ZMPrismSwitch chkAutoLiveTranscript = (ZMPrismSwitch) ViewBindings.findChildViewById(rootView, id);
        if (chkAutoLiveTranscript == null) {
            break missingId;
        }

        id = AppResources.ViewIds.chkFaxShow;
        ZMPrismSwitch chkFaxShow = (ZMPrismSwitch) ViewBindings.findChildViewById(rootView, id);
        if (chkFaxShow == null) {
            break missingId;
        }

        id = AppResources.ViewIds.chkHideZRACallLog;
        ZMPrismSwitch chkHideZRACallLog = (ZMPrismSwitch) ViewBindings.findChildViewById(rootView, id);
        if (chkHideZRACallLog == null) {
            break missingId;
        }

        id = AppResources.ViewIds.chkSMSDelegate;
        ZMPrismSwitch chkSMSDelegate = (ZMPrismSwitch) ViewBindings.findChildViewById(rootView, id);
        if (chkSMSDelegate == null) {
            break missingId;
        }

        id = AppResources.ViewIds.directContainer;
        ZMPrismLinearLayout directContainer = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (directContainer == null) {
            break missingId;
        }

        // First of the three image-view lookups. Each is cast to ZMPrismImageView, so a plain
        // platform ImageView under this id would not pass the cast.
        id = AppResources.ViewIds.icoBusinessHoursArrow;
        ZMPrismImageView icoBusinessHoursArrow = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
        if (icoBusinessHoursArrow == null) {
            break missingId;
        }

        id = AppResources.ViewIds.icoBusyCallArrow;
        ZMPrismImageView icoBusyCallArrow = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
        if (icoBusyCallArrow == null) {
            break missingId;
        }

        id = AppResources.ViewIds.icoUnansweredArrow;
        ZMPrismImageView icoUnansweredArrow = (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
        if (icoUnansweredArrow == null) {
            break missingId;
        }

        // Cast to ZMPrismFrameLayout; this is the only lookup using that class.
        id = AppResources.ViewIds.layoutActionSMSDelegate;
        ZMPrismFrameLayout layoutActionSMSDelegate = (ZMPrismFrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutActionSMSDelegate == null) {
            break missingId;
        }

        id = AppResources.ViewIds.layoutDelegate;
        ZMPrismLinearLayout layoutDelegate = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutDelegate == null) {
            break missingId;
        }

        id = AppResources.ViewIds.layoutTabManager;
        ZMPrismLinearLayout layoutTabManager = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutTabManager == null) {
            break missingId;
        }

        // Only found and cast here; no adapter, layout manager or decoration is set, so the list
        // shows nothing until a caller provides them.
        id = AppResources.ViewIds.listReceiveSharedCalls;
        ZMPrismRecyclerView listReceiveSharedCalls = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listReceiveSharedCalls == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionAreaCode;
        ZMPrismLinearLayout optionAreaCode = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionAreaCode == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionAutoLiveTranscript;
        ZMPrismLinearLayout optionAutoLiveTranscript = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionAutoLiveTranscript == null) {
            break missingId;
        }

        // Cast to a constraint layout, while the neighbouring optionAutoLiveTranscript and
        // optionCallForward lookups cast to linear layouts. Each cast must match the class the
        // layout declares for that id.
        id = AppResources.ViewIds.optionBusinessHours;
        ZMPrismConstraintLayout optionBusinessHours = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionBusinessHours == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionBusyCall;
        ZMPrismConstraintLayout optionBusyCall = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionBusyCall == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionCallForward;
        ZMPrismLinearLayout optionCallForward = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionCallForward == null) {
            break missingId;
        }

        // Another constraint-layout cast inside the run of option lookups; this id is separate
        // from optionCallForward, looked up just before it.
        id = AppResources.ViewIds.optionCallForwardTurnOnState;
        ZMPrismConstraintLayout optionCallForwardTurnOnState = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionCallForwardTurnOnState == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionCallOut;
        ZMPrismLinearLayout optionCallOut = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionCallOut == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionCompanyNumber;
        ZMPrismLinearLayout optionCompanyNumber = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionCompanyNumber == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionDeleteVideoGreeting;
        ZMPrismLinearLayout optionDeleteVideoGreeting = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionDeleteVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionDirectNumber;
        ZMPrismLinearLayout optionDirectNumber = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionDirectNumber == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionEmergencyCalling;
        ZMPrismLinearLayout optionEmergencyCalling = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionEmergencyCalling == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionFaxShow;
        ZMPrismLinearLayout optionFaxShow = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionFaxShow == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionHideZRACallLog;
        ZMPrismLinearLayout optionHideZRACallLog = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionHideZRACallLog == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionLocalDialing;
        ZMPrismLinearLayout optionLocalDialing = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionLocalDialing == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionLocation;
        ZMPrismLinearLayout optionLocation = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionLocation == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionRingtone;
        ZMPrismLinearLayout optionRingtone = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionRingtone == null) {
            break missingId;
        }

        // optionSMSDelegate is cast to a constraint layout, and optionShortcuts right after it to
        // a linear layout; the order follows character codes, which put the capital M ahead of the
        // lowercase h.
        id = AppResources.ViewIds.optionSMSDelegate;
        ZMPrismConstraintLayout optionSMSDelegate = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionSMSDelegate == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionShortcuts;
        ZMPrismLinearLayout optionShortcuts = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionShortcuts == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionTranslationLanguage;
        ZMPrismLinearLayout optionTranslationLanguage = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionTranslationLanguage == null) {
            break missingId;
        }

        // The last of the five constraint-layout lookups; the three option lookups after it go
        // back to linear layouts.
        id = AppResources.ViewIds.optionUnansweredCall;
        ZMPrismConstraintLayout optionUnansweredCall = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionUnansweredCall == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionVideoGreeting;
        ZMPrismLinearLayout optionVideoGreeting = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionVoicemailPrioritization;
        ZMPrismLinearLayout optionVoicemailPrioritization = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionVoicemailPrioritization == null) {
            break missingId;
        }

        id = AppResources.ViewIds.optionVoicemailTranscription;
        ZMPrismLinearLayout optionVoicemailTranscription = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (optionVoicemailTranscription == null) {
            break missingId;
        }

        // panelOptions is found from rootView like every other id. Children inside this scroll
        // view are reached by the same search, so bind never needs to look inside it through this
        // field.
        id = AppResources.ViewIds.panelOptions;
        ZMPrismScrollView panelOptions = (ZMPrismScrollView) ViewBindings.findChildViewById(rootView, id);
        if (panelOptions == null) {
            break missingId;
        }

        id = AppResources.ViewIds.panelVideoGreeting;
        ZMPrismLinearLayout panelVideoGreeting = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.settingsParentLayout;
        ZMPrismLinearLayout settingsParentLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (settingsParentLayout == null) {
            break missingId;
        }

        id = AppResources.ViewIds.shortcuts;
        RoundedPrismLinearLayout shortcuts = (RoundedPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (shortcuts == null) {
            break missingId;
        }

        id = AppResources.ViewIds.tabManagement;
        ZMPrismTextView tabManagement = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (tabManagement == null) {
            break missingId;
        }

        // The top bar is looked up and checked like any plain view; only the widget is stored,
        // none of its inner parts.
        id = AppResources.ViewIds.topBar;
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) {
            break missingId;
        }

        // Cast to a linear layout despite the tv prefix, so a text view under this id would throw
        // ClassCastException here rather than being bound.
        id = AppResources.ViewIds.tvCallControl;
        ZMPrismLinearLayout tvCallControl = (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (tvCallControl == null) {
            break missingId;
        }

        // Another id constant, tv_Delegate_tag, whose spelling differs from its field name
        // tvDelegateTag. A missing-view error for this child shows that entry name.
        id = AppResources.ViewIds.tv_Delegate_tag;
        ZMPrismTextView tvDelegateTag = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDelegateTag == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtAreaCode;
        ZMPrismTextView txtAreaCode = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtAreaCode == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtAreaCodeTitle;
        ZMPrismTextView txtAreaCodeTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtAreaCodeTitle == null) {
            break missingId;
        }

        // Cast to ZMDynTextSizeTextView, not ZMPrismTextView like most txt-prefixed lookups, so
        // the layout must keep that class for this id.
        id = AppResources.ViewIds.txtAutoLiveTranscript;
        ZMDynTextSizeTextView txtAutoLiveTranscript = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtAutoLiveTranscript == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtAutoLiveTranscriptTips;
        ZMPrismTextView txtAutoLiveTranscriptTips = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtAutoLiveTranscriptTips == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtBannerInfo;
        ZMPrismTextView txtBannerInfo = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtBannerInfo == null) {
            break missingId;
        }

        // The loosest cast in bind: any TextView subclass under this id passes, while the
        // neighbouring txt lookups need ZMPrismTextView exactly or a subclass of it.
        id = AppResources.ViewIds.txtBusinessDescription;
        TextView txtBusinessDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtBusinessDescription == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtBusinessHoursSubTitle;
        ZMPrismTextView txtBusinessHoursSubTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtBusinessHoursSubTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtBusinessHoursTitle;
        ZMPrismTextView txtBusinessHoursTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtBusinessHoursTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtBusyCallSubTitle;
        ZMPrismTextView txtBusyCallSubTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtBusyCallSubTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtBusyCallTitle;
        ZMPrismTextView txtBusyCallTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtBusyCallTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCallForwardDescription;
        ZMPrismTextView txtCallForwardDescription = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCallForwardDescription == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCallForwardState;
        ZMPrismTextView txtCallForwardState = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCallForwardState == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCallForwardTitle;
        ZMPrismTextView txtCallForwardTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCallForwardTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCallForwardTurnOff;
        ZMPrismTextView txtCallForwardTurnOff = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCallForwardTurnOff == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCallOutDescription;
        ZMPrismTextView txtCallOutDescription = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCallOutDescription == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCallOutState;
        ZMPrismTextView txtCallOutState = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCallOutState == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCompanyNumber;
        ZMPrismTextView txtCompanyNumber = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCompanyNumber == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtCompanyNumberTitle;
        ZMPrismTextView txtCompanyNumberTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtCompanyNumberTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtDelegateSettingLinkDescription;
        ZMPrismTextView txtDelegateSettingLinkDescription = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtDelegateSettingLinkDescription == null) {
            break missingId;
        }

        // The second ZMDynTextSizeTextView lookup; as with the first, a ZMPrismTextView under this
        // id would fail the cast.
        id = AppResources.ViewIds.txtDeleteVideoGreeting;
        ZMDynTextSizeTextView txtDeleteVideoGreeting = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtDeleteVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtDescVideoGreeting;
        ZMPrismTextView txtDescVideoGreeting = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtDescVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtFaxShowdDescription;
        ZMPrismTextView txtFaxShowdDescription = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtFaxShowdDescription == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtHideZRACallLog;
        ZMDynTextSizeTextView txtHideZRACallLog = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtHideZRACallLog == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtIncomingCall;
        ZMPrismTextView txtIncomingCall = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtIncomingCall == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtLocalDialing;
        ZMPrismTextView txtLocalDialing = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtLocalDialing == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtLocalDialingTitle;
        ZMPrismTextView txtLocalDialingTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtLocalDialingTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtLocationDescription;
        ZMPrismTextView txtLocationDescription = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtLocationDescription == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtLocationState;
        ZMPrismTextView txtLocationState = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtLocationState == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtPBXTips;
        ZMPrismTextView txtPBXTips = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtPBXTips == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtReceiveSharedCalls;
        ZMPrismTextView txtReceiveSharedCalls = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtReceiveSharedCalls == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtRegionAndArea;
        ZMPrismTextView txtRegionAndArea = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtRegionAndArea == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtSMSDelegateSubTitle;
        ZMPrismTextView txtSMSDelegateSubTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtSMSDelegateSubTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtSMSDelegateTitle;
        ZMPrismTextView txtSMSDelegateTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtSMSDelegateTitle == null) {
            break missingId;
        }

        // Cast to ZMPrismButton although its neighbours are text views; this id's class in the
        // layout has to stay a button type.
        id = AppResources.ViewIds.txtSetUpSMSDelegate;
        ZMPrismButton txtSetUpSMSDelegate = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
        if (txtSetUpSMSDelegate == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtTitleDirectNumber;
        ZMPrismTextView txtTitleDirectNumber = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTitleDirectNumber == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtTitleVideoGreeting;
        ZMPrismTextView txtTitleVideoGreeting = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTitleVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtTranslationLanguage;
        ZMPrismTextView txtTranslationLanguage = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTranslationLanguage == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtUnansweredSubTitle;
        ZMPrismTextView txtUnansweredSubTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtUnansweredSubTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtUnansweredTitle;
        ZMPrismTextView txtUnansweredTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtUnansweredTitle == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtVideoGreeting;
        ZMDynTextSizeTextView txtVideoGreeting = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtVideoGreeting == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtVoicemailPrioritizationDescription;
        ZMPrismTextView txtVoicemailPrioritizationDescription = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtVoicemailPrioritizationDescription == null) {
            break missingId;
        }

        id = AppResources.ViewIds.txtVoicemailPrioritizationState;
        ZMPrismTextView txtVoicemailPrioritizationState = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtVoicemailPrioritizationState == null) {
            break missingId;
        }

        // The last of the 104 lookups. Control reaches the constructor call only if this one and
        // all before it found a view, which is what lets every field be treated as non-null.
        id = AppResources.ViewIds.txtVoicemailTranscription;
        ZMPrismTextView txtVoicemailTranscription = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtVoicemailTranscription == null) {
            break missingId;
        }

        // The root cast happens here, after every child has been found, so a root of another class
        // throws ClassCastException even though each child lookup passed. The arguments follow the
        // constructor's parameters position by position, and nothing but the order pairs each
        // argument with its field.
        return new ZmIntergreatedPhoneBinding((ZMPrismLinearLayout) rootView, btnDiagnoistic,
                catAutoLiveTranscript, catBusinessHours, catBusinessHoursItem, catBusinessHoursTab,
                catCallControls, catCallForward, catCallOut, catDelegate,
                catEmergencyCalling, catFaxShow, catHideZRACallLog, catLocation,
                catRingtone, catTranslationLanguage, catVideoGreeting, catVoicemailPrioritization,
                catVoicemailTranscription, chkAutoLiveTranscript, chkFaxShow, chkHideZRACallLog,
                chkSMSDelegate, directContainer, icoBusinessHoursArrow, icoBusyCallArrow,
                icoUnansweredArrow, layoutActionSMSDelegate, layoutDelegate, layoutTabManager,
                listReceiveSharedCalls, optionAreaCode, optionAutoLiveTranscript, optionBusinessHours,
                optionBusyCall, optionCallForward, optionCallForwardTurnOnState, optionCallOut,
                optionCompanyNumber, optionDeleteVideoGreeting, optionDirectNumber, optionEmergencyCalling,
                optionFaxShow, optionHideZRACallLog, optionLocalDialing, optionLocation,
                optionRingtone, optionSMSDelegate, optionShortcuts, optionTranslationLanguage,
                optionUnansweredCall, optionVideoGreeting, optionVoicemailPrioritization, optionVoicemailTranscription,
                panelOptions, panelVideoGreeting, settingsParentLayout, shortcuts,
                tabManagement, topBar, tvCallControl, tvDelegateTag,
                txtAreaCode, txtAreaCodeTitle, txtAutoLiveTranscript, txtAutoLiveTranscriptTips,
                txtBannerInfo, txtBusinessDescription, txtBusinessHoursSubTitle, txtBusinessHoursTitle,
                txtBusyCallSubTitle, txtBusyCallTitle, txtCallForwardDescription, txtCallForwardState,
                txtCallForwardTitle, txtCallForwardTurnOff, txtCallOutDescription, txtCallOutState,
                txtCompanyNumber, txtCompanyNumberTitle, txtDelegateSettingLinkDescription, txtDeleteVideoGreeting,
                txtDescVideoGreeting, txtFaxShowdDescription, txtHideZRACallLog, txtIncomingCall,
                txtLocalDialing, txtLocalDialingTitle, txtLocationDescription, txtLocationState,
                txtPBXTips, txtReceiveSharedCalls, txtRegionAndArea, txtSMSDelegateSubTitle,
                txtSMSDelegateTitle, txtSetUpSMSDelegate, txtTitleDirectNumber, txtTitleVideoGreeting,
                txtTranslationLanguage, txtUnansweredSubTitle, txtUnansweredTitle, txtVideoGreeting,
                txtVoicemailPrioritizationDescription, txtVoicemailPrioritizationState, txtVoicemailTranscription);
        }
        // Reached only through a break, with id holding the constant that was not found.
        // getResourceName returns the full package:type/entry form, so the message ends with the
        // resource's package, type and entry. If the id is not a known resource, getResourceName
        // itself throws Resources.NotFoundException before the message is built.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps bind's @NonNull return contract; callers
        // that must handle a layout lacking some child have to catch this exception, since there
        // is no partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
