/*
 * Shows and edits one channel's description, read by jid from the arguments. show() routes tablets
 * to a dialog form and phones to a full page. showDescription decides from the group's roles
 * whether the editor and Done button or a read-only text appear. Typing is capped at 500
 * characters, and a counter appears near that cap. saveDescription sends the group's current
 * properties with only the trimmed description replaced, and closes on success.
 */
package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmSessionDescriptionBinding;
import us.zoom.zimmsg.chats.tablet.MMSessionDescriptionDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A channel's description (ARG_GROUP_JID). Its owner and admins edit it and Done saves it; everyone else reads it.
 */
public class MMSessionDescriptionFragment extends ZMDialogFragment {

    public static final String ARG_GROUP_JID = "groupJid";
    protected static final int MAX_DESCRIPTION_LENGTH = 500;
    /** The letter count shows from here on, as on the channel's name and description page. */
    protected static final int COUNTER_WARNING_LENGTH = MAX_DESCRIPTION_LENGTH - 10;

    @Nullable
    private ZmMmSessionDescriptionBinding binding;
    @Nullable
    private String groupJid;

    /** Tablets show the dialog form; phones open the page in its own activity. Nothing without a group. */
    public static void show(@Nullable Fragment fragment, @Nullable String groupJid, int requestCode) {
        if (fragment == null || StringUtils.isEmpty(groupJid)) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMSessionDescriptionDialogFragment.showSessionDescription(fragment.getParentFragmentManager(), groupJid,
                    requestCode);
        } else {
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_JID, groupJid);
            SimpleActivity.show(fragment, MMSessionDescriptionFragment.class.getName(), args, requestCode, true, 1);
        }
    }

    /** Puts the cursor in the description and opens the keyboard. */
    public static void requestDescriptionFocus(@NonNull MMSessionDescriptionFragment fragment) {
        // Does nothing before the view exists or after it is destroyed.
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.edtDesc.requestFocus();
        KeyboardUtils.showSoftKeyboard(fragment.getContext(), fragment.binding.edtDesc);
    }

    @Nullable
    private ZoomGroup getGroup() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // groupJid stays null until onCreateView reads the arguments, so the lookup depends on
        // that having run.
        return messenger == null ? null : messenger.getGroupById(groupJid);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        Bundle args = getArguments();
        // Read before anything else because showDescription and saveDescription both find the
        // group through this jid.
        groupJid = args != null ? args.getString(ARG_GROUP_JID) : null;
        ZmMmSessionDescriptionBinding binding = ZmMmSessionDescriptionBinding.inflate(inflater, container, false);
        this.binding = binding;
        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        binding.btnDone.setOnClickListener(v -> saveDescription());
        // The editor cannot hold more than 500 characters, so the counter never goes past 500/500.
        binding.edtDesc.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH)});
        binding.edtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateLetterNumber(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        showDescription();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    /** The stored description: in the editor for the channel's owner and admins, as plain text for the others. */
    private void showDescription() {
        if (binding == null) {
            return;
        }
        ZoomGroup group = getGroup();
        String desc = group != null ? StringUtils.safeString(group.getGroupDesc()) : "";
        // Editing needs a known group where the user is an operator or sub-admin, and the channel
        // must not be a broadcast. For example, a sub-admin of a broadcast channel only reads.
        boolean canEdit = group != null && (group.isGroupOperatorable() || group.amIGroupSubAdmin()) && !group.isBroadcast();
        binding.pannelDesc.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        binding.btnDone.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        binding.txtDesc.setVisibility(canEdit ? View.GONE : View.VISIBLE);
        // Both views get the text, so whichever one canEdit shows holds the same description.
        binding.txtDesc.setText(desc);
        binding.edtDesc.setText(desc);
        updateLetterNumber(desc.length());
    }

    private void updateLetterNumber(int length) {
        if (binding == null) {
            return;
        }
        // For example, 495 characters shows "495/500", while 489 hides the counter.
        if (length >= COUNTER_WARNING_LENGTH) {
            binding.letterNumber.setVisibility(View.VISIBLE);
            binding.letterNumber.setText(length + "/" + MAX_DESCRIPTION_LENGTH);
        } else {
            binding.letterNumber.setVisibility(View.GONE);
        }
    }

    /** Asks the core to change the description (the rest of the channel's settings as they are) and closes. */
    private void saveDescription() {
        if (binding == null) {
            return;
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = getGroup();
        // The stored properties are reused, so only the description changes and the other settings
        // are sent back as they are.
        IMProtos.zGroupProperty property = group != null ? group.getGroupProperty() : null;
        if (messenger == null || property == null || StringUtils.isEmpty(groupJid)) {
            showSaveFailed();
            return;
        }
        Editable text = binding.edtDesc.getText();
        // Leading and trailing spaces are dropped before saving, so the saved text can be shorter
        // than what the counter showed.
        String desc = text != null ? text.toString().trim() : "";
        // A false return means the core refused the change. The page then stays open with the text
        // intact and a failure toast.
        if (messenger.modifyGroupPropertyV2(groupJid, property.toBuilder().setDesc(desc).build())) {
            KeyboardUtils.hideSoftKeyboard(getContext(), binding.edtDesc);
            dismiss();
        } else {
            showSaveFailed();
        }
    }

    private void showSaveFailed() {
        if (getContext() != null) {
            ToastUtils.showToast(getString(R.string.zm_mm_msg_channel_change_group_topic_failed_108993), 1);
        }
    }
}
