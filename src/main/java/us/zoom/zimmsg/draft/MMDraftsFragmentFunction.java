/*
 * Adapts thirteen MMDraftsFragment observers to one Kotlin Function1, so a single class can be
 * registered on many data streams. invoke casts the untyped argument to the type the selected
 * handler expects and returns whatever that handler returns. The callbackId given at construction
 * fixes which stream an instance serves for its whole life.
 */
package us.zoom.zimmsg.draft;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import kotlin.jvm.functions.Function1;

import result.BooleanTriple;
import result.Pair2;
import us.zoom.proguard.DraftData;
import us.zoom.zmsg.viewmodel.DraftsViewModel;

public final class MMDraftsFragmentFunction implements Function1<Object, Object> {
    public final int callbackId;
    public final MMDraftsFragment fragment;

    public MMDraftsFragmentFunction(MMDraftsFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int callbackId = this.callbackId;
        MMDraftsFragment fragment = this.fragment;
        // Each cast has to match the value type of the stream the instance is attached to, or a
        // wrong pairing of id and stream throws ClassCastException here. A null argument passes
        // any of these casts unchanged and goes on to the handler.
        switch (callbackId) {
            case 0:
                return MMDraftsFragment.onDraftListChanged(fragment, (List) obj);
            case 1:
                return MMDraftsFragment.onLoadingChanged(fragment, (Boolean) obj);
            case 2:
                return MMDraftsFragment.onRefreshingChanged(fragment, (Boolean) obj);
            case 3:
                return MMDraftsFragment.onSortTypeChanged(fragment, (DraftsViewModel.DraftSoftType) obj);
            case 4:
                return MMDraftsFragment.onDraftRemoved(fragment, (Pair2) obj);
            case 5:
                return MMDraftsFragment.onDraftItemUpdated(fragment, (ZMsgProtos.DraftItemInfo) obj);
            case 6:
                return MMDraftsFragment.onDraftsError(fragment, (DraftsViewModel.DraftsErrorType) obj);
            case 7:
                return MMDraftsFragment.onDraftChanged(fragment, (Pair2) obj);
            case 8:
                return MMDraftsFragment.onDraftItemsChanged(fragment, (List) obj);
            case 9:
                return MMDraftsFragment.onDraftStateChanged(fragment, (BooleanTriple) obj);
            case 10:
                return MMDraftsFragment.onSessionChanged(fragment, (String) obj);
            case 11:
                return MMDraftsFragment.onMessageChanged(fragment, (String) obj);
            // Ids of 12 and above, and negative ids, are all treated as DraftData updates.
            default:
                return MMDraftsFragment.onDraftDataChanged(fragment, (DraftData) obj);
        }
    }
}
