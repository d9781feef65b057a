/*
 * Files page of the chat search, built on the shared search page base. It inflates its layout,
 * hands the list, the loading text and the empty panel to the base, and supplies the parts
 * specific to files. requestSearch starts a file search through SearchMgr. The listener made here
 * passes file search answers back to the base, and getSessionId tells the base which chat to open
 * for a tapped file.
 */
package us.zoom.zimmsg.filecontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.videomeetings.databinding.ZmMmContentSearchBinding;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/** The files tab of the chat search: the files whose name holds the keyword. */
public class MMContentSearchFragment extends SearchResultPageFragment<IMProtos.FileFilterSearchResult> {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmMmContentSearchBinding binding = ZmMmContentSearchBinding.inflate(inflater, container, false);
        // The search tab's own bar is used.
        binding.panelSearch.setVisibility(View.GONE);
        bindResultViews(binding.listViewContentFiles, binding.txtContentLoading, binding.panelEmptyView);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected String requestSearch(@NonNull SearchMgr searchMgr, @NonNull String keyword, @Nullable String sessionId) {
        // The base matches later answers against the returned request id; when the id is null, the
        // base does not show the loading text.
        return searchMgr.searchFile(keyword, sessionId);
    }

    @NonNull
    @Override
    protected IMCallbackUI.IIMCallbackUIListener createSearchListener() {
        return new IMCallbackUI.SimpleIMCallbackUIListener() {
            @Override
            public void Indicate_SearchFileResponse(String reqId, int result, IMProtos.FileFilterSearchResults data) {
                // An answer with no body becomes a null list, which the base shows as an empty
                // result with the empty panel.
                onSearchAnswered(reqId, result, data == null ? null : data.getSearchResultList());
            }
        };
    }

    @Nullable
    @Override
    protected String getSessionId(@NonNull IMProtos.FileFilterSearchResult result) {
        return result.getSessionId();
    }
}
