package us.zoom.zimmsg.filecontent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/**
 * A tab of the chat search that asks the server for one kind of result (messages, files) for the keyword, in
 * one chat ("session_id") or in all: it shows "loading" until the answer, then the results or the empty panel.
 * A tapped result opens its chat.
 */
public abstract class SearchResultPageFragment<T> extends ZMDialogFragment {
    private static final String TAG = "SearchResultPageFragment";
    public static final String ARG_SESSION_ID = "session_id";

    @Nullable
    private SearchResultListView<T> resultList;
    @Nullable
    private View loadingView;
    @Nullable
    private View emptyPanel;
    @Nullable
    private String pendingRequestId;
    @Nullable
    private IMCallbackUI.IIMCallbackUIListener searchListener;

    /** Asks the server; the request id, or null when it could not be asked. */
    @Nullable
    protected abstract String requestSearch(@NonNull SearchMgr searchMgr, @NonNull String keyword, @Nullable String sessionId);

    /** The listener that hands the server's answers to {@link #onSearchAnswered}. */
    @NonNull
    protected abstract IMCallbackUI.IIMCallbackUIListener createSearchListener();

    @Nullable
    protected abstract String getSessionId(@NonNull T result);

    /** The page's views: the results, the "loading" text and the empty panel. */
    protected void bindResultViews(@NonNull SearchResultListView<T> resultList, @NonNull View loadingView,
            @NonNull View emptyPanel) {
        this.resultList = resultList;
        this.loadingView = loadingView;
        this.emptyPanel = emptyPanel;
        loadingView.setVisibility(View.GONE);
        emptyPanel.setVisibility(View.GONE);
        resultList.setOnResultClickListener(result -> {
            try {
                openResult(result);
            } catch (IllegalArgumentException e) {
                Logger2.error(TAG, "open chat session failed: " + e.getMessage());
            }
        });
    }

    /** Opens the chat the result belongs to. */
    protected void openResult(@NonNull T result) {
        ChatNavigator.navigate(this, getSessionId(result), null, false);
    }

    /** Searches keyword (the chat's only, when the page has a session). */
    public void applySearchKeyword(@Nullable String keyword) {
        SearchMgr searchMgr = ZoomMessengerHolder.getInstance().getSearchMgr();
        if (TextUtils.isEmpty(keyword) || searchMgr == null || loadingView == null || emptyPanel == null) {
            return;
        }
        Bundle args = getArguments();
        pendingRequestId = requestSearch(searchMgr, keyword, args == null ? null : args.getString(ARG_SESSION_ID));
        loadingView.setVisibility(pendingRequestId != null ? View.VISIBLE : View.GONE);
        emptyPanel.setVisibility(View.GONE);
    }

    /** The server answered request reqId (result 0: found). */
    protected void onSearchAnswered(@Nullable String reqId, int result, @Nullable List<T> results) {
        if (reqId == null || !reqId.equals(pendingRequestId) || resultList == null || loadingView == null
                || emptyPanel == null) {
            return;
        }
        pendingRequestId = null;
        loadingView.setVisibility(View.GONE);
        resultList.setResults(result == 0 ? results : null);
        emptyPanel.setVisibility(resultList.getResultCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchListener == null) {
            searchListener = createSearchListener();
        }
        ZoomMessengerHolder.getInstance().getIMCallbackUI().addListener(searchListener);
    }

    @Override
    public void onPause() {
        if (searchListener != null) {
            ZoomMessengerHolder.getInstance().getIMCallbackUI().removeListener(searchListener);
        }
        super.onPause();
    }
}
