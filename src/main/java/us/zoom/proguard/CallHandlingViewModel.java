package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.zpbx.fragment.tablet.RoutingAction;

/**
 * The call handling settings the phone settings pages share (one instance for the app, from
 * AppContextHolder's store): the routing list the core answered (busy / not answered, business and
 * closed hours) and the last single routing entry a settings page changed.
 */
public class CallHandlingViewModel extends ViewModel {
    @NonNull
    private final MutableLiveData<PhoneProtos.CmmCallHandlingRoutingExList.Builder> routingExList = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PhoneProtos.CmmCallHandlingRoutingEx.Builder> routingEx = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<RoutingAction> routingAction = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> pressMenuEnabled = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> playbackAnnouncementEnabled = new MutableLiveData<>();

    /** The whole routing list (the core's answer to the routing request); null before one arrives. */
    @NonNull
    public LiveData<PhoneProtos.CmmCallHandlingRoutingExList.Builder> getRoutingExList() {
        return routingExList;
    }

    public void setRoutingExList(@Nullable PhoneProtos.CmmCallHandlingRoutingExList.Builder list) {
        routingExList.setValue(list);
    }

    /** The routing entry changed last (its page saved it); the pages showing it update that one entry. */
    @NonNull
    public LiveData<PhoneProtos.CmmCallHandlingRoutingEx.Builder> getRoutingEx() {
        return routingEx;
    }

    /**
     * A routing entry the core confirmed: it replaces the entry of the same routing type in the kept
     * list (so later reads of the list see it) and is posted as the changed entry.
     */
    public void updateRoutingEx(@Nullable PhoneProtos.CmmCallHandlingRoutingEx.Builder entry) {
        if (entry == null) {
            return;
        }
        PhoneProtos.CmmCallHandlingRoutingExList.Builder list = routingExList.getValue();
        if (list != null) {
            for (int i = 0; i < list.getCallHandlingRoutingListCount(); i++) {
                if (list.getCallHandlingRoutingList(i).getRoutingType() == entry.getRoutingType()) {
                    list.setCallHandlingRoutingList(i, entry.build());
                }
            }
        }
        routingEx.setValue(entry);
    }

    /**
     * The routing action, "press a key for the menu" and "play an announcement" of the routing entry the greeting pages
     * edit. Placeholder: nothing in the built tree sets them (the menu-options page that does is not built), so they read
     * null.
     */
    @NonNull
    public LiveData<RoutingAction> getRoutingAction() {
        return routingAction;
    }

    @NonNull
    public LiveData<Boolean> getPressMenuEnabled() {
        return pressMenuEnabled;
    }

    @NonNull
    public LiveData<Boolean> getPlaybackAnnouncementEnabled() {
        return playbackAnnouncementEnabled;
    }

    /** Forgets both (the settings page leaves; the next one asks the core again). */
    public void clear() {
        routingExList.setValue(null);
        routingEx.setValue(null);
    }
}
