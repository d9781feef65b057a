/*
 * Holds three live-data channels for the sidecar: confirm info, CTA status and generic sidecar
 * events. Producers set them and the UI observes them. onOpenSidecarRequest is an EventBus
 * subscriber, so it receives events only while this instance is registered with a bus. It turns
 * type-1 events into "openReqIdSidecar" action events on the sidecar event channel.
 */
package us.zoom.zapp.sidecar;

import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import us.zoom.proguard.MutableLiveData2;
import us.zoom.proguard.ZappActionData;
import us.zoom.proguard.ZappEventMessage;
import us.zoom.zapp.protos.ZappProtos;

public class SidecarViewModel extends ViewModel {


    @NonNull
    private final MutableLiveData2<ZappProtos.ZappSidecarConfirmInfo> confirmInfo = new MutableLiveData2<>();
    @NonNull
    private final MutableLiveData2<ZappActionData<ZappProtos.CTAStatusList>> ctaStatus = new MutableLiveData2<>();
    @NonNull
    private final MutableLiveData2<ZappActionData<String>> sidecarEvent = new MutableLiveData2<>();

    public void setConfirmInfo(@Nullable ZappProtos.ZappSidecarConfirmInfo info) {
        confirmInfo.setValue(info);
    }

    @NonNull
    public MutableLiveData2<ZappProtos.ZappSidecarConfirmInfo> getConfirmInfo() {
        return confirmInfo;
    }

    @NonNull
    public MutableLiveData2<ZappActionData<ZappProtos.CTAStatusList>> getCtaStatus() {
        return ctaStatus;
    }

    public void setSidecarEvent(@Nullable ZappActionData<String> evt) {
        sidecarEvent.setValue(evt);
    }

    public void setCtaStatus(@Nullable ZappActionData<ZappProtos.CTAStatusList> evt) {
        ctaStatus.setValue(evt);
    }

    @Subscribe
    public void onOpenSidecarRequest(@NonNull ZappEventMessage.Event evt) {

        // Events of any other type are ignored.
        if(evt.type == 1) {
            ZappActionData<String> newEvent = new ZappActionData<>();
            // This is the same string as SidecarJson.ACTION_OPEN_REQ_ID.
            newEvent.setAction("openReqIdSidecar");
            ((ZappActionData) newEvent).setData(evt.data);
            // The event's data is passed through unchanged as the action data.
            sidecarEvent.setValue(newEvent);
        }
    }

    @NonNull
    public MutableLiveData2<ZappActionData<String>> getSidecarEvent() {
        return sidecarEvent;
    }


}
