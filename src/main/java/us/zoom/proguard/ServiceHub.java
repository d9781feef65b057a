package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Where the emoji helpers find the services they read: custom emoji, meeting emoji and meeting status. */
public class ServiceHub {
    public static final ServiceHub AccountHelper = new ServiceHub();
    /** The same hub, under the name the chat pages use. */
    public static final ServiceHub INSTANCE = AccountHelper;

    /** Whether this process is in a meeting: the meeting process runs only for one. */
    public static class ConfStatus {
        public boolean isInMeeting() {
            return AppContextProvider.INSTANCE.get().getProcessInfo().getProcessType()
                    == AppContextProvider.PROCESS_TYPE_CONF;
        }
    }

    @NonNull
    private final CustomEmojiService customEmojiService = new CustomEmojiService();
    @NonNull
    private final ConfEmojiService confEmojiService = new ConfEmojiService(this);
    @NonNull
    private final ConfStatus confStatus = new ConfStatus();
    @NonNull
    private final TipsService tipsService = new TipsService();

    @NonNull
    public ServiceHub get() {
        return this;
    }

    /** The same hub, in the form the chat and phone pages call (ServiceHub.AccountHelper.getInstance()). */
    @NonNull
    public ServiceHub getInstance() {
        return this;
    }

    @NonNull
    public CustomEmojiService getCustomEmojiService() {
        return customEmojiService;
    }

    @NonNull
    public ConfEmojiService getConfEmojiService() {
        return confEmojiService;
    }

    @NonNull
    public ConfStatus getConfStatus() {
        return confStatus;
    }

    /** Tips for the page in front (the chat pages register on resume). */
    @NonNull
    public TipsService getTipsService() {
        return tipsService;
    }
}
