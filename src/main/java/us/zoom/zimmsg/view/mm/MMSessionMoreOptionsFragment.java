/*
 * Shows a group's manage options as a full page on phones and hands off to
 * MMSessionMoreOptionsDialogFragment on tablets. show makes that choice and, for phones, passes
 * the group jid in the arguments. onCreateView reads the jid back, looks the group up once and
 * shows the two manage rows only when the user can manage it. Each row's button then opens its own
 * page, as a dialog on tablets or through a fragment on phones, using the jid and the public flag
 * read when the view was made.
 */
package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmSessionMoreOptionsBinding;
import us.zoom.zimmsg.chats.tablet.AdvancedPermissionsDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMSessionMoreOptionsDialogFragment;
import us.zoom.zimmsg.chats.tablet.ZMChannelTypeDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A group's more options (argument "groupJid"; MMSessionMoreOptionsDialogFragment is its tablet form): for those who
 * manage the group (owner, admins, sub-admins, as its description page decides) its advanced permissions and its
 * channel type, each on its own page (a dialog on tablets). The layout's other rows (archive, clear history, convert, delete, quit, transfer
 * admin, reset invite link) are not written.
 */
public class MMSessionMoreOptionsFragment extends ZMDialogFragment {
    /**
     * The argument key that show writes for the phone page and onCreateView reads back; both sides
     * must use this same key.
     */
    private static final String ARG_GROUP_JID = "groupJid";

    /** Opens the group's more options; a dialog on tablets. Nothing without a group. */
    public static void show(@Nullable Fragment from, @Nullable String groupJid) {
        if (from == null || StringUtils.isEmpty(groupJid)) {
            return;
        }
        // On tablets the dialog form gets the group directly and no arguments bundle is built;
        // false and 0 are passed as they stand.
        if (ZmDeviceUtils.isTabletNew(from.getContext())) {
            MMSessionMoreOptionsDialogFragment.showMoreOptionsDialog(from.getParentFragmentManager(), groupJid, false, 0);
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_JID, groupJid);
        // The phone form carries only the group jid in its arguments.
        SimpleActivity.show(from, MMSessionMoreOptionsFragment.class.getName(), args, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmMmSessionMoreOptionsBinding binding = ZmMmSessionMoreOptionsBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        String groupJid = args == null ? null : args.getString(ARG_GROUP_JID);
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Without a messenger, a jid or a known group, group stays null, so canManage is false and
        // both manage rows are hidden.
        ZoomGroup group = messenger == null || groupJid == null ? null : messenger.getGroupById(groupJid);
        boolean canManage = group != null && (group.isGroupOperatorable() || group.amIGroupSubAdmin());
        binding.advancedPermissionPanel.setVisibility(canManage ? View.VISIBLE : View.GONE);
        binding.panelChangeChannelType.setVisibility(canManage ? View.VISIBLE : View.GONE);
        // isTablet and isPublic are read once, when the view is made, and the click handlers below
        // use these copies; a channel type changed while this page stays open reaches the channel
        // type page only after the view is made again.
        boolean isTablet = ZmDeviceUtils.isTabletNew(getContext());
        boolean isPublic = group != null && group.isPublicRoom();
        binding.advancedPermissionBtn.setOnClickListener(v -> {
            if (isTablet) {
                AdvancedPermissionsDialogFragment.showForGroup(getParentFragmentManager(), groupJid);
            } else {
                AdvancedPermissionsFragment.show(this, groupJid);
            }
        });
        binding.btnChangeChannelType.setOnClickListener(v -> {
            if (isTablet) {
                ZMChannelTypeDialogFragment.showChannelTypeDialog(getParentFragmentManager(), groupJid, isPublic);
            } else {
                ZMChannelTypeFragment.show(this, groupJid, isPublic);
            }
        });
        // Back and cancel do the same thing: they close the page.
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
        return binding.getRoot();
    }
}
