package us.zoom.proguard;

import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The input layer of an annotation instance, on top of the others. It is interactive while the
 * core reports a picked tool.
 */
public class InputDelegate extends AnnoTextureDelegate {
    public InputDelegate(@NonNull CompatAnnoInst annoInst) {
        super(annoInst);
    }

    public boolean isInteractive() {
        return annoInst.isToolPicked();
    }

    /**
     * The input layer has no drawing of its own beyond its frame; text being typed is drawn by
     * the text box above it.
     */
    public void drawContent(@NonNull Canvas canvas) {
    }

    /**
     * While a tool is picked the layer takes the touches and hands them to the core's annotation
     * window, so the content below does not move under the pen; otherwise they pass to the views
     * underneath.
     */
    public boolean handleTouch(@Nullable MotionEvent event) {
        if (event == null || !isInteractive()) {
            return false;
        }
        AnnoWindow window = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAnnoWindow();
        long handle = annoInst.getInfo().getDrawConfig().getInstanceId();
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                window.touchDown(handle, event.getX(index), event.getY(index), false, index, event.getDownTime(),
                        event.getTouchMinor(index), event.getTouchMajor(index));
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    window.touchMove(handle, event.getX(i), event.getY(i), i, event.getDownTime(),
                            event.getTouchMinor(i), event.getTouchMajor(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                window.touchUp(handle, event.getX(index), event.getY(index), index, event.getDownTime(),
                        event.getTouchMinor(index), event.getTouchMajor(index));
                break;
            default:
                break;
        }
        return true;
    }
}
