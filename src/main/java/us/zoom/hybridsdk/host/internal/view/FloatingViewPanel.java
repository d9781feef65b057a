/*
 * Turns a floating, draggable panel over a video canvas into a remote pointer and keyboard for a
 * session. Touches on the panel are classified as tap, double tap, long press or move. The panel's
 * position is mapped through the canvas and render rectangles of the current render info into the
 * shared renderPoint, in original-frame pixels, and sent to native code with the session id.
 * EditText edits become delete keys, character strings and return keys. Events are sent only after
 * updateRenderRect has supplied render info and showRemoteController has set a nonzero session id;
 * hideRemoteController clears both.
 */
package us.zoom.hybridsdk.host.internal.view;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.ZoomHybridSDK.media.proto.ZoomHybridMediaProtos;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

public class FloatingViewPanel {

    private static final String LOG_TAG = "FloatingViewPanel";


    @Nullable
    private View panelView;

    @Nullable
    private ImageView mouseView;
    @Nullable
    private EditText inputView;
    @Nullable
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Holds the canvas rect, render rect and original frame size. It is null until
     * updateRenderRect parses one and is reset by hideRemoteController, and while null every
     * gesture is dropped.
     */
    @Nullable
    private ZoomHybridMediaProtos.ZoomHybridSDKRenderInfo renderInfo;

    /**
     * True between a startInput that showed the soft keyboard and the stopInput that hides it, so
     * repeated calls do not show or hide it twice.
     */
    private boolean inputStarted = false;

    /**
     * Set only inside clearInput so the TextWatcher ignores the change caused by emptying the
     * field.
     */
    private boolean clearingInput = false;

    /**
     * Zero means no session; sendKeyInput, sendCharInput and every gesture handler drop their
     * event while it is zero.
     */
    private long sessionId;

    /**
     * Time of the last release that was classified as a gesture, whether tap or long press, so a
     * short tap within 500 ms of any such release counts as a double tap.
     */
    private long lastTapTime = 0;

    /**
     * Output of mapPointToRender, reused by every call and read by the gesture handlers right
     * after a successful mapping.
     */
    private Point renderPoint = new Point();

    public void showRemoteController(@NonNull Context context, @NonNull ViewGroup root, long sessionId) {
        Logger2.info(LOG_TAG, "showRemoteController");
        this.sessionId = sessionId;
        // sessionId is updated before this return, so re-showing a visible panel still switches it
        // to the new session.
        if (panelView != null && panelView.isShown()) {
            return;
        }
        // The panel and its listeners are built once; later calls only make the existing view
        // visible again.
        if (panelView == null) {
            panelView = LayoutInflater.from(context).inflate(AppResources.layout.hybrid_remote_controller_panel, root, false);
            inputView = panelView.findViewById(AppResources.ViewIds.remoteControlInput);
            mouseView = panelView.findViewById(AppResources.ViewIds.remoteControlMouse);
            layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            panelView.setLayoutParams(layoutParams);
            // The start position depends on whether updateRenderRect ran before the first show: it
            // is either a fixed point or the canvas centre.
            if (renderInfo == null) {
                panelView.setX(200);
                panelView.setY(400);
            } else {
                panelView.setX(renderInfo.getCanvasRect().getX() + renderInfo.getCanvasRect().getWidth() / 2f);
                panelView.setY(renderInfo.getCanvasRect().getY() + renderInfo.getCanvasRect().getHeight() / 2f);
            }
            

            root.addView(panelView);
            panelView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The gesture coordinates passed on are the panel's own x and y in its parent,
                    // not the touch point.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setParentsDisallowIntercept(v, true);
                            lastDownTime = System.currentTimeMillis();
                            startViewX = (int) v.getX();
                            startViewY = (int) v.getY();
                            startRawX = event.getRawX();
                            startRawY = event.getRawY();
                            lastAction = event.getAction();
                            lastRawX = startRawX;
                            lastRawY = startRawY;
                            return true;
                        case MotionEvent.ACTION_UP:
                            // lastAction is still ACTION_DOWN only if no move passed the 10 px
                            // threshold, so a drag never ends in a tap.
                            if (lastAction == MotionEvent.ACTION_DOWN) {
                                if ((System.currentTimeMillis() - lastDownTime) > 500) {
                                    //long press
                                    onLongPress((int) v.getX(), (int) v.getY());
                                } else if ((System.currentTimeMillis() - lastTapTime) < 500) {
                                    //double tap
                                    onDoubleTap((int) v.getX(), (int) v.getY());
                                } else {
                                    //single tap
                                    onSingleTap((int) v.getX(), (int) v.getY());
                                }
                                lastTapTime = System.currentTimeMillis();
                            }
                            // falls through
                        case MotionEvent.ACTION_CANCEL:
                            // Reached by fall-through from ACTION_UP too, so ancestors get touch
                            // interception back on every release or cancel.
                            setParentsDisallowIntercept(v, false);
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Jitter under 10 px from the last handled point on both axes is
                            // ignored and does not count as a move.
                            if (Math.abs(event.getRawX() - lastRawX) < 10 && Math.abs(event.getRawY() - lastRawY) < 10) {
                                return true;
                            }
                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();
                            // The position is the start position plus the total finger travel
                            // since ACTION_DOWN, not a sum of steps, so skipped events cause no
                            // drift. Example: start view x 200, down at raw 500, now 560, gives x
                            // 260.
                            int offsetX = startViewX + (int) (lastRawX - startRawX);
                            int offsetY = startViewY + (int) (lastRawY - startRawY);
                            v.setX(offsetX);
                            v.setY(offsetY);
                            lastAction = event.getAction();
                            onSingleMove((int) v.getX(), (int) v.getY());
                            return true;
                    }
                    return false;
                }

                // Per-gesture state for the touch listener, reset on every ACTION_DOWN.
                private long lastDownTime = 0;
                private int startViewX;
                private int startViewY;
                private float startRawX;
                private float startRawY;
                private float lastRawX;
                private float lastRawY;
                private int lastAction;


            });

            inputView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    //监听删除键事件
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && StringUtils.isEmpty(inputView.getText())) {
                        Logger2.info(LOG_TAG, "del key pressed");
                        sendKeyInput(0);
                    }
                    return false;
                }
            });

            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s == null || clearingInput) {
                        return;
                    }
                    //屏蔽删除空字符串的回调
                    if (StringUtils.isEmpty(s) && before == 0) {
                        return;
                    }
                    Logger2.info(LOG_TAG, "s=%s, start=%d, before=%d, count=%d", s, start, before, count);
                    // Each removed character becomes one delete key (0). The text from start to
                    // the end of the field is then sent again. Example: field "ab", IME replaces
                    // it with "abd": start 0, before 2, so two deletes are sent, then "abd".
                    for (int index = 0; index < before; ++index) {
                        sendKeyInput(0);
                    }
                    CharSequence subSequence = s.subSequence(start, s.length());

                    int endReturnCount = 0; //针对换行符 特殊处理
                    // Trailing newlines are cut off and sent as return keys (1) after the text.
                    // Example: "hi\n\n" sends "hi" and then two return keys.
                    while (subSequence.toString().endsWith("\n")) {
                        subSequence = subSequence.subSequence(0, subSequence.length() - 1);
                        endReturnCount += 1;
                    }

                    Logger2.info(LOG_TAG, "subSequence=%s, length=%d, endReturnCount=%d", subSequence, subSequence.length(), endReturnCount);
                    if (subSequence.length() > 0) {
                        sendCharInput(subSequence.toString());
                    }
                    for (int i = 0; i < endReturnCount; ++i) {
                        sendKeyInput(1);
                    }
                    if (endReturnCount > 0) {
                        // After a return the field is emptied through clearInput, so the next edit
                        // starts from an empty field and no delete keys are sent for the old text.
                        clearInput();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        panelView.setVisibility(View.VISIBLE);
    }

    public void moveView(float x, float y) {
        // The panel moves only if the target point maps inside the render rect. That also
        // refreshes renderPoint, but nothing is sent.
        if (!mapPointToRender((int) x, (int) y)) {
            return;
        }
        if (panelView != null) {
            panelView.setX(x);
            panelView.setY(y);
        }
    }

    /** Empties the field without the watcher sending delete keys for the text it held. */
    private void clearInput() {
        // setText calls the watcher during the call, so the flag is back to false before any user
        // edit arrives.
        clearingInput = true;
        inputView.setText("");
        clearingInput = false;
    }

    public void startInput() {
        Logger2.info(LOG_TAG, "startInput");
        if (inputView != null) {
            // The field is emptied on every call, even when input has already started; focus and
            // keyboard are only requested the first time.
            clearInput();
            if (inputStarted) {
                return;
            }
            inputView.requestFocus();
            KeyboardUtils.showSoftKeyboard(inputView.getContext(), inputView);
            inputStarted = true;
        }
    }

    public void stopInput() {
        Logger2.info(LOG_TAG, "stopInput");
        if (inputView != null) {
            // Clearing and unfocusing run on every call; the keyboard is hidden only if startInput
            // showed it.
            clearInput();
            inputView.clearFocus();
            if (!inputStarted) {
                return;
            }
            KeyboardUtils.hideSoftKeyboard(inputView.getContext(), inputView);
            inputStarted = false;
        }
    }

    public void onSingleTap(int x, int y) {
        // Mapping must run first because it fills renderPoint, which the native call reads.
        if (!mapPointToRender(x, y)) {
            return;
        }
        if (sessionId == 0 || renderInfo == null) {
            return;
        }
        Logger2.info(LOG_TAG, "onSingleTap %d %d %d", sessionId, x, y);

        remoteControlSingleTapImpl(
                sessionId,
                renderPoint.x,
                renderPoint.y);
    }

    public void onDoubleTap(int x, int y) {
        if (!mapPointToRender(x, y)) {
            return;
        }
        if (sessionId == 0 || renderInfo == null) {
            return;
        }
        Logger2.info(LOG_TAG, "onDoubleTap %d %d %d", sessionId, x, y);

        remoteControlDoubleTapImpl(
                sessionId,
                renderPoint.x,
                renderPoint.y);
    }

    /**
     * isShown is also false when an ancestor is hidden or the panel is detached, not only when the
     * panel itself is GONE.
     */
    public boolean isControllerShown() {
        return panelView != null && panelView.isShown();
    }

    public void onLongPress(int x, int y) {
        if (!mapPointToRender(x, y)) {
            return;
        }
        if (sessionId == 0 || renderInfo == null) {
            return;
        }
        Logger2.info(LOG_TAG, "onLongPress %d %d %d", sessionId, x, y);
        remoteControlLongPressImpl(
                sessionId,
                renderPoint.x,
                renderPoint.y);
    }


    public void onSingleMove(int x, int y) {
        if (!mapPointToRender(x, y)) {
            return;
        }
        if (sessionId == 0 || renderInfo == null) {
            return;
        }
        Logger2.info(LOG_TAG, "onSingleMove %d %d %d %d %d", sessionId, x, y, renderPoint.x, renderPoint.y);

        remoteControlSingleMoveImpl(
                sessionId,
                renderPoint.x,
                renderPoint.y);
    }

    /**
     * Walks every ancestor up the chain so no scrolling container steals the drag between down and
     * release.
     */
    private void setParentsDisallowIntercept(View v, boolean disallow) {
        ViewParent parent = v.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
            parent = parent.getParent();
        }
    }

    /**
     * x and y are screen coordinates, since they are compared with getLocationOnScreen. Points on
     * the edges count as inside.
     */
    public boolean isPointInMouseView(float x, float y) {
        if (mouseView == null) {
            return false;
        }
        int[] outLocation = new int[2];
        mouseView.getLocationOnScreen(outLocation);

        if (x < outLocation[0]) {
            return false;
        }
        if (x > outLocation[0] + mouseView.getWidth()) {
            return false;
        }
        if (y < outLocation[1]) {
            return false;
        }
        if (y > outLocation[1] + mouseView.getHeight()) {
            return false;
        }
        return true;
    }

    public void hideRemoteController() {
        Logger2.info(LOG_TAG, "hideRemoteController");
        if (!isControllerShown()) {
            return;
        }
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
        }
        // The panel is kept for reuse, but with sessionId zero and no render info every event is
        // dropped until both are supplied again.
        this.sessionId = 0;
        renderInfo = null;
    }

    /**
     * On any false return renderPoint keeps its previous value. Bounds checks include both edges
     * of each rect.
     */
    public boolean mapPointToRender(int x, int y) {
        if (renderInfo == null) {
            return false;
        }

        ZoomHybridMediaProtos.Rect canvasRect = renderInfo.getCanvasRect();

        if (x < canvasRect.getX()) {
            Logger2.info(LOG_TAG, "checkPoint: out of canvas rect ");
            return false;
        }
        if (x > canvasRect.getX() + canvasRect.getWidth()) {
            Logger2.info(LOG_TAG, "checkPoint: out of canvas rect ");
            return false;
        }
        if (y < canvasRect.getY()) {
            Logger2.info(LOG_TAG, "checkPoint: out of canvas rect ");
            return false;
        }
        if (y > canvasRect.getY() + canvasRect.getHeight()) {
            Logger2.info(LOG_TAG, "checkPoint: out of canvas rect ");
            return false;
        }
        // Example: canvas at (0,100), point (300,500) gives local (300,400). A mouse view 40 wide
        // then adds 30, giving x 330.
        x = x - canvasRect.getX();
        y = y - canvasRect.getY();

        if (mouseView != null) {
            x += (int) (mouseView.getWidth() * 0.77f);
        }

        // The render rect is compared in canvas-local coordinates. Continuing the example with a
        // render rect at (0,300) of 1080x608: 330 and 400 are inside, so the local point is
        // (330,100).
        ZoomHybridMediaProtos.Rect renderRect = renderInfo.getRenderRect();

        if (x < renderRect.getX()) {
            Logger2.info(LOG_TAG, "checkPoint: out of render rect ");
            return false;
        }
        if (x > renderRect.getX() + renderRect.getWidth()) {
            Logger2.info(LOG_TAG, "checkPoint: out of render rect ");
            return false;
        }
        if (y < renderRect.getY()) {
            Logger2.info(LOG_TAG, "checkPoint: out of render rect ");
            return false;
        }
        if (y > renderRect.getY() + renderRect.getHeight()) {
            Logger2.info(LOG_TAG, "checkPoint: out of render rect ");
            return false;
        }
        x = x - renderRect.getX();
        y = y - renderRect.getY();
        // scale from render rect to the original frame size
        x = (int) ((renderInfo.getOriginalWidth() * 1f / renderRect.getWidth()) * x);
        // Continuing with an original frame of 1920x1080: x = 1920/1080 × 330 ≈ 586.7, truncated
        // to 586; y = 1080/608 × 100 ≈ 177.6, giving 177.
        y = (int) ((renderInfo.getOriginalHeight() * 1f / renderRect.getHeight()) * y);

        renderPoint.x = x;
        renderPoint.y = y;

        return true;
    }

    /**
     * When parsing fails the error is logged and the previous renderInfo stays in place.
     */
    public void updateRenderRect(byte[] rectInfoData) {
        try {
            this.renderInfo = ZoomHybridMediaProtos.ZoomHybridSDKRenderInfo.parseFrom(rectInfoData);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(LOG_TAG, "updateRenderRect failed ", e);
        }
    }

    /**
     * In this class key 0 is sent for delete and key 1 for return. The call is logged even when it
     * is dropped because no session is set.
     */
    private void sendKeyInput(int key) {
        Logger2.info(LOG_TAG, "onKeyTypeInput %d %d", sessionId, key);
        if (sessionId == 0) {
            return;
        }
        remoteControlKeyInputImpl(this.sessionId, key);
    }

    private void sendCharInput(String s) {
        Logger2.info(LOG_TAG, "onCharInput %d %s", sessionId, s);
        if (sessionId == 0) {
            return;
        }
        remoteControlCharInputImpl(this.sessionId, s);
    }

    /**
     * The boolean result of each native call is ignored by all of its callers.
     */
    private native boolean remoteControlSingleMoveImpl(long sessionId, int x, int y);

    private native boolean remoteControlDoubleTapImpl(long sessionId, int x, int y);

    private native boolean remoteControlLongPressImpl(long sessionId, int x, int y);

    private native boolean remoteControlSingleTapImpl(long sessionId, int x, int y);

    private native boolean remoteControlCharInputImpl(long sessionId, @Nullable String charSequence);

    private native boolean remoteControlKeyInputImpl(long sessionId, int type);

}
