/*
 * Collects a new channel's settings, then hands off to the member picker. The name field enables
 * Next. The two panels set isPrivateGroup, and the two check views toggle themselves.
 * selectMembers packs the settings into a SelectRecentSessionParameter and opens
 * MMSelectRecentSessionAndBuddyFragment under this fragment's result target id, registered in
 * onCreate. The picker's answer reaches onActivityResult, which closes the screen only when the
 * picker reports success, passing the flag on as a tablet fragment result in tablet mode.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.SelectSessionParamsBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;

/**
 * New channel: its name, private or public, members of the user's organization only, and whether new members see
 * the history. Next opens the member picker, which makes the channel with these settings and opens it.
 */
public class MMCreateGroupFragment extends ZMDialogFragment implements View.OnClickListener {

    /** Request code of the member picker; only its result closes this screen. */
    private static final int REQUEST_SELECT_MEMBERS = 1001;

    /**
     * All view fields stay null until onCreateView, which is why the listeners and helpers check
     * them.
     */
    @Nullable
    private EditText groupNameEdit;
    @Nullable
    private Button nextButton;
    @Nullable
    private View privateCheck;
    @Nullable
    private View publicCheck;
    @Nullable
    private ZMCheckedTextView onlyOrganizationCheck;
    @Nullable
    private ZMCheckedTextView accessHistoryCheck;
    /**
     * Private is the default; the two panel clicks set it and updateGroupType mirrors it in the
     * check marks.
     */
    private boolean isPrivateGroup = true;

    public static void show(@Nullable Fragment fragment, int requestCode) {
        if (fragment == null) {
            return;
        }
        // A null fragment opens nothing. Otherwise the screen opens in SimpleActivity with empty
        // arguments and the caller's request code.
        SimpleActivity.show(fragment, MMCreateGroupFragment.class.getName(), new Bundle(), requestCode, true, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The member picker answers under this target id on tablets.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(AppResources.layout.zm_mm_create_new_group, container, false);
        Button cancelButton = view.findViewById(AppResources.id.btnCancel);
        nextButton = view.findViewById(AppResources.id.btnNext);
        groupNameEdit = view.findViewById(AppResources.id.edtGroupName);
        privateCheck = view.findViewById(AppResources.id.imgPrivateGroupType);
        publicCheck = view.findViewById(AppResources.id.imgPublicGroupType);
        onlyOrganizationCheck = view.findViewById(AppResources.id.chkOnlyOrganization);
        accessHistoryCheck = view.findViewById(AppResources.id.chkAccessHistory);
        cancelButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        view.findViewById(AppResources.id.panelPrivateGroup).setOnClickListener(this);
        view.findViewById(AppResources.id.panelPublicGroup).setOnClickListener(this);
        view.findViewById(AppResources.id.optionOnlyOrganization).setOnClickListener(this);
        // The history check takes its own clicks, while the organization option is toggled through
        // its surrounding panel.
        accessHistoryCheck.setOnClickListener(this);
        // Next is enabled only for a name that is not blank.
        nextButton.setEnabled(false);
        DisplayUtils.applyInputStyle(groupNameEdit);
        groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (nextButton != null) {
                    // The trim means "   " keeps Next disabled while " a " enables it.
                    nextButton.setEnabled(!editable.toString().trim().isEmpty());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Shows the private default before the view is returned, since no panel has been tapped
        // yet.
        updateGroupType();
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.id.btnCancel) {
            finishFragment(true);
        } else if (id == AppResources.id.btnNext) {
            selectMembers();
        } else if (id == AppResources.id.panelPrivateGroup) {
            // Tapping the already chosen panel sets the same value again, so nothing changes.
            isPrivateGroup = true;
            updateGroupType();
        } else if (id == AppResources.id.panelPublicGroup) {
            isPrivateGroup = false;
            updateGroupType();
        } else if (id == AppResources.id.optionOnlyOrganization) {
            if (onlyOrganizationCheck != null) {
                // Only the check state flips; it is read when Next is tapped.
                onlyOrganizationCheck.toggle();
            }
        } else if (id == AppResources.id.chkAccessHistory) {
            if (accessHistoryCheck != null) {
                accessHistoryCheck.toggle();
            }
        }
    }

    private void updateGroupType() {
        if (privateCheck != null) {
            privateCheck.setVisibility(isPrivateGroup ? View.VISIBLE : View.INVISIBLE);
        }
        if (publicCheck != null) {
            publicCheck.setVisibility(isPrivateGroup ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Opens the member picker with the channel's settings; the picker makes the channel. */
    private void selectMembers() {
        // Checks the name again beside the enable rule, which also covers a null field. The
        // trimmed name becomes both the channel name and the picker's title.
        String groupName = groupNameEdit != null ? BundleBuilder.getInputText(groupNameEdit).trim() : "";
        if (groupName.isEmpty()) {
            return;
        }
        SelectRecentSessionParameter parameter = new SelectRecentSessionParameter();
        parameter.isCreateChannelGroup = true;
        // The parameter carries every setting chosen on this screen to the picker, which makes the
        // channel.
        parameter.isNotReturnSelectedData = true;
        parameter.createChannelName = groupName;
        parameter.isPrivateGroup = isPrivateGroup;
        parameter.isRestrictSameOrg = onlyOrganizationCheck != null && onlyOrganizationCheck.isChecked();
        parameter.isAccessHistory = accessHistoryCheck != null && accessHistoryCheck.isChecked();
        // A minimum of 0 lets the channel be made with no members picked. Robots and the user are
        // left out and groups are included. The same-organization filter follows the organization
        // check.
        SelectSessionParamsBuilder builder = new SelectSessionParamsBuilder(this).setSingleChoice(false)
                .setIncludeRobot(false).setIncludeMe(false).setIncludeGroups(true).setRequestCode(REQUEST_SELECT_MEMBERS)
                .setMinSelectCount(0).setOnlySameOrg(parameter.isRestrictSameOrg).setSessionParameter(parameter)
                .setShowRecent(true).setTitle(groupName);
        // Uses the same target id registered in onCreate, so the picker's answer on tablets
        // reaches this fragment.
        MMSelectRecentSessionAndBuddyFragment.show(this, getFragmentResultTargetId(), builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker opened the new channel; a cancelled or failed pick leaves this screen for another try.
        if (resultCode == -1 && requestCode == REQUEST_SELECT_MEMBERS && data != null
                && data.getBooleanExtra("makeGroupSuccess", false)) {
            // On tablets the success flag is passed on to whoever opened this screen; on phones
            // the screen just finishes.
            if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
                Bundle result = new Bundle();
                result.putBoolean("makeGroupSuccess", true);
                setTabletFragmentResult(result);
            }
            finishFragment(false);
        }
    }
}
