/*
 * Lets the user pick how one channel notifies them, as a full page on phones or through
 * MMSessionNotificationsDialogFragment on tablets. onCreateView reads the channel jid into
 * groupJid, wires the three rows to pick and checks the current choice from getCurrentType.
 * getCurrentType looks for the channel's own entry in the notification settings and otherwise
 * derives the general choice. pick stores a tapped choice and moves the check only when the
 * settings manager accepts it. The binding lives only between onCreateView and onDestroyView, and
 * markChoice does nothing outside that span.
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
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmSessionNotificationsBinding;
import us.zoom.zimmsg.chats.tablet.MMSessionNotificationsDialogFragment;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/**
 * A channel's own notification choice (ARG_GROUP_JID): all messages, direct messages and mentions only, or nothing.
 * The channel follows the general choice of Settings > Notifications until one is picked here.
 */
public class MMSessionNotificationsFragment extends ZMDialogFragment {

    public static final String ARG_GROUP_JID = "groupJid";
    public static final String ARG_GROUP_NOTIFICATION_TYPE = "mGroupNotificationType";

    /** The notify codes of the channel entry of the notification settings. */
    static final int NOTIFY_ALL = 1;
    /**
     * These codes are both stored through applyMUCSettings and compared with the types read back
     * by getCurrentType, so they must match the settings' own codes.
     */
    static final int NOTIFY_NOTHING = 2;
    static final int NOTIFY_PRIVATE = 4;

    /**
     * Set in onCreateView and cleared in onDestroyView; markChoice checks it before touching any
     * view.
     */
    @Nullable
    private ZmMmSessionNotificationsBinding binding;
    /**
     * Read from the arguments in onCreateView; getCurrentType matches entries against it and pick
     * stores the choice under it.
     */
    @Nullable
    private String groupJid;

    /** Tablets show the dialog form; phones open the page in its own activity. Nothing without a channel. */
    public static void show(@Nullable Fragment fragment, @Nullable String groupJid, int sessionType, int requestCode) {
        if (fragment == null || StringUtils.isEmpty(groupJid)) {
            return;
        }
        // The layout is chosen from the application context, so the choice does not depend on the
        // calling fragment being attached.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMSessionNotificationsDialogFragment.showNotificationsDialog(fragment.getParentFragmentManager(), groupJid,
                    sessionType, requestCode);
        } else {
            // The phone form carries both the channel jid and the session type in its arguments,
            // built through BundleBuilder.
            SimpleActivity.show(fragment, MMSessionNotificationsFragment.class.getName(),
                    BundleBuilder.createBundle(sessionType, ARG_GROUP_JID, groupJid, ARG_GROUP_NOTIFICATION_TYPE),
                    requestCode, true, 1);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        Bundle args = getArguments();
        groupJid = args != null ? args.getString(ARG_GROUP_JID) : null;
        ZmMmSessionNotificationsBinding binding = ZmMmSessionNotificationsBinding.inflate(inflater, container, false);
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
        binding.panelAllMsg.setOnClickListener(v -> pick(NOTIFY_ALL));
        binding.panelPrivateMsg.setOnClickListener(v -> pick(NOTIFY_PRIVATE));
        binding.panelNoMsg.setOnClickListener(v -> pick(NOTIFY_NOTHING));
        // The first check mark shows the stored choice, before the user taps anything.
        markChoice(getCurrentType());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding makes later calls to markChoice, such as one from a late pick,
        // return without doing anything.
        binding = null;
    }

    @Override
    public void dismiss() {
        // Back, cancel and any other dismiss all close the page through finishFragment(true).
        finishFragment(true);
    }

    /** The channel's own choice, else the general channel choice (nothing when direct messages notify nothing). */
    private int getCurrentType() {
        NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        if (mgr == null) {
            // 0 matches none of the NOTIFY_ codes, so markChoice hides all three check marks.
            return 0;
        }
        IMProtos.MUCNotifySettings own = mgr.getMUCDiffFromGeneralSetting();
        if (own != null) {
            // The channel's own entry is found by comparing its session id with groupJid; the
            // first match wins.
            for (IMProtos.MUCNotifySettingItem item : own.getItemsList()) {
                if (StringUtils.isSameString(item.getSessionId(), groupJid)) {
                    return item.getType();
                }
            }
        }
        // The general setting needs at least two values; with fewer, or none at all, the result is
        // 0 and no row is checked.
        int[] general = mgr.getBlockAllSettings();
        if (general == null || general.length < 2) {
            return 0;
        }
        // For example, general {2, 1} gives NOTIFY_NOTHING, while general {1, 4} gives 4, which is
        // NOTIFY_PRIVATE.
        return general[0] == NOTIFY_NOTHING ? NOTIFY_NOTHING : general[1];
    }

    private void pick(int type) {
        NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        // If there is no manager, or the manager refuses the choice, the old check stays and the
        // user sees no message.
        if (mgr != null && mgr.applyMUCSettings(groupJid, type)) {
            markChoice(type);
        }
    }

    private void markChoice(int type) {
        if (binding == null) {
            return;
        }
        // INVISIBLE keeps each mark's space, so the rows do not shift when the check moves to
        // another row.
        binding.imgAllMsg.setVisibility(type == NOTIFY_ALL ? View.VISIBLE : View.INVISIBLE);
        binding.imgPrivateMsg.setVisibility(type == NOTIFY_PRIVATE ? View.VISIBLE : View.INVISIBLE);
        binding.imgNoMsg.setVisibility(type == NOTIFY_NOTHING ? View.VISIBLE : View.INVISIBLE);
    }
}
