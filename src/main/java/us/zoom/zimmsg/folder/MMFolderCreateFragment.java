/*
 * Collects a new folder name, then hands off to a session and contact picker whose result reports
 * whether the folder was made. The static launchers put max_index plus either session_id or
 * pre_selected_ids into the arguments and start this fragment inside SimpleActivity with a request
 * code; onActivityCreated copies those arguments into fields. Next is enabled only for non-blank
 * text, and it validates the name before opening the picker with request code 1001. On a
 * successful picker result, onActivityResult closes this screen; on tablets with no session id, it
 * first forwards the new folder's id and name via setTabletFragmentResult.
 */
package us.zoom.zimmsg.folder;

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
import androidx.appcompat.widget.a;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FolderNameValidator;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.SelectSessionParamsBuilder;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmTrackingHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

public class MMFolderCreateFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String fragmentTag = "MMFolderCreateFragment";
    /**
     * MMFolderCreateDialogFragment writes these same literal key strings, so renaming a key means
     * updating both places.
     */
    public static final String maxIndexKey = "max_index";
    public static final String preSelectedIdsKey = "pre_selected_ids";
    /**
     * onActivityResult only reacts to results carrying this request code.
     */
    private static final int requestCodeSelectMembers = 1001;
    public static final String sessionIdKey = "session_id";
    @Nullable
    private Button cancelButton;
    @Nullable
    private EditText folderNameEdit;
    @Nullable
    private Button nextButton;
    @Nullable
    private ArrayList<String> preSelectedIds;
    @Nullable
    private String sessionId;
    /**
     * The highest existing folder index, passed to the picker as maxFolderIndex; it stays 0 when
     * no arguments are supplied.
     */
    private int maxIndex = 0;

    /**
     * The session id is stored only when non-empty, so onActivityCreated later reads its
     * empty-string default instead.
     */
    public static void showActivity(@NonNull ZMActivity zMActivity, int maxFolderIndex, @Nullable String chatSessionId, int requestCode) {
        Bundle bundle = a.b(maxFolderIndex, "max_index");
        if (!StringUtils.isEmpty(chatSessionId)) {
            bundle.putString("session_id", chatSessionId);
        }
        SimpleActivity.show(zMActivity, MMFolderCreateFragment.class.getName(), bundle, requestCode, true, 1);
    }

    public static void showFragment(Fragment fragment, int maxFolderIndex, @Nullable String chatSessionId, int requestCode) {
        Bundle bundle = a.b(maxFolderIndex, "max_index");
        if (!StringUtils.isEmpty(chatSessionId)) {
            bundle.putString("session_id", chatSessionId);
        }
        showFragmentWithBundle(fragment, requestCode, bundle);
    }

    /**
     * Unlike the other launchers this sets no session id, so jump2FolderMember ends up true and
     * the given ids are preselected in the picker.
     */
    public static void showFragmentWithSelection(Fragment fragment, int maxFolderIndex, @NonNull ArrayList<String> preSelectedIds, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("max_index", maxFolderIndex);
        bundle.putStringArrayList("pre_selected_ids", preSelectedIds);
        showFragmentWithBundle(fragment, requestCode, bundle);
    }

    private static void showFragmentWithBundle(@Nullable Fragment fragment, int requestCode, @Nullable Bundle bundle) {
        SimpleActivity.show(fragment, MMFolderCreateFragment.class.getName(), bundle, requestCode, true, 1);
    }

    private void submitFolderCreate() {
        // The whole submit, validation included, is skipped when no fragment manager of type 2 is
        // available.
        FragmentManager fragmentManagerByType = getFragmentManagerByType(2);
        if (fragmentManagerByType != null) {
            EditText editText = this.folderNameEdit;
            String folderName = editText != null ? BundleBuilder.getInputText(editText) : "";
            // An illegal name stops here with a message dialog, and the picker does not open; the
            // Next button's non-blank check does not cover this validation.
            if (!FolderNameValidator.isLegalFolderName(folderName)) {
                SimpleMessageDialog.newInstance(AppResources.string.zm_mm_folder_name_used_357393).show(fragmentManagerByType, "isLegalFolderName");
                return;
            }
            ZmTrackingHelper.logConfirm(ZoomMessengerHolder.getInstance(), 85);
            String hint = getString(AppResources.string.zm_mm_folder_members_create_hint_357393);
            String externalDisabledHint = getString(AppResources.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147);
            // The typed name and isCreateFolder travel to the picker, and its result reports
            // creation through a makeFolderSuccess flag; jump2FolderMember is true only when no
            // session id was supplied.
            SelectRecentSessionParameter selectRecentSessionParameter = new SelectRecentSessionParameter();
            selectRecentSessionParameter.isCreateFolder = true;
            selectRecentSessionParameter.isNotReturnSelectedData = true;
            selectRecentSessionParameter.createFolderName = folderName;
            selectRecentSessionParameter.maxFolderIndex = this.maxIndex;
            selectRecentSessionParameter.jump2FolderMember = StringUtils.isEmpty(this.sessionId);
            // The picker is multi-choice, allows 0 to 100 selections, includes groups, and
            // excludes robots and the current user. The same 100 is formatted into the over-limit
            // message, so both values must change together.
            SelectSessionParamsBuilder selectSessionParamsBuilder = new SelectSessionParamsBuilder(this).setSingleChoice(false).setIncludeRobot(false).setIncludeMe(false).setIncludeGroups(true).setRequestCode(requestCodeSelectMembers).setMaxSelectCount(100).setMinSelectCount(0).setHint(hint).setExternalDisabledHint(externalDisabledHint).setSessionParameter(selectRecentSessionParameter).setShowRecent(true).setMaxSelectMessage(getString(AppResources.string.zm_mm_folder_members_max_select_381413, Integer.valueOf(100))).setTitle(getString(AppResources.string.zm_mm_title_move_to_folder_357393));
            // A HashSet merges the launching session with any preselected ids and drops
            // duplicates, but the resulting list does not keep input order. For example, session A
            // plus preselected [A, B] yields the two ids A and B.
            HashSet<String> hashSet = new HashSet<>();
            if (!StringUtils.isEmpty(this.sessionId)) {
                hashSet.add(this.sessionId);
            }
            if (!CollectionUtils.isEmpty((Collection) this.preSelectedIds)) {
                hashSet.addAll(this.preSelectedIds);
            }
            selectSessionParamsBuilder.setPreSelectedIds(new ArrayList<String>(hashSet));
            MMSelectRecentSessionAndBuddyFragment.show(this, getFragmentResultTargetId(), selectSessionParamsBuilder);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When arguments exist, sessionId defaults to an empty string, never null;
            // preSelectedIds may still be null.
            this.maxIndex = arguments.getInt("max_index", 0);
            this.sessionId = arguments.getString("session_id", "");
            this.preSelectedIds = arguments.getStringArrayList("pre_selected_ids");
        }
        StatusBarHelper.setStatusBarColor(getActivity(), !DisplayUtils.isDarkMode(), AppResources.color.zm_white, ActivityColorHelper.getColorMode(getActivity()));
        super.onActivityCreated(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) from the 1001 picker, with makeFolderSuccess set, is handled;
        // cancellations and failures leave this screen open.
        if (resultCode == -1 && requestCode == requestCodeSelectMembers && intent != null && intent.getBooleanExtra("makeFolderSuccess", false)) {
            if (ZmDeviceUtils.inTabletMode(ZmBaseApplication.getAppContext())) {
                // The tablet result is sent only when no session id was given; with a session id
                // the screen just closes.
                if (StringUtils.isEmpty(this.sessionId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("folderId", intent.getStringExtra("folderId"));
                    bundle.putString("folderName", intent.getStringExtra("folderName"));
                    setTabletFragmentResult(bundle);
                }
                finishFragment(false);
                return;
            }
            finishFragment(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.id.btnCancel) {
            ZmTrackingHelper.logCancel(ZoomMessengerHolder.getInstance(), 85);
            // Cancel logs tracking code 85, the same code a validated submit logs.
            finishFragment(true);
        } else if (id == AppResources.id.btnNext) {
            submitFolderCreate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The result target id registered here is the same id that submitFolderCreate passes to
        // the picker.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_folder_create, viewGroup, false);
        this.cancelButton = (Button) inflate.findViewById(AppResources.id.btnCancel);
        this.nextButton = (Button) inflate.findViewById(AppResources.id.btnNext);
        this.folderNameEdit = (EditText) inflate.findViewById(AppResources.id.edtFolderName);
        Button button = this.nextButton;
        if (button != null) {
            button.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        EditText editText = this.folderNameEdit;
        if (editText != null) {
            DisplayUtils.applyInputStyle(editText);
            this.folderNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Next is enabled only while the trimmed text is non-empty, so a name made
                    // only of spaces keeps it disabled.
                    boolean isEmpty = editable.toString().trim().isEmpty();
                    Button button = MMFolderCreateFragment.this.nextButton;
                    if (button != null) {
                        button.setEnabled(isEmpty ^ true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
        return inflate;
    }
}
