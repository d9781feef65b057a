package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.zpbx.fragment.tablet.RoutingAction;
import us.zoom.zphone.zpbx.fragment.tablet.RoutingType;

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
    private final MutableLiveData<RoutingType> routingType = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<RoutingAction> routingAction = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> connectToOperator = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> voicemailEnabled = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<CallHandlingContact> forwardExtension = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<CallHandlingContact> voicemailExtension = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<ContactNumberItem> forwardContact = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<GreetingFileItem> busyVoice = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<GreetingFileItem> disconnectVoice = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> forwardEnabled = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Integer> currentActionType = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PhoneProtos.VoiceInfo.Builder> greetingLibrary = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<PhoneProtos.VoiceInfo.Builder> alternateGreetingLibrary = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<VoiceItem> currentGreeting = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<VoiceItem> currentAlternateGreeting = new MutableLiveData<>();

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
     * The routing the greeting and busy-call pages edit: its type and action, the menu options (connect to the
     * operator, callers checking voicemail over the phone), the forward / voicemail extension, the forward number and
     * the busy / disconnect greetings. Placeholder: only the menu-options page sets the options and the contact, and it
     * is not built; nothing built sets the others, so they read null.
     */
    @NonNull
    public LiveData<RoutingType> getRoutingType() {
        return routingType;
    }

    @NonNull
    public LiveData<RoutingAction> getRoutingAction() {
        return routingAction;
    }

    @NonNull
    public LiveData<Boolean> getConnectToOperator() {
        return connectToOperator;
    }

    public void setConnectToOperator(boolean enabled) {
        connectToOperator.setValue(enabled);
    }

    /** Callers may check their voicemail over the phone (the menu's "check voicemail" option). */
    @NonNull
    public LiveData<Boolean> getVoicemailEnabled() {
        return voicemailEnabled;
    }

    public void setVoicemailEnabled(boolean enabled) {
        voicemailEnabled.setValue(enabled);
    }


    @NonNull
    public LiveData<CallHandlingContact> getForwardExtension() {
        return forwardExtension;
    }

    @NonNull
    public LiveData<CallHandlingContact> getVoicemailExtension() {
        return voicemailExtension;
    }

    /** The contact the menu's operator option forwards to (the routing's voicemail-extension target). */
    public void updateContact(@Nullable CallHandlingContact contact) {
        voicemailExtension.setValue(contact);
    }

    /** Whether a forward to another extension plays the callee's voicemail greeting. */
    @NonNull
    public LiveData<Boolean> getForwardEnabled() {
        return forwardEnabled;
    }

    @NonNull
    public LiveData<ContactNumberItem> getForwardContact() {
        return forwardContact;
    }

    @NonNull
    public LiveData<GreetingFileItem> getBusyVoice() {
        return busyVoice;
    }

    @NonNull
    public LiveData<GreetingFileItem> getDisconnectVoice() {
        return disconnectVoice;
    }

    /**
     * The greeting choice: the libraries (voices) of the greeting and of the alternate greeting (the one of routing key
     * 6), the greeting chosen in each, and which of the two the choose-greeting page edits (6: the alternate one).
     */
    @NonNull
    public LiveData<Integer> getCurrentActionType() {
        return currentActionType;
    }

    public void setChooseGreetingKey(int key) {
        currentActionType.setValue(key);
    }

    @NonNull
    public LiveData<PhoneProtos.VoiceInfo.Builder> getGreetingLibrary() {
        return greetingLibrary;
    }

    public void updateGreetingLibrary(@Nullable PhoneProtos.VoiceInfo.Builder library) {
        greetingLibrary.setValue(library);
    }

    @NonNull
    public LiveData<PhoneProtos.VoiceInfo.Builder> getAlternateGreetingLibrary() {
        return alternateGreetingLibrary;
    }

    public void updateAlternateGreetingLibrary(@Nullable PhoneProtos.VoiceInfo.Builder library) {
        alternateGreetingLibrary.setValue(library);
    }

    @NonNull
    public LiveData<VoiceItem> getCurrentGreeting() {
        return currentGreeting;
    }

    @NonNull
    public LiveData<VoiceItem> getCurrentAlternateGreeting() {
        return currentAlternateGreeting;
    }

    /** The greeting of routing key 6 the menu-options page shows (the alternate one). */
    public void setSelectedVoice(@Nullable VoiceItem greeting) {
        currentAlternateGreeting.setValue(greeting);
    }

    /** The greeting chosen in the library the choose-greeting page edits (see getCurrentActionType). */
    public void setSelectedGreeting(@Nullable VoiceItem greeting) {
        Integer action = currentActionType.getValue();
        (action != null && action == 6 ? currentAlternateGreeting : currentGreeting).setValue(greeting);
    }

    /** Forgets both (the settings page leaves; the next one asks the core again). */
    public void clear() {
        routingExList.setValue(null);
        routingEx.setValue(null);
    }
}
