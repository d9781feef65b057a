/*
 * Receives location results from native code and passes them on to registered listeners. A single
 * lazily created instance owns a native sink created by nativeInit and released by nativeUninit.
 * Each public OnResultFor entry point wraps a matching Impl method. That method decodes the byte
 * payload into the matching protobuf message and calls the corresponding LocationListener method
 * on each listener returned by the listener list, passing the message and the error code.
 * Emergency-address results also go to CmmSIPCallManager before any listener is called.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ISIPBaseListenerUI;

@Keep
public class ISIPLocationMgrEventSinkUI extends ISIPBaseListenerUI {

    private static final String TAG = "ISIPLocationMgrEventSinkUI";

    /**
     * Stays null until the first getInstance call, and is never reset in this class.
     */
    @Nullable
    private static ISIPLocationMgrEventSinkUI instance;

    /**
     * Synchronized so that concurrent first calls still create exactly one instance.
     */
    public static synchronized ISIPLocationMgrEventSinkUI getInstance() {
        if (instance == null) {
            instance = new ISIPLocationMgrEventSinkUI();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the sink.
     */
    private ISIPLocationMgrEventSinkUI() {
        super();
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long nativeHandle);

    /**
     * Any Throwable from the Impl method goes to the default uncaught-exception handler instead of
     * back to the caller. That includes a registered listener that is not a LocationListener,
     * which fails the cast with ClassCastException.
     */
    public void OnResultForCities(@Nullable byte[] proto, int cmdErr) {
        try {
            OnResultForCitiesImpl(proto, cmdErr);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    public void OnResultForCitiesImpl(@Nullable byte[] data, int cmdErr) {
        Logger2.log(TAG, "OnResultForCitiesImpl begin");
        PhoneProtos.CmmSIPCityListProto cityListProto = null;
        try {
            // On a malformed payload the exception is logged and cityListProto stays null.
            // Listeners are still notified, with a null list and the original cmdErr.
            cityListProto = PhoneProtos.CmmSIPCityListProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnResultForCitiesImpl]exception");
        }

        // A null array means nobody is notified. Every element is cast to LocationListener, so
        // each registered listener must implement it.
        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((LocationListener) l).onCitiesResult(cityListProto, cmdErr);
            }
        }
        Logger2.log(TAG, "OnResultForCitiesImpl end");
    }

    /**
     * This result carries no payload, only the error code, so nothing is decoded before dispatch.
     */
    public void OnResultForConfirmLocation(int cmdErr) {
        try {
            OnResultForConfirmLocationImpl(cmdErr);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    public void OnResultForConfirmLocationImpl(int cmdErr) {
        Logger2.log(TAG, "OnResultForConfirmLocationImpl begin");

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((LocationListener) l).onConfirmLocationResult(cmdErr);
            }
        }
        Logger2.log(TAG, "OnResultForConfirmLocationImpl end");
    }

    /**
     * Uses the same guard as the cities entry point.
     */
    public void OnResultForCountries(@Nullable byte[] proto, int cmdErr) {
        try {
            OnResultForCountriesImpl(proto, cmdErr);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    public void OnResultForCountriesImpl(@Nullable byte[] data, int cmdErr) {
        Logger2.log(TAG, "OnResultForCountriesImpl begin");
        PhoneProtos.CmmSIPCountryListProto countryListProto = null;
        try {
            // On a decode failure countryListProto stays null, and listeners still receive null
            // together with cmdErr.
            countryListProto = PhoneProtos.CmmSIPCountryListProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnResultForCountriesImpl]exception");
        }

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((LocationListener) l).onCountriesResult(countryListProto, cmdErr);
            }
        }
        Logger2.log(TAG, "OnResultForCountriesImpl end");
    }

    /**
     * requestType and pageNumber are passed through unchanged to every listener.
     */
    public void OnResultForCreateLocation(int requestType, int pageNumber, @Nullable byte[] proto, int cmdErr) {
        try {
            OnResultForCreateLocationImpl(requestType, pageNumber, proto, cmdErr);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    public void OnResultForCreateLocationImpl(int requestType, int pageNumber, @Nullable byte[] data,
                                          int cmdErr) {
        Logger2.log(TAG, "OnResultForCreateLocationImpl begin");
        PhoneProtos.CmmSIPAddressDetailProto addressDetailProto = null;
        try {
            addressDetailProto = PhoneProtos.CmmSIPAddressDetailProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnResultForCreateLocationImpl]exception");
        }

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((LocationListener) l).onCreateLocationResult(requestType, pageNumber, addressDetailProto, cmdErr);
            }
        }
        Logger2.log(TAG, "OnResultForCreateLocationImpl end");
    }

    /**
     * No error code comes with this result. s holds the encoded address list, and the flags
     * describe which page it is and whether it removes addresses.
     */
    public void OnResultForEmergencyAddr(byte[] s, boolean delete, int pageNumber, boolean lastPage) {
        try {
            OnResultForEmergencyAddrImpl(s, delete, pageNumber, lastPage);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }

    }

    public void OnResultForEmergencyAddrImpl(byte[] s, boolean delete, int pageNumber, boolean lastPage) {
        Logger2.log(TAG, "OnResultForEmergencyAddrImpl begin");
        PhoneProtos.CmmSIPEmergencyAddressListProto esList = null;
        try {
            esList = PhoneProtos.CmmSIPEmergencyAddressListProto.parseFrom(s);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnResultForEmergencyAddrImpl]exception");
        }

        // Unlike the other handlers, a decode failure stops here. Neither the call manager nor any
        // listener is told, and the end log line is not written.
        if (esList == null) {
            return;
        }

        // The call manager gets the list with the same delete, page and last-page values before
        // any listener is notified.
        CmmSIPCallManager.getInstance().setEmergencyAddress(esList, delete, pageNumber, lastPage);

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((LocationListener) l).onEmergencyAddressResult(esList, delete, pageNumber, lastPage);
            }
        }
        Logger2.log(TAG, "OnResultForEmergencyAddrImpl end");
    }

    /**
     * Uses the same guard as the other entry points.
     */
    public void OnResultForStates(@Nullable byte[] proto, int cmdErr) {
        try {
            OnResultForStatesImpl(proto, cmdErr);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    public void OnResultForStatesImpl(@Nullable byte[] data, int cmdErr) {
        Logger2.log(TAG, "OnResultForStatesImpl begin");
        PhoneProtos.CmmSIPStateListProto stateListProto = null;
        try {
            // A malformed payload leaves stateListProto null, which listeners then receive
            // together with cmdErr.
            stateListProto = PhoneProtos.CmmSIPStateListProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logError(TAG, e, "[OnResultForStatesImpl]exception");
        }

        EventListener2[] listeners = getMListenerList().getAll();
        if (listeners != null) {
            for (EventListener2 l : listeners) {
                ((LocationListener) l).onStatesResult(stateListProto, cmdErr);
            }
        }
        Logger2.log(TAG, "OnResultForStatesImpl end");
    }

    @Override
    public long nativeInit() {
        // Returns the handle from the native init unchanged.
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        // Releases the native side only when initialized, then stores 0 in place of the released
        // handle.
        if (initialized()) {
            nativeUninitImpl(getMNativeHandler());
            setMNativeHandler(0L);
        }
    }

    /**
     * Every method except onConfirmLocationResult may receive a null message when decoding failed.
     * onEmergencyAddressResult is the exception, since it is only called after a successful
     * decode.
     */
    public interface LocationListener extends EventListener2 {
        void onCountriesResult(@Nullable PhoneProtos.CmmSIPCountryListProto started, int code);

        void onStatesResult(@Nullable PhoneProtos.CmmSIPStateListProto starred, int code);

        void onCitiesResult(@Nullable PhoneProtos.CmmSIPCityListProto unstarred, int code);

        void onEmergencyAddressResult(@Nullable PhoneProtos.CmmSIPEmergencyAddressListProto starred, boolean delete, int pageNumber, boolean lastPage);

        void onCreateLocationResult(int requestType, int code, @Nullable PhoneProtos.CmmSIPAddressDetailProto addressDetailProto, int page);

        void onConfirmLocationResult(int code2);
    }

    /**
     * Empty adapter, so a subclass overrides only the callbacks it needs.
     */
    public static class EmptyLocationListener implements LocationListener {
        @Override
        public void onCountriesResult(@Nullable PhoneProtos.CmmSIPCountryListProto starred, int code) {
        }

        @Override
        public void onStatesResult(@Nullable PhoneProtos.CmmSIPStateListProto starred, int code) {
        }

        @Override
        public void onCitiesResult(@Nullable PhoneProtos.CmmSIPCityListProto starred, int code) {
        }

        @Override
        public void onEmergencyAddressResult(@Nullable PhoneProtos.CmmSIPEmergencyAddressListProto starred, boolean delete, int pageNumber,
                boolean lastPage) {
        }


        @Override
        public void onCreateLocationResult(int requestType, int code, @Nullable PhoneProtos.CmmSIPAddressDetailProto addressDetailProto,
                int page) {
        }

        @Override
        public void onConfirmLocationResult(int cmdErr) {
        }
    }
}
