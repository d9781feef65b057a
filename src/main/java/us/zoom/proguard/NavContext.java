package us.zoom.proguard;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHelper;
import com.belrozo.videobox.emoji.EmojiNavigationContext;
import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.List;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;

/**
 * What a chat screen of one product line (team chat, meeting chat) reaches through: the factory of
 * its shared views, the emoji table, the messenger's notification settings and the check of which
 * messages it shows.
 */
public abstract class NavContext implements EmojiNavigationContext {

    @NonNull
    public abstract ChatViewFactory getChatViewFactory();

    @NonNull
    private final MessageChecker messageChecker = new MessageChecker();

    @NonNull
    private final ConnectionAlertHelper connectionAlertHelper = new ConnectionAlertHelper();

    @NonNull
    private final ChatSettings settings = new ChatSettings();

    /** Shares a chat file where message forwarding is off. */
    @NonNull
    public FileShareNavigator getShareNavigator() {
        return new FileShareNavigator();
    }

    /** The actions on one file of a message that holds several. */
    @NonNull
    public ChatFileAssist getChatFileAssist() {
        return new ChatFileAssist();
    }

    /** The chat's settings kept on this device. */
    @NonNull
    public ChatSettings getSettings() {
        return settings;
    }

    /** Offers the emoji download when a message holds emoji this device lacks. */
    @NonNull
    public abstract EmojiUpgradeHelper getEmojiUpgradeHelper();

    /** The chat's own view in place of the stub stubId of parent (see {@link ChatViewFactory#createView}). */
    @Nullable
    public ZMSimpleEmojiTextView createView(@NonNull ViewGroup parent, int stubId, int inflatedId) {
        return getChatViewFactory().createView(parent, stubId, inflatedId);
    }

    /** Puts the chat's "no connection" banner in the pages that leave a stub for it. */
    @NonNull
    public ConnectionAlertHelper getConnectionAlertHelper() {
        return connectionAlertHelper;
    }

    /** This context as the reaction emoji sample view's start takes it (ReactionEmojiSampleView.init). */
    @NonNull
    public EmojiNavigationContext getNavigation() {
        return this;
    }

    /** The app's emoji table, for the pages that search and show emoji. */
    @NonNull
    public BaseEmojiHelper getEmojiHelper() {
        return MeetEmojiManager.getInstance();
    }

    /** Which messages a page that previews them keeps from view. */
    @NonNull
    public MessageChecker getMessageChecker() {
        return messageChecker;
    }

    /** The messenger's notification settings (the native core's), or null while the core has none. */
    @Nullable
    public NotificationSettingMgr getNotificationSettingMgr() {
        long handle = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getFoundationService().getNotificationSettingMgr();
        return handle == 0 ? null : new NotificationSettingMgr(handle);
    }

    /** The emojis of the product line's emoji panel, by category (the shared emoji set). */
    @NonNull
    public List<EmojiCategory> getEmojiCategories() {
        return EmojiParseHandler.getInstance().getCategories();
    }

    /** The sheets and pages the product line's message list pages open from their messages. */
    @NonNull
    public abstract MessagePageNavigator getChatNavigator();

    /** The context menus of the messages of a message list page (the host). */
    @NonNull
    public MessageMenuProvider getMenuProvider(@NonNull MessageMenuHost host) {
        return new MessageMenuProvider(this, host);
    }

    /** Opens the product line's custom emoji page on an image on the device, to save it as a custom emoji. */
    public abstract void openCustomEmojiPreview(@NonNull ZMActivity activity, @NonNull Uri image);

    /** The chat's settings kept on this device. */
    public static class ChatSettings {
        @NonNull
        private final EmojiSettings emojiSettings = new EmojiSettings();

        @NonNull
        public EmojiSettings getEmojiSettings() {
            return emojiSettings;
        }
    }

    /** The settings of the emoji tips. */
    public static class EmojiSettings {
        /** Whether the unsupported-emoji tip is off: "no more show" was ticked, or the emoji downloaded from it. */
        public boolean isUnsupportedEmojiTipDisabled() {
            String key = UnSupportEmojiDialog.PREF_KEY_UN_SUPPORT_EMOJI_DIALOG_SHOW_TIMES;
            return PreferenceUtil.readIntValue(key, 0) == -1;
        }
    }

    /**
     * Offers the emoji download (the product line's unsupported-emoji dialog) when a message holds emoji this
     * device lacks.
     */
    public abstract static class EmojiUpgradeHelper {
        private static final String TAG = "UnSupportEmojiDialog";

        @NonNull
        protected abstract UnSupportEmojiDialog newUpgradeDialog();

        /** Shows the dialog; false when the activity cannot show one now (its state is saved), to try again later. */
        public boolean tryShowUpgradeDialog(@NonNull ZMActivity activity) {
            if (activity.getSupportFragmentManager().isStateSaved()) {
                return false;
            }
            showUpgradeDialog(activity);
            return true;
        }

        /** Shows the dialog unless it shows already or the activity is gone or saved. */
        public void showUpgradeDialog(@Nullable ZMActivity activity) {
            FragmentManager fragmentManager = activity == null ? null : activity.getSupportFragmentManager();
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                newUpgradeDialog().show(fragmentManager, TAG);
            }
        }
    }
}
