package us.zoom.hybridsdk.host.internal.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.ZoomHybridSDK.media.proto.ZoomHybridMediaProtos;
import us.zoom.ZoomHybridSDK.media.proto.ZoomHybridMediaProtos.Rect;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.hybridsdk.host.internal.ZMBMediaAdapterHelper;
import us.zoom.hybridsdk.host.internal.ZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.internal.share.HybridSDKScreenShare;
import us.zoom.libtools.helper.ZmGestureDetector;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.Logger2;

/**
 * <p>RenderContainerLayout is a FrameLayout. It is used to display the rendering of multiple videos.</p>
 * <p>Methods annotated with the {@link Keep} annotation include:</p>
 * <ul>
 * <li>{@link #updateInteractiveEvent(MotionEvent)}: handle a touch event.</li>
 * <li>{@link #updateInteractiveRegion(byte[], byte[])}: set the interactive regions.</li>
 * <li>{@link #addRender(int, int, int, int)}: add a rendering view.</li>
 * <li>{@link #removeRender(int)}: remove a rendering view.</li>
 * <li>{@link #updateRenderInfo(byte[])}: update view rendering.</li>
 * <li>{@link #startShare()}: start screen share.</li>
 * <li>{@link #stopShare()}: stop screen share.</li>
 * <li>{@link #showControllerBar(long)}: show remote mouse controls.</li>
 * <li>{@link #hideControllerBar()}: hide remote mouse controls.</li>
 * <li>{@link #startControllerInput()}: start controlling remote mouse.</li>
 * <li>{@link #stopControllerInput()}: stop controlling remote mouse.</li>
 * <li>{@link #dip()}: get the screen density.</li>
 * <li>{@link #updateOrientation()}: get the display rotation.</li>
 * <li>{@link #updateRender(int, int, int, int, int)}: configure the location and size of a rendering view.</li>
 * <li>{@link #destroyMediaAdapterHelper()}: destroy the {@link ZMBMediaAdapterHelper} instance.</li>
 * <li>{@link #createMediaAdapterHelper(long)}: create a {@link ZMBMediaAdapterHelper} instance.</li>
 * </ul>
 */
public class RenderContainerLayout extends FrameLayout implements ZmGestureDetector.OnGestureListener {

    /**
     * Tag passed to every ZmLog call in this class.
     */
    private static final String LOG_TAG = "RenderContainerLayout";

    /**
     * Maps each render index returned by addRender to its container. Entries are added in
     * addRender and dropped in removeRender, so every value here is also a child of this layout.
     */
    @NonNull
    private final Map<Integer, RenderViewContainer> renderContainers = new HashMap<>();
    /**
     * Both rectangle lists stay null until updateInteractiveRegion first parses successfully.
     * After that, each update replaces them whole.
     */
    private List<Rect> interactiveRects;
    private List<Rect> excludedRects;
    private ZmGestureDetector gestureDetector;
    /**
     * A random UUID is assigned in init, so every instance has its own non-null ID from
     * construction onward.
     */
    private String canvasId;

    public RenderContainerLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Edges are exclusive. For a rect with x=10 and width=20, the points x=10 and x=30 are outside
     * and x=10.5 is inside. The result is true if any rect contains the point.
     */
    private boolean isPointInRects(float x, float y, List<Rect> rects) {
        if (interactiveRects == null) {
            return false;
        }

        boolean belongTiles = false;
        for (Rect info : rects) {
            if (x > info.getX() && y > info.getY() && x < info.getX() + info.getWidth() && y < info.getY() + info.getHeight()) {
                belongTiles = true;
            }
        }
        return belongTiles;
    }

    public RenderContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * With no excluded rects, every point counts as touchable. An interactive rect wins over an
     * excluded one, so a point inside both is touchable. A point inside neither is also touchable.
     */
    private boolean isTouchable(float x, float y) {
        if (excludedRects == null || excludedRects.isEmpty()) {
            return true;
        }
        if (isPointInRects(x, y, interactiveRects)) {
            return true;
        }
        if (isPointInRects(x, y, excludedRects)) {
            return false;
        }
        return true;
    }

    public RenderContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all four constructors, so canvasId, the gesture detector and the floating panel
     * are always set once construction finishes.
     */
    private void init(@NonNull Context context) {
        canvasId = UUID.randomUUID().toString();
        gestureDetector = new ZmGestureDetector(context);
        gestureDetector.setOnGestureListener(this);
        floatingPanel = new FloatingViewPanel();
        Logger2.info(LOG_TAG, "RenderContainerLayout initialized with ID: %s", canvasId);
    }

    public RenderContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Set to receive a type {@link MotionEvent}.
     *
     * @param me The {@link MotionEvent} instance.
     */
    @Keep
    public void updateInteractiveEvent(MotionEvent me) {
        if (isTouchable(me.getX(), me.getY())) {
            return;
        }
        // Uses raw screen coordinates. The rect checks above use coordinates local to this view.
        if (floatingPanel != null && floatingPanel.isPointInMouseView(me.getRawX(), me.getRawY())) {
            return;
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(me);
        }
    }

    /**
     * Set the interactive region by passing the binary data that represents a interactive rectangle list and an excluded rectangle list.
     *
     * @param interactiveRectData  The binary data of the interactive rectangle list, which is from the protocol buffer of {@code ZoomInteractiveRectList}.
     * @param excludedInteractData The binary data of the excluded rectangle list, which is from the protocol buffer of {@code ZoomInteractiveRectList}.
     */
    @Keep
    public void updateInteractiveRegion(byte[] interactiveRectData, byte[] excludedInteractData) {
        try {
            // Each list is assigned as soon as it parses. If the second parse throws, the new
            // interactive list is kept alongside the old excluded list. Only
            // InvalidProtocolBufferException is caught here; anything else propagates to the
            // caller.
            interactiveRects = ZoomHybridMediaProtos.ZoomInteractiveRectList.parseFrom(interactiveRectData).getRectList();
            excludedRects = ZoomHybridMediaProtos.ZoomInteractiveRectList.parseFrom(excludedInteractData).getRectList();

            Logger2.info(LOG_TAG, "updateInteractiveRegion %d %d", interactiveRects.size(), excludedRects.size());
        } catch (InvalidProtocolBufferException e) {
            Logger2.logException(LOG_TAG, e, "convert interact region failed");
        }
    }

    /**
     * Add a render view.
     *
     * @param x      The left margin.
     * @param y      The top margin.
     * @param width  The width of the view.
     * @param height The height of the view.
     * @return The index of the render view.
     */
    @Keep
    public int addRender(int x, int y, int width, int height) {
        Logger2.info(LOG_TAG, "media adapter addRender %d %d %d %d", x, y, width, height);
        // The render index comes from the new container's hash code. Callers must pass it back to
        // updateRender and removeRender.
        RenderViewContainer renderVideoView = new RenderViewContainer(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        // Child index 0 puts the new render at the bottom of the z-order, behind every earlier
        // render and any other child. The x and y margins offset it from the top-left corner.
        addView(renderVideoView, 0, layoutParams);
        int viewIndex = renderVideoView.getRenderIndex();
        renderContainers.put(viewIndex, renderVideoView);
        return viewIndex;
    }

    /**
     * Create a {@link ZMBMediaAdapterHelper} instance.
     *
     * @param nativeHandle The native handle.
     * @return The created {@link ZMBMediaAdapterHelper} instance.
     */
    @Keep
    public ZMBMediaAdapterHelper createMediaAdapterHelper(long nativeHandle) {
        // The helper is returned even when the conf manager is not a ZMHybridSDKHostConfMgr. In
        // that case it is only logged and not registered.
        ZMBMediaAdapterHelper adapterHelper = new ZMBMediaAdapterHelper(nativeHandle);
        IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();
        if (confMgr instanceof ZMHybridSDKHostConfMgr) {
            ((ZMHybridSDKHostConfMgr) confMgr).setMediaAdapterHelper(adapterHelper);
        } else {
            Logger2.error(LOG_TAG, "createMediaAdapterHelper: get conf mgr failed");
        }
        return adapterHelper;
    }

    /**
     * Destroy the {@link ZMBMediaAdapterHelper} instance.
     */
    @Keep
    public void destroyMediaAdapterHelper() {
        // Only clears the reference held by the conf manager. The helper object itself is not
        // touched here.
        IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();
        if (confMgr instanceof ZMHybridSDKHostConfMgr) {
            ((ZMHybridSDKHostConfMgr) confMgr).clearMediaAdapterHelper();
        } else {
            Logger2.error(LOG_TAG, "createMediaAdapterHelper: get conf mgr failed");
        }
    }

    /**
     * Get the screen density.
     *
     * @return The screen density.
     */
    @Keep
    public float dip() {
        // Density is the display scale factor, for example 2.0 on a 320 dpi screen, where 1 dp
        // equals 2 px.
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * Get the Canvas ID.
     *
     * @return Canvas ID.
     */
    @NonNull
    public String getCanvasId() {
        return canvasId;
    }

    @Keep
    public void hideControllerBar() {
        Logger2.info(LOG_TAG, "hideControllerBar");
        if (floatingPanel != null) {
            floatingPanel.hideRemoteController();
        }
    }

    /**
     * Called when a touch screen single tap event occurred.
     *
     * @param x The x coordinate of the event.
     * @param y The y coordinate of the event.
     */
    @Override
    public void onClick(float x, float y) {
        Logger2.info(LOG_TAG, "onClick x=%f, y=%f", x, y);
        // Taps are forwarded only while the remote controller is shown. The pointer is moved
        // before the tap is sent, so the tap lands at the same spot. The int cast truncates, so
        // 12.9 becomes 12.
        if (floatingPanel == null || !floatingPanel.isControllerShown()) {
            return;
        }
        floatingPanel.moveView((int) x, (int) y);
        floatingPanel.onSingleTap((int) x, (int) y);
    }

    @Override
    public void onDoubleClick(float x, float y) {
        Logger2.info(LOG_TAG, "onClick x=%f, y=%f", x, y);
        // Same gating and move-then-act order as onClick, applied to a double tap.
        if (floatingPanel == null || !floatingPanel.isControllerShown()) {
            return;
        }
        floatingPanel.moveView((int) x, (int) y);
        floatingPanel.onDoubleTap((int) x, (int) y);
    }

    @Override
    public void onDragBegan(float x, float y) {
        // only handle press event
    }

    @Override
    public void onDragFinished(float x, float y) {
        // only handle press event
    }

    @Override
    public void onDragging(float x, float y, float distanceX, float distanceY) {
        // only handle press event
    }

    @Override
    public void onLongClick(float x, float y) {
        Logger2.info(LOG_TAG, "onClick x=%f, y=%f", x, y);
        // Same gating and move-then-act order as onClick, applied to a long press.
        if (floatingPanel == null || !floatingPanel.isControllerShown()) {
            return;
        }
        floatingPanel.moveView((int) x, (int) y);
        floatingPanel.onLongPress((int) x, (int) y);
    }

    @Override
    public void onMultiDragBegan(float x, float y, int count) {
        // only handle press event
    }

    @Override
    public void onMultiDragFinished() {
        // only handle press event
    }

    @Override
    public void onMultiDragging(float x, float y, float distanceX, float distanceY, int count) {
        // only handle press event
    }

    @Override
    public void onZoomBegan(float x, float y) {
        // only handle press event
    }

    @Override
    public void onZoomFinished() {
        // only handle press event
    }

    @Override
    public void onZooming(float focusX, float focusY, float dx, float dy, float scale) {
        // only handle press event
    }

    /**
     * Remove a render view.
     *
     * @param renderIndex The index of the view.
     */
    @Keep
    public void removeRender(int renderIndex) {
        Logger2.info(LOG_TAG, "media adapter removeRender %d ", renderIndex);
        // An unknown or already removed index is ignored, so removing twice is a no-op. Removing
        // the view detaches it, and the container then unregisters its renderer.
        RenderViewContainer container = renderContainers.get(renderIndex);
        if (container == null) {
            return;
        }
        removeView(container);
        renderContainers.remove(renderIndex);
    }

    @Keep
    public void showControllerBar(long nativeHandle) {
        Logger2.info(LOG_TAG, "showControllerBar");
        // The panel is attached two levels up, to the grandparent. If either ancestor is missing,
        // the call returns without showing anything. The grandparent must be a ViewGroup, or the
        // cast throws ClassCastException.
        ViewParent layoutContainer = getParent();
        if (layoutContainer == null) {
            return;
        }
        ViewParent renderLayout = layoutContainer.getParent();
        if (renderLayout == null) {
            return;
        }
        ViewGroup hybirdMainLayout = (ViewGroup) renderLayout;

        floatingPanel.showRemoteController(getContext(), hybirdMainLayout, nativeHandle);
    }

    @Keep
    public void startControllerInput() {
        Logger2.info(LOG_TAG, "startControllerInput");
        if (floatingPanel != null) {
            floatingPanel.startInput();
        }
    }

    @Keep
    public void startShare() {
        HybridSDKScreenShare.getInstance().requestScreenCapturePermission();
    }

    @Keep
    public void stopControllerInput() {
        Logger2.info(LOG_TAG, "stopControllerInput");
        if (floatingPanel != null) {
            floatingPanel.stopInput();
        }
    }

    @Keep
    public void stopShare() {
        HybridSDKScreenShare.getInstance().stopCapture();
    }

    /**
     * Get the display rotation.
     *
     * @return The display rotation value.
     */
    @Keep
    public int updateOrientation() {
        // Only reads the current rotation. No state is stored, despite the method name.
        int degree = ZmDeviceUtils.getDisplayRotation(getContext());
        return degree;
    }

    /**
     * Configure the location and size of a render view.
     *
     * @param renderIndex The index of the view.
     * @param x           The left margin.
     * @param y           The top margin.
     * @param width       The width of the view.
     * @param height      The height of the view.
     */
    @Keep
    public void updateRender(int renderIndex, int x, int y, int width, int height) {
        Logger2.info(LOG_TAG, "media adapter updateRender %d %d %d %d %d", renderIndex, x, y, width, height);
        // An unknown index is ignored.
        RenderViewContainer container = renderContainers.get(renderIndex);
        if (container == null) {
            return;
        }
        // The cast holds because addRender always attaches containers with
        // FrameLayout.LayoutParams. The params are edited in place, so requestLayout is needed for
        // the new size and margins to take effect.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) container.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = y;
        layoutParams.leftMargin = x;
        container.requestLayout();
    }

    @Keep
    public void updateRenderInfo(byte[] data) {
        Logger2.info(LOG_TAG, "updateRenderInfo");
        if (floatingPanel != null) {
            // The bytes are passed through unparsed. Decoding is left to the floating panel.
            floatingPanel.updateRenderRect(data);
        }
    }

    private FloatingViewPanel floatingPanel;

    public interface TouchEventListener {
        void onMotionEvent(MotionEvent motionEvent);
    }
}
