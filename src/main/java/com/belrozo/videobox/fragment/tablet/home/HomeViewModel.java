package com.belrozo.videobox.fragment.tablet.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.proguard.PTUIListener;

/**
 * The join page's view of the core's events: the app events that change what the page shows
 * (0/1 sign-in state - the screen name, 22 a call status) and the answer to "get the configs of a
 * ZE domain" (whether the domain needs an EIN, whether it is the default web address).
 */
public class HomeViewModel extends ViewModel implements PTUIListener, PTUI.INotifyGetConfigsForZEListener {

    public static class CallStatusEvent {
        private final int type;
        private final long result;

        public CallStatusEvent(int type, long result) {
            this.type = type;
            this.result = result;
        }

        public int getType() {
            return type;
        }

        public long getResult() {
            return result;
        }
    }

    public static class ZeConfigEvent {
        public final boolean isWithEin;
        public final boolean isDefaultUrl;

        public ZeConfigEvent(boolean isWithEin, boolean isDefaultUrl) {
            this.isWithEin = isWithEin;
            this.isDefaultUrl = isDefaultUrl;
        }
    }

    private final MutableLiveData<CallStatusEvent> callStatusData = new MutableLiveData<>();
    private final MutableLiveData<ZeConfigEvent> zeConfigData = new MutableLiveData<>();

    @NonNull
    public LiveData<CallStatusEvent> getCallStatusData() {
        return callStatusData;
    }

    @NonNull
    public LiveData<ZeConfigEvent> getZeConfigData() {
        return zeConfigData;
    }

    @Override
    public void onPTAppEvent(int eventType, long result) {
        if (eventType == 0 || eventType == 1 || eventType == 22) {
            callStatusData.postValue(new CallStatusEvent(eventType, result));
        }
    }

    @Override
    public void onNotifyGetConfigsForZE(boolean isWithEin, boolean isDefaultUrl) {
        zeConfigData.postValue(new ZeConfigEvent(isWithEin, isDefaultUrl));
    }

    @Override
    protected void onCleared() {
        PTUI.getInstance().removePTUIListener(this);
        PTUI.getInstance().removeNotifyGetConfigsForZEListener(this);
        super.onCleared();
    }
}
