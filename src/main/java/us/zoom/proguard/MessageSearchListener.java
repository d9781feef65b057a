package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

/**
 * Receives the phone message search results that IPBXMessageSearchSinkUI passes on from the native core.
 */
public interface MessageSearchListener extends EventListener2 {

    void onLocalSearchMsgResponse(String reqId, IMProtos.MessageSearchResultList resList);

    void onSearchSessionOrSenderResponse(String reqId, boolean isFinished, int count, List<String> items);

    void onBatchSyncSessionsResponse(String reqId, boolean isFinished, List<String> sessionIds);
}
