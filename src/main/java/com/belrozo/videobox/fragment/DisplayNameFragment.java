/*
 * Lets the signed-in user edit their first, last and display name in a dialog-style fragment.
 * onCreateView binds the views, fills the fields from the sign service's profile, attaches
 * clear-button watchers and registers the fragment as a PT UI listener, which onDestroy removes.
 * onResume, and app event id 9 while resumed, reload the fields and set which panels are visible.
 * Saving checks the inputs, closes without a result when nothing changed, and otherwise returns
 * the names as Intent extras; on tablets it also passes them on as a Bundle.
 */
package com.belrozo.videobox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.PTUserProfile2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class DisplayNameFragment extends ZMDialogFragment implements View.OnClickListener, PTUIListener {

    /**
     * These keys name the extras in the result Intent and the entries in the tablet result Bundle,
     * so the receiver must read them with the same strings.
     */
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String DISPLAY_NAME = "displayName";

    private EditText firstNameInput = null;
    private EditText lastNameInput = null;
    private EditText displayNameInput = null;
    private Button saveButton = null;
    private TextView contactAdminView;
    private View displayNamePanel;
    private View hintPanel;
    /**
     * Set in onCreateView and kept so onDestroy can unregister the listener and saveDisplayName
     * can check for a tablet.
     */
    private IMainService mainService = null;
    private LoginApp loginApp;

    /**
     * Looks the sign service up again on each call, so it returns null when no IZmSignService is
     * registered.
     */
    @Nullable
    private PTUserProfile2 getPtUserProfile() {
        PTUserProfile2 profile;
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            profile = zmSignService.getPTUserProfile();
        } else {
            profile = null;
        }
        return profile;
    }

    /**
     * Uses the same lookup as getPtUserProfile and returns null when the sign service is missing.
     */
    @Nullable
    private LoginApp getLoginAppInfo() {
        LoginApp loginApp;
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            loginApp = zmSignService.getLoginApp();
        } else {
            loginApp = null;
        }
        return loginApp;
    }

    /**
     * Links one clear icon to one field. A click empties the field, and the icon shows only while
     * the field has focus. Each edit also enables or disables the save button from that one
     * field's text, so clearing the first name disables save even if the other fields are filled.
     */
    public class ClearButtonWatcher implements TextWatcher {
        private final View clearButton;
        private final EditText editText;

        public ClearButtonWatcher(View _clearButton, EditText _editText) {
            this.clearButton = _clearButton;
            this.editText = _editText;
            // The fields are set before this check, so with a null view the object still works as
            // a TextWatcher but wires no click or focus listeners.
            if (_clearButton == null || _editText == null) {
                return;
            }
            _clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.setText("");
                }
            });
            _editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    clearButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the outer field, which is null until onCreateView has bound it.
            View saveButton = DisplayNameFragment.this.saveButton;
            if (saveButton == null) {
                return;
            }
            // Text of "  " trims to "", so the button is disabled; " a " leaves "a" and enables
            // it.
            saveButton.setEnabled(!s.toString().trim().isEmpty());
        }
    }

    private void dismissSelf() {
        dismiss();
    }

    /**
     * The keyboard is hidden before the fragment finishes. The cast assumes the host activity is a
     * ZMActivity.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftKeyboard((ZMActivity) getActivity());
        finishFragment(true);
    }

    /**
     * Opens the fragment through SimpleActivity with an empty arguments bundle; the result goes
     * back to parent under requestCode.
     */
    public static void show(Fragment parent, int requestCode) {
        Bundle args = new Bundle();
        SimpleActivity.show(parent, DisplayNameFragment.class.getName(), args, requestCode, 3, false, 1);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Only the save button is handled; the top bar's back and cancel actions have their own
        // listener below.
        if (id == AppResources.ViewIds.btnSave) {
            saveDisplayName();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(AppResources.layout.zm_display_name, container, false);
        firstNameInput = fragmentView.findViewById(AppResources.ViewIds.firstName);
        lastNameInput = fragmentView.findViewById(AppResources.ViewIds.lastName);
        contactAdminView = fragmentView.findViewById(AppResources.ViewIds.contactAdmin);
        displayNameInput = fragmentView.findViewById(AppResources.ViewIds.mDisplayName);
        saveButton = fragmentView.findViewById(AppResources.ViewIds.btnSave);
        displayNamePanel = fragmentView.findViewById(AppResources.ViewIds.displayNamePanel);
        hintPanel = fragmentView.findViewById(AppResources.ViewIds.hintPanel);
        ImageView clearFirstName = fragmentView.findViewById(AppResources.ViewIds.imgClearFirstName);
        ImageView clearLastName = fragmentView.findViewById(AppResources.ViewIds.imgClearLastName);
        ImageView clearDisplayName = fragmentView.findViewById(AppResources.ViewIds.imgClearDisplayName);
        saveButton.setOnClickListener(this);
        ZMPrismDefaultTopBar topBar = fragmentView.findViewById(AppResources.ViewIds.topBar);
        if (topBar != null) {
            // On tablets the top bar gets navigation action 2 in place of its default.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissSelf();
                }

                @Override
                public void onCancel() {
                    dismissSelf();
                }
            });
        }

        // The fields are filled before the watchers are attached, so this first setText does not
        // change the save button or the clear icons.
        loadNameFields();
        firstNameInput.addTextChangedListener(new ClearButtonWatcher(clearFirstName, firstNameInput));
        lastNameInput.addTextChangedListener(new ClearButtonWatcher(clearLastName, lastNameInput));
        displayNameInput.addTextChangedListener(new ClearButtonWatcher(clearDisplayName, displayNameInput));
        firstNameInput.clearFocus();
        // This registration is paired with removePTUIListener in onDestroy; it is done only when
        // the service exists.
        mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(this);
        }
        loginApp = getLoginAppInfo();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainService != null) {
            mainService.removePTUIListener(this);
        }
    }

    private void saveDisplayName() {
        // The checks run in order (first name, last name, then display name when nicknames are
        // shown), and the first empty field gets focus and stops the save.
        String firstName = BundleBuilder.getInputText(firstNameInput);
        String lastName = BundleBuilder.getInputText(lastNameInput);
        // The first name or last name can not be empty.
        if (firstName.length() == 0) {
            firstNameInput.requestFocus();
            return;
        }
        if (lastName.length() == 0) {
            lastNameInput.requestFocus();
            return;
        }
        // Stays "" when nicknames are not shown, so the DISPLAY_NAME extra is then an empty
        // string.
        String displayName = "";
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (zmSignService != null && zmSignService.isShowNickName()) {
            // Display name is required only when nicknames are shown
            displayName = BundleBuilder.getInputText(displayNameInput);
            if (displayName.length() == 0) {
                displayNameInput.requestFocus();
                return;
            }
        }
        PTUserProfile2 profile = getPtUserProfile();
        // If the names have not changed, just dismiss the fragment.
        if (profile != null) {
            // Example: the profile holds "Ann"/"Lee", the inputs match and nicknames are off, so
            // the fragment closes without a result. With nicknames on, the display name must also
            // equal getUserName.
            if (StringUtils.isSameString(profile.getFirstName(), firstName)
                    && StringUtils.isSameString(profile.getLastName(), lastName)) {
                // The service is checked a second time here, so the same condition that required a
                // display name above decides whether it takes part in the comparison.
                if (zmSignService != null && zmSignService.isShowNickName()) {
                    if (StringUtils.isSameString(profile.getUserName(), displayName)) {
                        dismiss();
                        return;
                    }
                } else {
                    dismiss();
                    return;
                }
            }
        }

        KeyboardUtils.hideSoftKeyboard((ZMActivity) getActivity());

        Intent result = new Intent();
        result.putExtra(FIRST_NAME, firstName);
        result.putExtra(LAST_NAME, lastName);
        result.putExtra(DISPLAY_NAME, displayName);
        // -1 is the value of Activity.RESULT_OK, so the caller sees a successful result with the
        // three extras.
        finishFragment(-1, result);
        if (mainService != null && ZmDeviceUtils.isTabletNew(mainService.getGlobalContext())) {
            // Tablets also get a Bundle that copies the fragment arguments and adds the three
            // names, delivered through setTabletFragmentResult.
            Bundle result1 = new Bundle(getArguments());
            result1.putString(FIRST_NAME, firstName);
            result1.putString(LAST_NAME, lastName);
            result1.putString(DISPLAY_NAME, displayName);
            setTabletFragmentResult(result1);
        }
    }

    private void loadNameFields() {
        // Start from "" so a missing profile leaves the fields empty, and skip setText when a
        // profile getter returns null.
        String firstName = "", lastName = "";
        PTUserProfile2 profile = getPtUserProfile();
        if (profile != null) {
            firstName = profile.getFirstName();
            lastName = profile.getLastName();
        }
        if (null != firstName) {
            firstNameInput.setText(firstName);
        }
        if (null != lastName) {
            lastNameInput.setText(lastName);
        }

        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);

        // Set display name
        String displayName = zmSignService != null ? zmSignService.getMyName() : null;
        // When no name is available, the "not set" label is shown as a hint, not as real text.
        if (StringUtils.isEmpty(displayName) && getActivity() != null) {
            // The hint needs an activity to resolve the string, so it is skipped while the
            // fragment is detached.
            displayNameInput.setHint(getActivity().getString(AppResources.string.zm_mm_lbl_not_set));
        }
        // Only a non-empty name replaces the field's text; an empty one leaves any earlier text in
        // place.
        if (!StringUtils.isEmpty(displayName)) {
            displayNameInput.setText(displayName);
        }
    }

    /**
     * Both panels are hidden when there is no profile or nicknames are not shown. Otherwise both
     * are shown, and a locked name disables the display-name field and keeps the contact-admin
     * text visible.
     */
    private void updateViewVisibility() {
        PTUserProfile2 profile = getPtUserProfile();
        if (profile == null) {
            hintPanel.setVisibility(View.GONE);
            this.displayNamePanel.setVisibility(View.GONE);
            return;
        }
        IZmSignService zmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        // A missing sign service counts the same as nicknames being off.
        boolean hideContactAdminHint = zmSignService == null || !zmSignService.isShowNickName();
        boolean nameLocked = profile.isNameLocked();
        if (hideContactAdminHint) {
            hintPanel.setVisibility(View.GONE);
            displayNamePanel.setVisibility(View.GONE);
            return;
        }
        hintPanel.setVisibility(View.VISIBLE);
        displayNamePanel.setVisibility(View.VISIBLE);

        if (nameLocked) {
            displayNameInput.setEnabled(false);
        } else {
            // Not locked: hide the contact-admin hint
            contactAdminView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataNetworkStatusChanged(boolean dataNetworkConnected) {
    }

    @Override
    public void onPTAppEvent(int eventId, long p) {
        // The isResumed check skips updates while the fragment is not in the foreground; onResume
        // reloads the fields anyway.
        if (eventId == 9 && isResumed()) {
            loadNameFields();
            updateViewVisibility();
        }
    }

    @Override
    public void onPTAppCustomEvent(int customEventId, long param) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume and resets the fields from the profile, so text typed before
        // the fragment was paused is replaced.
        loadNameFields();
        updateViewVisibility();
    }
}
