/*
 * Wraps a native location manager, identified by a long handle, and forwards each Java call to a
 * matching native method. Every public method first checks the handle and returns false, null or
 * nothing when it is zero, so an instance built with zero does nothing. setListener attaches the
 * singleton event sink to the native side, initializing the sink first if needed, and uninit
 * detaches it and tears the sink down. Protobuf arguments cross into native code as serialized
 * byte arrays.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

public class ISIPLocationMgr {

    /**
     * Native object address passed to every Impl call; zero means there is no native object and
     * acts as the guard value for all public methods.
     */
    private long nativeHandle = 0;

    private native void releaseImpl(long nativeHandle);

    private native void setListenerImpl(long nativeHandle, long listener);

    private native void clearListenerImpl(long nativeHandle);

    private native boolean requestCountriesImpl(long nativeHandle);

    private native boolean requestStatesImpl(long nativeHandle, String countryCode);

    private native boolean requestCitiesImpl(long nativeHandle, String countryCode, String stateCode);

    private native boolean createLocationImpl(long nativeHandle, byte[] emergencyAddr, byte[] location, int type, boolean draftEnabled);

    private native boolean confirmEmergencyLocationImpl(long nativeHandle, byte[] address);

    private native String navWebBrowserForUpdateEmergencyAddrImpl(long nativeHandle, String country, String state, String city, boolean nonUs);

    private native boolean requestOptionalLocationImpl(long nativeHandle, int limit, String offset, int action);

    private native boolean updateLocationPermissionImpl(long nativeHandle, boolean type);
    /**
     * 释放
     */
    public void release() {
        if (nativeHandle == 0) {
            return;
        }
        // The handle is not reset here, so the zero guards in the other methods do not detect a
        // released object.
        releaseImpl(nativeHandle);
    }

    public void uninit() {
        // sdk未初始化，那么不进行反初始化
        if (nativeHandle == 0) {
            return;
        }
        // If the sink singleton was never initialized, no listener can have been attached, so
        // there is nothing to clear.
        ISIPLocationMgrEventSinkUI sinkUI = ISIPLocationMgrEventSinkUI.getInstance();
        if (!sinkUI.initialized()) {
            return;
        }
        // The listener is cleared before the sink is uninitialized, so the native manager stops
        // holding the sink's handle before that handle is torn down.
        clearListenerImpl(nativeHandle);
        sinkUI.nativeUninit();
    }

    /**
     * 设置监听器
     */
    public void setListener() {
        // sdk未初始化，那么不执行setListener
        if (nativeHandle == 0) {
            return;
        }
        ISIPLocationMgrEventSinkUI sinkUI = ISIPLocationMgrEventSinkUI.getInstance();
        // The sink is initialized lazily on the first call; an init result of 0 is treated as
        // failure and no listener is attached.
        if (!sinkUI.initialized()) {
            if (sinkUI.init() == 0) {
                return;
            }
        }
        // Passes the sink's own native handler, not a Java object, as the listener.
        setListenerImpl(nativeHandle, sinkUI.getMNativeHandler());
    }

    /**
     * 获取国家列表数据
     *
     * @return
     */
    public boolean requestCountries() {
        if (nativeHandle == 0) {
            return false;
        }

        return requestCountriesImpl(nativeHandle);
    }

    /**
     * 获取省列表数据
     *
     * @param countryCode
     * @return
     */
    public boolean requestStates(String countryCode) {
        if (nativeHandle == 0) {
            return false;
        }

        return requestStatesImpl(nativeHandle, countryCode);
    }

    /**
     * 获取市列表数据
     *
     * @param countryCode
     * @param stateCode
     * @return
     */
    public boolean requestCities(String countryCode, String stateCode) {
        if (nativeHandle == 0) {
            return false;
        }

        return requestCitiesImpl(nativeHandle, countryCode, stateCode);
    }

    /**
     * 创建用户地址
     *
     * @param addr                  地址信息
     * @param location              经纬度和其他地址信息
     * @param locationValidationEnum 校验地址类型
     * @return
     */
    public boolean createLocation(@NonNull PhoneProtos.CmmSIPAddressDetailProto addr, @NonNull PhoneProtos.CmmSIPPersonalLocationInfoProto location, int locationValidationEnum, boolean draftEnabled) {
        if (nativeHandle == 0) {
            return false;
        }

        // Both protos are serialized with toByteArray, so they must be non-null; the validation
        // enum is passed through unchanged as the native type argument.
        return createLocationImpl(nativeHandle, addr.toByteArray(), location.toByteArray(), locationValidationEnum, draftEnabled);
    }

    /**
     * 确定用户地址
     *
     * @param address
     * @return
     */
    public boolean confirmEmergencyLocation(@NonNull PhoneProtos.CmmSIPCallNomadicLocation address) {
        if (nativeHandle == 0) {
            return false;
        }

        return confirmEmergencyLocationImpl(nativeHandle, address.toByteArray());
    }

    /**
     * 导航地址更新链接
     *
     * @param city
     * @param countryCode
     * @param stateCode
     * @param switchOption
     * @return
     */
    @Nullable
    public String navigateToEmergencyAddressUpdate(String city, String countryCode, String stateCode, boolean switchOption) {
        if (nativeHandle == 0) {
            return null;
        }

        // The arguments are reordered to the native order of country, state, city, and
        // switchOption is passed as the nonUs flag.
        return navWebBrowserForUpdateEmergencyAddrImpl(nativeHandle, countryCode, stateCode, city, switchOption);
    }

    /**
     * 可选请求地址列表
     * @param pageNumber
     * @param query
     * @param itemsPerPage
     * @return
     */
    public boolean requestOptionalLocation(int pageNumber, String query, int itemsPerPage) {
        if (nativeHandle == 0) {
            return false;
        }

        // Arguments are passed by position, so pageNumber, query and itemsPerPage go into the
        // native limit, offset and action parameters.
        return requestOptionalLocationImpl(nativeHandle, pageNumber, query, itemsPerPage);
    }

    /**
     * 更新权限地址
     *
     * @param type 权限类型
     * @return
     */
    public boolean updateLocationPermission(boolean type) {
        if (nativeHandle == 0) {
            return false;
        }

        return updateLocationPermissionImpl(nativeHandle, type);
    }

    /**
     * The handle is supplied by the caller and stored as is; passing 0 makes every method return
     * early.
     */
    public ISIPLocationMgr(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
