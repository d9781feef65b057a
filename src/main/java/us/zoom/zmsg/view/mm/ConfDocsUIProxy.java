package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;

/**
 * The emoji popup's search of the account's custom emoji on the server, for the ":" filter typed. The
 * answer goes to the result listener, together with the local matches handed in before, only while the
 * popup still lists emoji for the same filter; a newer search, a pick or cancel drops it.
 */
public class ConfDocsUIProxy {

    /** What the popup shows now: its kind (MMSlashCommandPopupView.TYPE_*) and the filter typed. */
    public interface FilterProvider {
        int getCommandType();

        @Nullable
        String getFilter();
    }

    public interface ResultListener {
        void onResult(@NonNull List<EmojiItem> emojis);
    }

    private static final int PAGE_SIZE = 50;

    @NonNull
    private final MessengerInstance messengerInst;
    @Nullable
    private FilterProvider filterProvider;
    @Nullable
    private ResultListener resultListener;
    @Nullable
    private String pendingReqId;
    @Nullable
    private String pendingKeyword;
    @NonNull
    private List<EmojiItem> localResults = new ArrayList<>();

    private final CustomEmojiSinkCallBack.ICustomEmojiSinkCallBack searchListener =
            new CustomEmojiSinkCallBack.ICustomEmojiSinkCallBack() {
                @Override
                public void onCustomEmojiSearchedFromWeb(@NonNull String requestId, int errorCode,
                        @Nullable String termId, @Nullable ZMsgProtos.ZCustomEmojiInfoList emojiInfoList) {
                    onSearched(requestId, errorCode, emojiInfoList);
                }
            };

    public ConfDocsUIProxy(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @NonNull
    public ConfDocsUIProxy setFilterProvider(@Nullable FilterProvider filterProvider) {
        this.filterProvider = filterProvider;
        return this;
    }

    @NonNull
    public ConfDocsUIProxy setResultListener(@Nullable ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /** Searches the custom emoji whose name matches keyword; an earlier search still out is dropped. */
    public void search(@NonNull String keyword) {
        cancel();
        CustomEmojiMgr mgr = messengerInst.getCustomEmojiMgr();
        if (mgr == null) {
            return;
        }
        ZMsgProtos.CustomEmojiSearchFilter filter = ZMsgProtos.CustomEmojiSearchFilter.newBuilder()
                .setPageSize(PAGE_SIZE)
                .addSearchAtrributes(ZMsgProtos.CustomEmojiSearchAttribute.newBuilder().setValue(keyword))
                .build();
        CustomEmojiSinkCallBack.getInstance().addListener(searchListener);
        String reqId = mgr.searchCustomEmojiFromWeb(filter);
        if (StringUtils.isEmpty(reqId)) {
            CustomEmojiSinkCallBack.getInstance().removeListener(searchListener);
            return;
        }
        pendingReqId = reqId;
        pendingKeyword = keyword;
    }

    /** The matches found on the device for the same filter; they lead the list the answer gives. */
    public void mergeLocalResults(@NonNull List<EmojiItem> emojis) {
        localResults = new ArrayList<>(emojis);
    }

    /** A row was picked: the search still out no longer matters. */
    public void onItemClicked() {
        cancel();
    }

    public void cancel() {
        pendingReqId = null;
        pendingKeyword = null;
        CustomEmojiSinkCallBack.getInstance().removeListener(searchListener);
    }

    private void onSearched(@NonNull String requestId, int errorCode,
            @Nullable ZMsgProtos.ZCustomEmojiInfoList emojiInfoList) {
        if (pendingReqId == null || !pendingReqId.equals(requestId)) {
            return;
        }
        String keyword = pendingKeyword;
        cancel();
        if (errorCode != 0 || emojiInfoList == null || resultListener == null) {
            return;
        }
        if (filterProvider != null && (filterProvider.getCommandType() != MMSlashCommandPopupView.TYPE_EMOJI
                || !StringUtils.isSameString(keyword, filterProvider.getFilter()))) {
            return;
        }
        List<EmojiItem> emojis = new ArrayList<>(localResults);
        for (ZMsgProtos.ZCustomEmojiInfo info : emojiInfoList.getEmojiInfosList()) {
            String name = info.getEmojiName();
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            emojis.add(new EmojiItem(":" + name + ":", name, "custom", info.getFileId()));
        }
        resultListener.onResult(emojis);
    }
}
