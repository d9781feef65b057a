/*
 * Wraps a native common-area API handle. Every public method returns false, or does nothing, when
 * the handle is 0; otherwise it forwards to a private external method. Listener wiring uses the
 * IPBXCommonAreaAPIListenerUI singleton, which setListener initializes on demand and clearListener
 * detaches and uninitializes.
 */
package us.zoom.zphone.zpbx.server

class IPBXCommonAreaAPI(
    mNativeHandler: Long
) {
    private val mNativeHandler = mNativeHandler

    fun clearListener() {
        if (mNativeHandler == 0L) {
            return
        }

        val ui = IPBXCommonAreaAPIListenerUI.instance
        if (!ui.initialized()) {
            return
        }

        // The native listener is cleared before the UI sink's native side is uninitialized, and
        // only when the sink was initialized.
        clearListenerImpl(mNativeHandler)
        ui.nativeUninit()
    }

    fun checkCommonAreaLogin(extensionNum: String, pinCode: String): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestCommonAreaLoginCheckImpl(mNativeHandler, extensionNum, pinCode)
    }

    /**
     * nextToken may be null and is forwarded unchanged along with pageSize.
     */
    fun requestDepartments(pageSize: Int, nextToken: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestDepartmentsImpl(mNativeHandler, pageSize, nextToken)
    }

    /**
     * Paging here is by offset, using fromIndex with pageSize; departmentId may be null.
     */
    fun requestAccountsByDepartmentID(fromIndex: Int, pageSize: Int, departmentId: String?): Boolean {
        if (mNativeHandler == 0L) {
            return false
        }
        return requestAccountsByDepartmentIDImpl(mNativeHandler, fromIndex, pageSize, departmentId)
    }


    
    private external fun clearListenerImpl(nativeHandler: Long)
    private external fun requestCommonAreaLoginCheckImpl(nativeHandle: Long, extensionNum: String, pinCode: String): Boolean
    private external fun requestDepartmentsImpl(nativeHandle: Long, pageSize: Int, nextToken: String?): Boolean
    private external fun requestAccountsByDepartmentIDImpl(nativeHandle: Long, fromIndex: Int, pageSize: Int, departmentId: String?): Boolean
    private external fun setListenerImpl(nativeHandler: Long, sinkUINative: Long)

    fun getNativeHandle(): Long = mNativeHandler

    fun setListener() {
        if (mNativeHandler == 0L) {
            return
        }
        
        val ui = IPBXCommonAreaAPIListenerUI.instance

        // Because && short-circuits, init runs only when the sink is not yet initialized. A 0
        // result from init stops the registration.
        if (!ui.initialized() && (ui.init() == 0L)) {
            return
        }

        setListenerImpl(mNativeHandler, ui.mNativeHandler)
    }

    companion object {
        const val TAG = "IPBXCommonAreaAPI"
    }

    fun handleCommonArea(phoneNumber: String, codeInfo: String): Boolean {
        return if (mNativeHandler == 0L) false else handleCommonAreaImpl(mNativeHandler, phoneNumber, codeInfo)
    }
    private external fun handleCommonAreaImpl(mNativeHandler: Long, phoneNumber: String, codeInfo: String): Boolean

    /**
     * Takes the phone number as an Int with an optional code string. The scenario variant below
     * adds a scenario code.
     */
    fun handleCommonAreaByInt(phoneNumber: Int, codeInfo: String?): Boolean {
        return if (mNativeHandler == 0L) false else handleCommonAreaByIntImpl(mNativeHandler, phoneNumber, codeInfo)
    }
    private external fun handleCommonAreaByIntImpl(mNativeHandler: Long, phoneNumber: Int, codeInfo: String?): Boolean

    fun handleCommonAreaWithScenario(phoneNumber: Int, scenario: Int, verifyCode: String?): Boolean {
        return if (mNativeHandler == 0L) false else handleCommonAreaWithScenarioImpl(mNativeHandler, phoneNumber, scenario, verifyCode)
    }
    private external fun handleCommonAreaWithScenarioImpl(mNativeHandler: Long, phoneNumber: Int, scenario: Int, verifyCode: String?): Boolean
}
