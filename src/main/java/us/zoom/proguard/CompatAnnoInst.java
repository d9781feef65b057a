/*
 * Bundles one annotation session for a conference instance type and a business type: its draw
 * config, window info, view delegates, renderer, lock-guarded screen rect and save helpers. attach
 * registers the instance with both sinks and as the text box callback, and detach undoes that;
 * CompatAnnoManager calls them around each instance's life. Core callbacks drop events for other
 * conference instances, write the rect under its lock and push layout, edit-mode and text-box
 * events into the shared view models. Finished text goes to the native annotation window, keyed by
 * the draw config's instance id, which is also the canvas id that saves read.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.io.File;

import com.belrozo.annotate.protos.AnnotationProtos;
import com.belrozo.zm2d.Zm2DRenderImplement;

import kotlin.Pair;
import kotlin.Unit;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.component.sdk.annotatedef.def.AnnoSaveResultType;
import us.zoom.component.sdk.annotatesdk.sink.AnnoUIControlSink;
import us.zoom.component.sdk.annotatesdk.sink.AnnoWindowSink;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbarControl;

/**
 * One annotation instance: what it draws on, its window, its three render layers, its renderer
 * and its screen rect. The core sets the window frame and the picked-tool state through
 * AnnoWindowSink for the instance's conference instance, and drives its toolbar through AnnoUIControlSink.
 * The annotation text box types into the instance: the core opens and closes the box through AnnoWindowSink, and the
 * canvas is the instance's screen rect, one canvas unit to a pixel.
 */
public class CompatAnnoInst implements AnnoWindowObserver, AnnoTextboxCallback {
    private static final String TAG = "CompatAnnoInst";

    @NonNull
    private final AnnoInstConfig config;
    @NonNull
    private final Info info;
    @NonNull
    private final Views views;
    @NonNull
    private final Zm2DRenderImplement renderer = new Zm2DRenderImplement();
    @NonNull
    private final AnnoRectHolder rectHolder = new AnnoRectHolder();
    @NonNull
    private final RenderHelper renderHelper = new RenderHelper();
    @NonNull
    private final AnnoToolbarControl toolbarControl;
    @NonNull
    private final Data data;
    /**
     * An inner class that reads data and views only when it is called, so it can be created before
     * the constructor assigns them.
     */
    @NonNull
    private final WbController wbController = new WbController();

    /**
     * The last pick state the core reported for this conference instance; it stays false until the
     * first onUpdatePickStatus.
     */
    private boolean toolPicked;

    public CompatAnnoInst(@NonNull AnnoInstConfig config) {
        this.config = config;
        // The toolbar is keyed by the same conference instance type that the callbacks filter on.
        this.toolbarControl = new AnnoToolbarControl(config.getConfInstType());
        AnnoBizType bizType = config.getBizType();
        // Only SHARE_SCREEN maps to SHAER_SCREEN and every other business type maps to OTHER; the
        // result also becomes the save's bitmap source in data.
        AnnoDrawType drawType = bizType == AnnoBizType.SHARE_SCREEN ? AnnoDrawType.SHAER_SCREEN : AnnoDrawType.OTHER;
        // The window id is the conference instance type, which gives one annotation window for
        // each conference instance.
        this.info = new Info(
                new AnnoDrawConfig(drawType, true, 0L, AnnoDrawConfig.AnnoPlatform.CLINET,
                        bizType.name(), "", 0),
                new WindowInfo(config.getConfInstType()));
        this.views = new Views(this);
        // The canvas id is the draw config's instance id, the same id onTextDataReady sends to the
        // native window.
        this.data = new Data(drawType, info.getDrawConfig().getInstanceId());
    }

    @NonNull
    public AnnoInstConfig getConfig() {
        return config;
    }

    @NonNull
    public Info getInfo() {
        return info;
    }

    @NonNull
    public Views getViews() {
        return views;
    }

    @NonNull
    public Zm2DRenderImplement getRenderer() {
        return renderer;
    }

    @NonNull
    public RenderHelper getRenderHelper() {
        return renderHelper;
    }

    /**
     * The rect is shared by the layout pass and the core's window-frame callbacks.
     */
    public void runWithRect(@NonNull Consumer<AnnoRectHolder> action) {
        // The holder object itself is the lock, and every read or write of the rect in this class
        // goes through here, so a frame set by the core is never read half-written.
        synchronized (rectHolder) {
            action.accept(rectHolder);
        }
    }

    @NonNull
    public Data getData() {
        return data;
    }

    @NonNull
    public WbController getWbController() {
        return wbController;
    }

    public boolean isToolPicked() {
        return toolPicked;
    }

    @NonNull
    public AnnoToolbarControl getToolbarControl() {
        return toolbarControl;
    }

    void attach() {
        // Observes the window sink for frames, pick state and text box events, and the UI-control
        // sink for toolbar changes, then becomes the text box callback.
        AnnoWindowSink.getInstance().observe(this);
        AnnoUIControlSink.getInstance().observe(toolbarControl);
        AnnoManager2.getInstance().setAnnoTextboxCallback(this);
    }

    void detach() {
        AnnoWindowSink.getInstance().unobserve(this);
        AnnoUIControlSink.getInstance().unobserve(toolbarControl);
        // Clears the text box callback only while it still points here, so a callback set later by
        // another instance is kept.
        if (AnnoManager2.getInstance().getAnnoTextboxCallback() == this) {
            AnnoManager2.getInstance().setAnnoTextboxCallback(null);
        }
    }

    @Override
    public void onSetAnnoWindowFrame(int confInstType, long shareSourceId, int left, int top, int right, int bottom) {
        // Each event carries its conference instance type, and one for another instance is
        // ignored; shareSourceId is only passed along, never read.
        if (confInstType != config.getConfInstType()) {
            return;
        }
        Logger2.info(TAG, "onSetAnnoWindowFrame left=%s top=%s right=%s bottom=%s", left, top, right, bottom);
        runWithRect(holder -> holder.setBounds(left, top, right, bottom));
        // The relayout is posted only after the new bounds are stored, so the layers read the new
        // rect rather than the old one.
        renderHelper.refresh();
    }

    @Override
    public void onUpdatePickStatus(int confInstType, long shareSourceId, boolean hasPicked) {
        if (confInstType == config.getConfInstType()) {
            // Kept for isToolPicked, then mirrored into the view model's edit mode and, when text
            // box events exist, into their edit-mode event.
            toolPicked = hasPicked;
            AnnoManager.getInstance().getViewModel().getEditMode().setValue(hasPicked);
            AnnoTextboxEvents textboxEvents = AnnoManager2.getInstance().getTextboxEvents();
            // No text box events means no text box is listening, and this step is skipped.
            if (textboxEvents != null) {
                textboxEvents.getEditModelEvent().setValue(hasPicked);
            }
        }
    }

    /**
     * x and y are relative to the canvas rect.
     */
    @Override
    public void onTextBoxBeginEditing(int confInstType, long shareSourceId, int x, int y) {
        AnnoTextboxEvents textboxEvents = AnnoManager2.getInstance().getTextboxEvents();
        if (confInstType == config.getConfInstType() && textboxEvents != null) {
            // The pair carries x first and y second.
            textboxEvents.getBeginEditingEvent().setValue(new Pair<>(x, y));
        }
    }

    /**
     * The core may end the editing off the main thread.
     */
    @Override
    public void onTextBoxEndEditing(int confInstType, long shareSourceId) {
        AnnoTextboxEvents textboxEvents = AnnoManager2.getInstance().getTextboxEvents();
        if (confInstType == config.getConfInstType() && textboxEvents != null) {
            textboxEvents.getEndEditingEvent().postValue(Unit.INSTANCE);
        }
    }

    @Nullable
    @Override
    public Rect getCanvasRect() {
        // Copied under the lock into a new Rect, so the rect the caller gets does not change when
        // the core later moves the window.
        Rect canvasRect = new Rect();
        runWithRect(holder -> canvasRect.set(holder.getRect()));
        // An empty rect counts as no canvas: bounds (10, 20, 10, 300) have zero width, so the
        // result is null, and getCanvasTransform then returns null too.
        return canvasRect.isEmpty() ? null : canvasRect;
    }

    @Nullable
    @Override
    public CanvasTransform getCanvasTransform() {
        Rect canvasRect = getCanvasRect();
        if (canvasRect == null) {
            return null;
        }
        // The offsets are taken from the rect at this call and are not updated if the frame moves
        // later; inset 0, zoom 1 and a free width match the one canvas unit to a pixel.
        return new CanvasTransform() {
            @Override
            public float getLeftOffset() {
                return canvasRect.left;
            }

            @Override
            public float getTopOffset() {
                return canvasRect.top;
            }

            @Override
            public float getLeftInset() {
                return 0;
            }

            @Override
            public float getTopInset() {
                return 0;
            }

            @Override
            public float getZoomFactor() {
                return 1;
            }

            @Override
            public boolean isFixedWidth() {
                return false;
            }
        };
    }

    @Nullable
    @Override
    public AnnotationProtos.AnnoTextMenuInfo getTextMenuInfo() {
        // The text menu state comes from the toolbar, which the UI-control sink updates.
        return toolbarControl.getTextMenuInfo();
    }

    @Override
    public int convertFontSize(int size) {
        // Sizes pass through unchanged because the canvas is not scaled, so size 24 stays 24.
        return size;
    }

    @Override
    public void onTextDataReady(@NonNull short[] text, @NonNull AnnotationProtos.AnnoTextDataInfo info) {
        // this.info is the instance's Info, while the parameter info of the same name holds the
        // text's data.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAnnoWindow()
                .editTextDidEndEditing(this.info.getDrawConfig().getInstanceId(), text, info);
    }

    @NonNull
    @Override
    public String toString() {
        return "CompatAnnoInst[" + config + "]";
    }

    public static final class Info {
        @NonNull
        private final AnnoDrawConfig drawConfig;
        @NonNull
        private final WindowInfo windowInfo;

        Info(@NonNull AnnoDrawConfig drawConfig, @NonNull WindowInfo windowInfo) {
            this.drawConfig = drawConfig;
            this.windowInfo = windowInfo;
        }

        @NonNull
        public AnnoDrawConfig getDrawConfig() {
            return drawConfig;
        }

        @NonNull
        public WindowInfo getWindowInfo() {
            return windowInfo;
        }
    }

    /**
     * The core's annotation window of the instance, one for each conference instance.
     */
    public static final class WindowInfo {
        /**
         * Holds the conference instance type that the constructor passed in.
         */
        private final int windowId;

        WindowInfo(int windowId) {
            this.windowId = windowId;
        }

        public int getWindowId() {
            return windowId;
        }
    }

    public static final class Views {
        @NonNull
        private final PresenterDelegate presenterDelegate;
        @NonNull
        private final AnimationDelegate animationDelegate;
        @NonNull
        private final InputDelegate inputDelegate;

        /**
         * All three delegates get the same instance and reach its rect, renderer and data through
         * it.
         */
        Views(@NonNull CompatAnnoInst annoInst) {
            presenterDelegate = new PresenterDelegate(annoInst);
            animationDelegate = new AnimationDelegate(annoInst);
            inputDelegate = new InputDelegate(annoInst);
        }

        @NonNull
        public PresenterDelegate getPresenterDelegate() {
            return presenterDelegate;
        }

        @NonNull
        public AnimationDelegate getAnimationDelegate() {
            return animationDelegate;
        }

        @NonNull
        public InputDelegate getInputDelegate() {
            return inputDelegate;
        }
    }

    /**
     * Asks the render layers to follow the instance's screen rect.
     */
    public static final class RenderHelper {
        public void refresh() {
            // Setting a value, even null, is the signal, and the event itself carries no rect.
            AnnoManager.getInstance().getViewModel().getRelayoutEvent().setValue(null);
        }
    }

    /**
     * What a save of the instance reads: shared screens and other content are no gallery picture,
     * so their picture is the session's canvas of the instance.
     */
    public static final class Data {
        @NonNull
        private final Config config;
        @NonNull
        private final CanvasInfo canvasInfo;

        /**
         * bitmapSource is the draw type chosen in the constructor, SHAER_SCREEN for shared screens
         * and OTHER otherwise.
         */
        Data(@NonNull AnnoDrawType bitmapSource, long canvasId) {
            config = new Config(bitmapSource);
            canvasInfo = new CanvasInfo(canvasId);
        }

        @NonNull
        public Config getConfig() {
            return config;
        }

        @NonNull
        public CanvasInfo getCanvasInfo() {
            return canvasInfo;
        }
    }

    public static final class Config {
        @NonNull
        private final AnnoDrawType bitmapSource;

        Config(@NonNull AnnoDrawType bitmapSource) {
            this.bitmapSource = bitmapSource;
        }

        public boolean isGallery() {
            return false;
        }

        @NonNull
        public AnnoDrawType getBitmapSource() {
            return bitmapSource;
        }
    }

    public static final class CanvasInfo {
        private final long canvasId;

        CanvasInfo(long canvasId) {
            this.canvasId = canvasId;
        }

        public long getCanvasId() {
            return canvasId;
        }
    }

    /**
     * The old whiteboard's save: asking goes through the annotation container's save (storage
     * permission first), which then writes the page.
     */
    public final class WbController {
        /**
         * Only asks for the save by setting the view model's save event; interrupted is logged and
         * not used otherwise.
         */
        public void saveWb(boolean interrupted) {
            Logger2.info(TAG, "saveWb interrupted=%s", interrupted);
            AnnoManager.getInstance().getViewModel().getSaveAnnotation().setValue(null);
        }

        /**
         * Writes the whiteboard page, its colour under the drawings, and tells the result.
         */
        public void reallySaveWb() {
            // Without a biz API or a page bitmap nothing is written and no save result is
            // reported.
            IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
            Bitmap page = bizApi == null ? null
                    : bizApi.getAnnoBitmap(data.getCanvasInfo().getCanvasId(), AnnoDrawType.OLD_WB);
            if (page == null) {
                return;
            }
            // copy with mutable true gives a new writable ARGB_8888 bitmap, so drawing onto it
            // leaves the page that was returned unchanged.
            Bitmap bitmap = page.copy(Bitmap.Config.ARGB_8888, true);
            // The presenter draws the annotations over the page, so the file holds the page colour
            // under the drawings.
            views.getPresenterDelegate().drawContent(new Canvas(bitmap));
            // An empty record path counts as a failed save, and no file is written.
            String dir = bizApi.getRecordPath();
            // The file is named OLD_WB_ followed by the current milliseconds and .png, written at
            // quality 100.
            boolean saved = !dir.isEmpty() && BitmapFileUtil.saveBitmap(bitmap,
                    new File(dir, AnnoDrawType.OLD_WB.name() + "_" + System.currentTimeMillis() + ".png").getPath(), 100);
            // A result is reported for both a write that succeeded and one that failed.
            AnnoManager.getInstance().getViewModel().getSaveResult().setValue(
                    saved ? AnnoSaveResultType.SAVE_SUCCESS : AnnoSaveResultType.SAVE_FAIL);
        }
    }
}
