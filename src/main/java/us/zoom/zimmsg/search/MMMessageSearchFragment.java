/*
 * Supplies the message-specific hooks of SearchResultPageFragment. It inflates the message search
 * layout and hands its list, loading text and empty panel to the base through bindResultViews. It
 * starts a message search through SearchMgr and feeds the messenger's search callback back into
 * onSearchAnswered. It also tells which session a result belongs to and how a tapped result opens.
 */
package us.zoom.zimmsg.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.proguard.ChatNavigator;
import us.zoom.videomeetings.databinding.ZmMmMessageSearchBinding;
import us.zoom.zimmsg.filecontent.SearchResultPageFragment;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/** The messages tab of the chat search: the messages holding the keyword, with who sent them. */
public class MMMessageSearchFragment extends SearchResultPageFragment<IMProtos.MessageContentSearchResult> {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmMmMessageSearchBinding binding = ZmMmMessageSearchBinding.inflate(inflater, container, false);
        // The search tab's own bar is used.
        binding.panelSearch.setVisibility(View.GONE);
        bindResultViews(binding.listViewContentMessages, binding.txtContentLoading, binding.panelEmptyView);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected String requestSearch(@NonNull SearchMgr searchMgr, @NonNull String keyword, @Nullable String sessionId) {
        // The keyword and session go straight to the manager, and whatever id it returns is passed
        // back unchanged, including null, as the annotation allows.
        return searchMgr.searchMessage(keyword, sessionId);
    }

    @NonNull
    @Override
    protected IMCallbackUI.IIMCallbackUIListener createSearchListener() {
        return new IMCallbackUI.SimpleIMCallbackUIListener() {
            @Override
            public void Indicate_SearchMessageResponse(String reqId, int result, IMProtos.MessageContentSearchResponse data) {
                // A null response becomes a null list instead of a NullPointerException, so its
                // reqId and result code still reach onSearchAnswered.
                onSearchAnswered(reqId, result, data == null ? null : data.getSearchResponseList());
            }
        };
    }

    @Nullable
    @Override
    protected String getSessionId(@NonNull IMProtos.MessageContentSearchResult result) {
        return result.getSessionId();
    }

    /** A message found opens its chat at the message. */
    @Override
    protected void openResult(@NonNull IMProtos.MessageContentSearchResult result) {
        // The session, message id and send time all come from the result itself. The last two
        // arguments are passed as null and 0.
        ChatNavigator.openAtMessage(result.getSessionId(), result.getMsgId(), result.getSendTime(), null, 0);
    }
}
