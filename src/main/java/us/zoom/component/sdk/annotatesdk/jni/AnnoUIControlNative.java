/*
 * Wraps native annotation-toolbar calls so that each native call runs only after a guard passes,
 * and returns a fixed fallback when it fails. init asks the native side for a tool handle, which
 * is 0 when the SDK context is not initialized. Every other public method takes that handle back
 * and is rejected when the SDK is uninitialized or the handle is 0. Commands such as undo,
 * setColor or switchPage log their arguments before the guard. Queries such as getColor or
 * canExport log only the value that comes back from native code, so a rejected query leaves only
 * the guard's error log. Text-tool parameters come back as bytes and are decoded with protobuf
 * here.
 */
package us.zoom.component.sdk.annotatesdk.jni;

import androidx.annotation.Nullable;

import com.belrozo.annotate.protos.AnnotationProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.AnnoSdkContext;
import us.zoom.proguard.AnnoUiControl;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ErrorReporter;

public class AnnoUIControlNative implements AnnoUiControl {
    private static final String TAG = "AnnoUIControlNative";

    /**
     * Used only by init, because no handle exists yet at that point; the guard checks only that
     * the shared SDK context is initialized.
     */
    private boolean checkValid() {
        if (!AnnoSdkContext.getInstance().isInitialized()) {
            Logger2.error(TAG, "initialized is false");
            return false;
        }

        return true;
    }

    /**
     * Guard for every handle-based call: SDK initialization is checked first, then the handle, so
     * an uninitialized SDK logs only its own error even when the handle is also 0.
     */
    private boolean checkValid(long nativeAnnoToolHandle) {
        if (!AnnoSdkContext.getInstance().isInitialized()) {
            Logger2.error(TAG, "initialized is false");
            return false;
        }
        // A handle of 0 is the value init returns when the SDK is not ready, so it is treated as
        // "no native tool".
        if (nativeAnnoToolHandle == 0) {
            Logger2.error(TAG, "api is invalid");
            return false;
        }

        return true;
    }

    @Override
    public long init(int role, long zPTRenderHandler) {
        if (!checkValid()) {
            return 0;
        }
        return nativeInit(role, zPTRenderHandler);
    }

    @Override
    public void undo(long nativeAnnoToolHandle) {
        Logger2.info(TAG, "undo nativeAnnoToolHandle=%s", nativeAnnoToolHandle);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        // The argument log comes before the guard, so even rejected undo requests are recorded.
        undoImpl(nativeAnnoToolHandle);
    }

    @Override
    public void redo(long nativeAnnoToolHandle) {
        Logger2.info(TAG, "redo nativeAnnoToolHandle=%s", nativeAnnoToolHandle);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        redoImpl(nativeAnnoToolHandle);
    }

    @Override
    public void clearDrawings(long nativeAnnoToolHandle, int whose) {
        Logger2.info(TAG, "clearDrawings nativeAnnoToolHandle=%s whose=%s", nativeAnnoToolHandle, whose);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        clearDrawingsImpl(nativeAnnoToolHandle, whose);
    }

    @Override
    public void newPage(long nativeAnnoToolHandle) {
        Logger2.info(TAG, "newPage nativeAnnoToolHandle=%s", nativeAnnoToolHandle);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        newPageImpl(nativeAnnoToolHandle);
    }

    @Override
    public boolean isHostCoHost(long nativeAnnoToolHandle) {
        if (!checkValid(nativeAnnoToolHandle)) {
            return false;
        }
        return isHostCoHostImpl(nativeAnnoToolHandle);
    }

    @Override
    public void setColor(long nativeAnnoToolHandle, int color) {
        Logger2.info(TAG, "setColor nativeAnnoToolHandle=%s color=%s", nativeAnnoToolHandle, color);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        setColorImpl(nativeAnnoToolHandle, color);
    }

    @Override
    public int getColor(long nativeAnnoToolHandle, int toolType) {
        // 0 is the fallback color when the guard fails, and it cannot be told apart from a real
        // native result of 0.
        if (!checkValid(nativeAnnoToolHandle)) {
            return 0;
        }
        int colorImpl = getColorImpl(nativeAnnoToolHandle, toolType);
        Logger2.info(TAG, "getColor nativeAnnoToolHandle=%s colorImpl=%s", nativeAnnoToolHandle, colorImpl);
        return colorImpl;
    }

    @Override
    public void setLineWidth(long nativeAnnoToolHandle, int thickness) {
        Logger2.info(TAG, "setLineWidth nativeAnnoToolHandle=%s thickness=%s", nativeAnnoToolHandle, thickness);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        setLineWidthImpl(nativeAnnoToolHandle, thickness);
    }

    @Override
    public int getLineWidth(long nativeAnnoToolHandle, int toolType) {
        // 4 is the fallback width when the guard fails; a native result of 4 looks the same to
        // callers.
        if (!checkValid(nativeAnnoToolHandle)) {
            return 4;
        }
        int widthImpl = getLineWidthImpl(nativeAnnoToolHandle, toolType);
        Logger2.info(TAG, "getLineWidth nativeAnnoToolHandle=%s width=%s", nativeAnnoToolHandle, widthImpl);
        return widthImpl;
    }

    @Override
    @Nullable
    public int[] getAnnoPageInfo(long nativeAnnoToolHandle) {
        // Null means either the guard failed or the native side returned null; the array's layout
        // is defined natively.
        if (!checkValid(nativeAnnoToolHandle)) {
            return null;
        }
        int[] pageInfoImpl = getAnnoPageInfoImpl(nativeAnnoToolHandle);
        // The array is logged through a %s placeholder, so the log shows how that formatter prints
        // an int array rather than its elements unless it expands arrays.
        Logger2.info(TAG, "getAnnoPageInfo nativeAnnoToolHandle=%s pageInfoImpl=%s", nativeAnnoToolHandle, pageInfoImpl);
        return pageInfoImpl;
    }

    @Override
    @Nullable
    public AnnotationProtos.AnnoTextMenuInfo getTextToolParams(long nativeAnnoToolHandle) {
        // Returns null on a failed guard, on null or empty bytes, and on bytes protobuf cannot
        // parse.
        if (!checkValid(nativeAnnoToolHandle)) {
            return null;
        }

        try {
            byte[] infoData = getTextToolParamsImpl(nativeAnnoToolHandle);
            // An empty array is treated like null, so no default message is built from zero bytes.
            if (infoData != null && infoData.length > 0) {
                return AnnotationProtos.AnnoTextMenuInfo.parseFrom(infoData);
            }
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is reported with only the method name and then falls through to the
            // shared null return.
            ErrorReporter.report("getTextToolParams");
        }
        return null;
    }

    @Override
    public void setAnnoTool(long nativeAnnoToolHandle, int toolType) {
        Logger2.info(TAG, "setAnnoTool nativeAnnoToolHandle=%s toolType=%s", nativeAnnoToolHandle, toolType);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        setAnnoToolImpl(nativeAnnoToolHandle, toolType);
    }

    @Override
    public int getCurrentTool(long nativeAnnoToolHandle) {
        // 0 is the fallback tool type when the guard fails.
        if (!checkValid(nativeAnnoToolHandle)) {
            return 0;
        }
        int currentToolImpl = getCurrentToolImpl(nativeAnnoToolHandle);
        Logger2.info(TAG, "getCurrentTool nativeAnnoToolHandle=%s currentToolImpl=%s", nativeAnnoToolHandle, currentToolImpl);
        return currentToolImpl;
    }

    @Override
    public void onEntryPointClick(long nativeAnnoToolHandle) {
        Logger2.info(TAG, "onEntryPointClick nativeAnnoToolHandle=%s", nativeAnnoToolHandle);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        // The native call returns a boolean, which this void method does not pass on; closeToolBar
        // does the same.
        onEntryPointClickImpl(nativeAnnoToolHandle);
    }

    @Override
    public void closeToolBar(long nativeAnnoToolHandle) {
        Logger2.info(TAG, "closeToolBar nativeAnnoToolHandle=%s", nativeAnnoToolHandle);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        closeToolBarImpl(nativeAnnoToolHandle);
    }

    @Override
    public void setTextFontSize(long nativeAnnoToolHandle, int fontSize) {
        Logger2.info(TAG, "setTextFontSize nativeAnnoToolHandle=%s size=%s", nativeAnnoToolHandle, fontSize);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        setTextFontSizeImpl(nativeAnnoToolHandle, fontSize);
    }

    @Override
    public void setTextBold(long nativeAnnoToolHandle, boolean isBold) {
        Logger2.info(TAG, "setTextBold nativeAnnoToolHandle=%s bold=%s", nativeAnnoToolHandle, isBold);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        setTextBoldImpl(nativeAnnoToolHandle, isBold);
    }

    @Override
    public void setTextItalic(long nativeAnnoToolHandle, boolean isItalic) {
        Logger2.info(TAG, "setTextItalic nativeAnnoToolHandle=%s italic=%s", nativeAnnoToolHandle, isItalic);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        setTextItalicImpl(nativeAnnoToolHandle, isItalic);
    }

    @Override
    public void switchPage(long nativeAnnoToolHandle, long pageId) {
        Logger2.info(TAG, "switchPage nativeAnnoToolHandle=%s pageId=%s", nativeAnnoToolHandle, pageId);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        switchPageImpl(nativeAnnoToolHandle, pageId);
    }

    @Override
    public boolean canExport(long nativeAnnoToolHandle) {
        if (!checkValid(nativeAnnoToolHandle)) {
            return false;
        }
        // The result is logged after the native call, and the guard's error is the only log when
        // the call is rejected.
        boolean canExportImpl = canExportImpl(nativeAnnoToolHandle);
        Logger2.info(TAG, "canExport nativeAnnoToolHandle=%s canExportImpl=%s", nativeAnnoToolHandle, canExportImpl);
        return canExportImpl;
    }

    @Override
    public void deletePage(long nativeAnnoToolHandle, long pageId) {
        Logger2.info(TAG, "deletePage nativeAnnoToolHandle=%s pageId=%s", nativeAnnoToolHandle, pageId);
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        deletePageImpl(nativeAnnoToolHandle, pageId);
    }

    @Override
    public boolean isToolValid(long nativeAnnoToolHandle, int toolType) {
        if (!checkValid(nativeAnnoToolHandle)) {
            return false;
        }

        return isToolValidImpl(nativeAnnoToolHandle, toolType);
    }

    @Override
    public void requestUpdateUIStatus(long nativeAnnoToolHandle) {
        Logger2.info(TAG, "requestUpdateUIStatus nativeAnnoToolHandle=%s", nativeAnnoToolHandle);
        // Like the other calls, both SDK initialization and the handle are checked.
        if (!checkValid(nativeAnnoToolHandle)) {
            return;
        }
        requestUpdateUIStatusImpl(nativeAnnoToolHandle);
    }

    /**
     * Native counterparts of the public methods. They are private, so every native entry goes
     * through a guarded wrapper above.
     */
    private native long nativeInit(int role, long zPTRenderHandler);

    private native void undoImpl(long nativeAnnoToolHandle);

    private native void redoImpl(long nativeAnnoToolHandle);

    private native void clearDrawingsImpl(long nativeAnnoToolHandle, int whose);

    private native void newPageImpl(long nativeAnnoToolHandle);

    private native boolean isHostCoHostImpl(long nativeAnnoToolHandle);

    private native void setColorImpl(long nativeAnnoToolHandle, int color);

    private native int getColorImpl(long nativeAnnoToolHandle, int toolType);

    private native void setLineWidthImpl(long nativeAnnoToolHandle, int thickness);

    private native int getLineWidthImpl(long nativeAnnoToolHandle, int toolType);

    @Nullable
    private native int[] getAnnoPageInfoImpl(long nativeAnnoToolHandle);

    /**
     * Returns serialized AnnoTextMenuInfo bytes that getTextToolParams decodes; it may return null
     * or an empty array.
     */
    private native byte[] getTextToolParamsImpl(long nativeAnnoToolHandle);

    private native void setAnnoToolImpl(long nativeAnnoToolHandle, int toolType);

    private native int getCurrentToolImpl(long nativeAnnoToolHandle);

    /**
     * This returns boolean while its wrapper is void.
     */
    private native boolean onEntryPointClickImpl(long nativeAnnoToolHandle);

    private native boolean closeToolBarImpl(long nativeAnnoToolHandle);

    private native void setTextFontSizeImpl(long nativeAnnoToolHandle, int fontSize);

    private native void setTextBoldImpl(long nativeAnnoToolHandle, boolean isBold);

    private native void setTextItalicImpl(long nativeAnnoToolHandle, boolean isItalic);

    private native void switchPageImpl(long nativeAnnoToolHandle, long pageId);

    private native boolean canExportImpl(long nativeAnnoToolHandle);

    private native void deletePageImpl(long nativeAnnoToolHandle, long pageId);

    private native boolean isToolValidImpl(long nativeAnnoToolHandle, int toolType);

    private native void requestUpdateUIStatusImpl(long nativeAnnoToolHandle);
}
