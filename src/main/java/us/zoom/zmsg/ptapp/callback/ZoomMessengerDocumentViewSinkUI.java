/*
 * Abstract sink that receives converted-file info updates from native code as serialized bytes and
 * gives subclasses a parsed list. The constructor obtains a native handle. The byte-array
 * Indicate_MsgFileCvtInfoUpdate runs the parse step and passes any Throwable to the default
 * uncaught-exception handler. The parse step then calls the abstract list overload. release frees
 * the handle.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.proguard.ZoomUiComponent;
import us.zoom.proguard.Logger2;

public abstract class ZoomMessengerDocumentViewSinkUI implements ZoomUiComponent {

    private static final String TAG = "ZoomMessengerDocumentViewSinkUI";
    //handle to native instance
    private long mNativeHandle;

    public ZoomMessengerDocumentViewSinkUI() {
        init();
    }

    /**
     * This is triggered when MsgFileCvtInfo has been updated
     */
    public abstract void Indicate_MsgFileCvtInfoUpdate(@Nullable List<ZMsgProtos.MsgFileInfo> msgfileinfolist, boolean bFinish);

    /**
     * Overloads are told apart by argument type: this one takes the raw byte[], and the abstract
     * one receives the parsed List.
     */
    public void Indicate_MsgFileCvtInfoUpdate(@Nullable byte[] msgfileinfolist, boolean bFinish){
        try {
            Indicate_MsgFileCvtInfoUpdateImpl(msgfileinfolist, bFinish);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    private void Indicate_MsgFileCvtInfoUpdateImpl(@Nullable byte[] msgfileinfolist, boolean bFinish) {
        Logger2.log(TAG, "Indicate_MsgFileCvtInfoUpdateImpl begin");
        ZMsgProtos.MsgFileInfoList proto = null;
        try {
            // Any exception while parsing, including one raised for a null array, is logged and
            // leaves proto null. The subclass then receives a null list together with the
            // unchanged bFinish flag.
            proto = ZMsgProtos.MsgFileInfoList.parseFrom(msgfileinfolist);
        } catch (Exception e) {
            Logger2.logError(TAG, "Indicate_MsgFileCvtInfoUpdateImpl proto parse failed!");
        }
        Indicate_MsgFileCvtInfoUpdate(proto != null ? proto.getItemsList() : null, bFinish);
        Logger2.log(TAG, "Indicate_MsgFileCvtInfoUpdateImpl end");
    }






    public boolean initialized() {
        return (mNativeHandle != 0);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void init() {
        try {
            this.mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.logError(TAG, e, "init ZoomNormalMessageSinkUI failed");
        }
    }

    @Override
    public void release() {
        // A handle of 0 means init failed or release already ran, so nativeUninit is never called
        // with 0 and runs once per handle.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    // /////////////////////////////
    // JNI function
    // /////////////////////////////

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);
}
