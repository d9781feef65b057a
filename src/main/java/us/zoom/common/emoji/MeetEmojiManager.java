/*
 * Provides a single emoji helper for meetings, created lazily under the class lock. On creation it
 * hooks the parse handler's ready signal to loadEmojis and loads the frequent-emoji data. An emoji
 * status is tracked: -1 after invalidation or release, 100 after a load, or any value passed to
 * setEmojiStatus. The category list is built in the order frequent, provider category, regular,
 * then custom. The current category and emoji flag stored here decide which per-category data
 * FrequentEmojiManager uses.
 */
package us.zoom.common.emoji;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.BaseEmojiHelper;
import com.belrozo.videobox.emoji.DefaultCustomEmojiHandler;
import com.belrozo.videobox.emoji.ZmPtEmojiBroadCastReceiver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConfEmojiService;
import us.zoom.proguard.CustomEmojiHandler;
import us.zoom.proguard.CustomEmojiService;
import us.zoom.proguard.EmojiBroadcastMessage;
import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.MeetEmojiCategoryProvider;
import us.zoom.proguard.ServiceHub;

public class MeetEmojiManager extends BaseEmojiHelper {

    private static MeetEmojiManager instance;

    /**
     * Starts at -1, and getEmojiStatus returns this field rather than the superclass value.
     */
    private int emojiStatus = -1;

    private ConfEmojiDatabaseInfo databaseInfo = new ConfEmojiDatabaseInfo();

    @Override
    public void onEmojiDataInvalidated() {
        // Listeners are notified before the status is reset to -1.
        EmojiBroadcastMessage msg = new EmojiBroadcastMessage(3, null);
        ZmPtEmojiBroadCastReceiver.broadcast(msg);
        this.emojiStatus = -1;
    }

    @Override
    public void setEmojiStatus(int n) {
        super.setEmojiStatus(n);
        // Mirrors the value locally because getEmojiStatus reads only this field.
        this.emojiStatus = n;
    }

    public void setEmojiCategory(@NonNull ConfEmojiDatabaseInfo.CategoryEnum category, boolean isNewEmojiEnabled) {
        // Changing the category redirects every frequent-emoji read and write in
        // FrequentEmojiManager to that category's entry.
        this.databaseInfo.category = category;
        this.databaseInfo.emojiFlagEnabled = isNewEmojiEnabled;
    }

    private MeetEmojiManager() {
        super(new FrequentEmojiManager());
        this.delegate = null;
        this.categoryProvider = new MeetEmojiCategoryProvider();
    }

    @NonNull
    public static synchronized MeetEmojiManager getInstance() {
        if (instance == null) {
            instance = new MeetEmojiManager();
            instance.initialize();
        }
        return instance;
    }

    private void initialize() {
        this.parseHandler.setOnReadyListener(new Runnable() {
            @Override
            public void run() {
                // Emojis load only if the parse handler reports ready at the moment it notifies.
                if (MeetEmojiManager.this.parseHandler.isReady()) {
                    MeetEmojiManager.this.loadEmojis();
                }
            }
        });
        frequentHelper.load();
    }

    private CustomEmojiHandler customEmojiHandler;

    @NonNull
    @Override
    public CustomEmojiHandler getCustomEmojiHandler() {

        // The service's handler is cached only when the service is ready and the handler is a
        // DefaultCustomEmojiHandler; otherwise a new default handler is created. Once the field is
        // set, later calls return it without checking the service again.
        if (this.customEmojiHandler == null) {
            CustomEmojiService k = ServiceHub.AccountHelper.get().getCustomEmojiService();
            if (k.isReady()) {
                Object obj = k.getCustomEmojiHandler();
                if (obj instanceof DefaultCustomEmojiHandler) {
                    this.customEmojiHandler = (CustomEmojiHandler) obj;
                }
            }
        }
        if (this.customEmojiHandler == null) {
            this.customEmojiHandler = new DefaultCustomEmojiHandler();
        }
        return this.customEmojiHandler;
    }

    @Override
    public int getEmojiStatus() {
        return this.emojiStatus;
    }

    @NonNull
    @Override
    public List<EmojiCategory> getCategories() {
        List<EmojiCategory> cateRefList = parseHandler.getCategories();
        // With no regular categories, an empty list is returned and the frequent and custom
        // categories are left out too.
        if (CollectionUtils.isEmpty(cateRefList)) {
            return new ArrayList<>();
        }
        LinkedList<EmojiCategory> result = new LinkedList<>();
        // category of the frequent emoji helper, if any
        EmojiCategory emojiCateRef = frequentHelper.getDisplayCategory();
        if (emojiCateRef != null) {
            result.add(emojiCateRef);
        }
        // skipped when emoji animation is turned off for the meeting
        ServiceHub util = ServiceHub.AccountHelper;
        ConfEmojiService confEmojiService;
        // The provider category is left out only when the user is in a meeting, the conf emoji
        // service is ready and animation is disabled. The service is fetched only in the
        // in-meeting case, because the conditions short-circuit.
        if (!util.get().getConfStatus().isInMeeting()
                || !(confEmojiService = util.get().getConfEmojiService()).isReady()
                || confEmojiService.isEmojiAnimationEnabled()) {
            EmojiCategory fqc = this.categoryProvider != null ? this.categoryProvider.getCategory() : null;
            if (fqc != null) {
                result.add(fqc);
            }
        }
        // add the regular categories
        result.addAll(cateRefList);

        // custom emoji category, when enabled
        if (this.isCustomEmojiEnabled()) {
            CustomEmojiHandler b = this.getCustomEmojiHandler();
            result.add(b.getCategory());
        }

        // The result is copied from the LinkedList into an ArrayList.
        return new ArrayList<>(result);
    }

    @NonNull
    @Override
    public String getTag() {
        return "ZmMeetEmojiHelper";
    }

    @Nullable
    @Override
    public String getEmojiVersion() {
        String version;
        ConfEmojiService meetConf = ServiceHub.AccountHelper.get().getConfEmojiService();
        if (meetConf.isReady()) {
            version = meetConf.getEmojiVersionForSDK();
        } else {
            // An empty string stands for an unknown version while the service is not ready.
            version = "";
        }
        return version;
    }

    @Override
    public void onEmojiDataChanged() {
        EmojiBroadcastMessage msg = new EmojiBroadcastMessage(1, null);
        ZmPtEmojiBroadCastReceiver.broadcast(msg);
    }

    @Override
    public boolean isCustomEmojiEnabled() {
        CustomEmojiService k = ServiceHub.AccountHelper.get().getCustomEmojiService();
        // Custom emoji count as enabled only when the service is ready and reports custom emoji
        // on.
        return k.isReady() && k.isCustomEmojiEnable();
    }

    @Override
    public void release() {
        super.release();
        // The status is reset after the superclass release, so the instance reads as not loaded
        // until loadEmojis runs again.
        emojiStatus = -1;
    }

    @Override
    public void loadEmojis() {
        // Parsing runs first, then the provider is initialized and refreshed, then the superclass
        // load runs. Status 100 is set only after all three.
        parseHandler.load();
        if (this.categoryProvider != null) {
            this.categoryProvider.init();
            this.categoryProvider.refresh();
        }
        super.loadEmojis();
        emojiStatus = 100;
    }


    @NonNull
    public ConfEmojiDatabaseInfo.CategoryEnum getEmojiCategory() {
        return this.databaseInfo.category;
    }

    public boolean isEmojiFlagEnabled() {
        return databaseInfo.emojiFlagEnabled;
    }
}
