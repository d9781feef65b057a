/*
 * Shows a channel's name and lets those who may manage it rename it, as a full page on phones or
 * through MMSetGroupInformationDialogFragment on tablets. onCreateView reads the jid into
 * groupJid, wires Done and a text watcher, then calls showName. showName decides from the group
 * whether to show the editor or plain text. saveName validates the trimmed name, rejects a name
 * another channel already has and sends the group's current property back with only the name
 * replaced. Every lookup goes through getGroup, so each step reads the group as the messenger has
 * it at that moment.
 */
package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.text.Editable;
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
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmSetGroupInformationBinding;
import us.zoom.zimmsg.chats.tablet.MMSetGroupInformationDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A channel's name (ARG_GROUP_JID). Its owner and admins rename it and Done saves it; everyone else reads it. A
 * channel may not take the name of another channel.
 */
public class MMSetGroupInformationFragment extends ZMDialogFragment {

    public static final String ARG_GROUP_JID = "groupJid";

    /**
     * Set in onCreateView and cleared in onDestroyView; showName, saveName and the watcher all
     * check it before use.
     */
    @Nullable
    private ZmMmSetGroupInformationBinding binding;
    /**
     * Read from the arguments in onCreateView; getGroup and saveName both use it.
     */
    @Nullable
    private String groupJid;

    /** Tablets show the dialog form; phones open the page in its own activity. Nothing without a group. */
    public static void show(@Nullable Fragment fragment, @Nullable String groupJid, int requestCode) {
        if (fragment == null || StringUtils.isEmpty(groupJid)) {
            return;
        }
        // The layout is chosen from the application context; tablets get the dialog and no
        // arguments bundle is built here.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMSetGroupInformationDialogFragment.showSetGroupInformationDialog(fragment.getParentFragmentManager(),
                    groupJid, requestCode);
        } else {
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_JID, groupJid);
            SimpleActivity.show(fragment, MMSetGroupInformationFragment.class.getName(), args, requestCode, true, 1);
        }
    }

    @Nullable
    private ZoomGroup getGroup() {
        // There is no cache here: each call asks the messenger again, so a null messenger or an
        // unknown jid yields null.
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        return messenger == null ? null : messenger.getGroupById(groupJid);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        Bundle args = getArguments();
        groupJid = args != null ? args.getString(ARG_GROUP_JID) : null;
        ZmMmSetGroupInformationBinding binding = ZmMmSetGroupInformationBinding.inflate(inflater, container, false);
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
        binding.btnDone.setOnClickListener(v -> saveName());
        // The watcher is added before showName, so the setText call in showName fires it and Done
        // starts enabled or disabled to match the stored name.
        binding.edtTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Done is enabled only for a name that is not blank.
                if (MMSetGroupInformationFragment.this.binding != null) {
                    // Names are checked after trimming; for example, "   " disables Done, while "
                    // a " enables it.
                    MMSetGroupInformationFragment.this.binding.btnDone.setEnabled(!s.toString().trim().isEmpty());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        showName();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding makes any later showName or saveName return without doing anything.
        binding = null;
    }

    @Override
    public void dismiss() {
        // Back, cancel and a successful save all close the page through finishFragment(true).
        finishFragment(true);
    }

    /** The stored name: in the editor for the channel's owner and admins, as plain text for the others. */
    private void showName() {
        if (binding == null) {
            return;
        }
        ZoomGroup group = getGroup();
        // With no group the page shows an empty name, and since canEdit is then false, that empty
        // name shows as read-only text.
        String name = group != null ? StringUtils.safeString(group.getGroupName()) : "";
        // Broadcast channels stay read-only, even for their owner and admins.
        boolean canEdit = group != null && (group.isGroupOperatorable() || group.amIGroupSubAdmin()) && !group.isBroadcast();
        binding.edtTopicContainer.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        binding.btnDone.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        binding.txtTopicDisplay.setVisibility(canEdit ? View.GONE : View.VISIBLE);
        binding.txtTopicDisplay.setText(name);
        // The editor is filled even when it is hidden, so saveName always reads the name shown to
        // the user.
        binding.edtTopic.setText(name);
    }

    /** Asks the core to rename the channel (the rest of its settings as they are) and closes. */
    private void saveName() {
        if (binding == null) {
            return;
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = getGroup();
        // property is non-null only when group is, so passing the check below means group exists
        // for the rest of the method.
        IMProtos.zGroupProperty property = group != null ? group.getGroupProperty() : null;
        Editable text = binding.edtTopic.getText();
        // The trimmed name is what is checked and saved; for example, "  Design  " is saved as
        // "Design".
        String name = text != null ? text.toString().trim() : "";
        // Each of these failures gives the same toast, and the page stays open.
        if (messenger == null || property == null || StringUtils.isEmpty(groupJid) || name.isEmpty()) {
            showSaveFailed();
            return;
        }
        // The duplicate check runs only for rooms, and only when the name really changes; a change
        // of letter case alone, such as "Team" to "team", skips it.
        if (group.isRoom() && !name.equalsIgnoreCase(group.getGroupName()) && messenger.checkChannelNameExists(name)) {
            // A name already taken gives an alert instead of a toast; the page stays open with the
            // typed text.
            new ZmAlertDialog.AlertDialogBuilder(requireActivity())
                    .setMessage(R.string.zm_mm_create_same_group_name_error_302262)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
            return;
        }
        // toBuilder copies every other property of the group, so only the name changes; on false
        // the page stays open and shows the failure toast.
        if (messenger.modifyGroupPropertyV2(groupJid, property.toBuilder().setName(name).build())) {
            KeyboardUtils.hideSoftKeyboard(getContext(), binding.edtTopic);
            dismiss();
        } else {
            showSaveFailed();
        }
    }

    private void showSaveFailed() {
        // The toast shows only while the fragment has a context, since getString needs one.
        if (getContext() != null) {
            ToastUtils.showToast(getString(R.string.zm_mm_msg_channel_change_group_topic_failed_108993), 1);
        }
    }
}
