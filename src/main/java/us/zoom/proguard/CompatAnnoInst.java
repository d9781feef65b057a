package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.belrozo.zm2d.Zm2DRenderImplement;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.component.sdk.annotatesdk.sink.AnnoUIControlSink;
import us.zoom.component.sdk.annotatesdk.sink.AnnoWindowSink;
import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbarControl;

/**
 * One annotation instance: what it draws on, its window, its three render layers, its renderer
 * and its screen rect. The core sets the window frame and the picked-tool state through
 * AnnoWindowSink for the instance's conference instance, and drives its toolbar through AnnoUIControlSink.
 */
public class CompatAnnoInst implements AnnoWindowObserver {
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

    private boolean toolPicked;

    public CompatAnnoInst(@NonNull AnnoInstConfig config) {
        this.config = config;
        this.toolbarControl = new AnnoToolbarControl(config.getConfInstType());
        AnnoBizType bizType = config.getBizType();
        AnnoDrawType drawType = bizType == AnnoBizType.SHARE_SCREEN ? AnnoDrawType.SHAER_SCREEN : AnnoDrawType.OTHER;
        this.info = new Info(
                new AnnoDrawConfig(drawType, true, 0L, AnnoDrawConfig.AnnoPlatform.CLINET,
                        bizType.name(), "", 0),
                new WindowInfo(config.getConfInstType()));
        this.views = new Views(this);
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
        synchronized (rectHolder) {
            action.accept(rectHolder);
        }
    }

    public boolean isToolPicked() {
        return toolPicked;
    }

    @NonNull
    public AnnoToolbarControl getToolbarControl() {
        return toolbarControl;
    }

    void attach() {
        AnnoWindowSink.getInstance().observe(this);
        AnnoUIControlSink.getInstance().observe(toolbarControl);
    }

    void detach() {
        AnnoWindowSink.getInstance().unobserve(this);
        AnnoUIControlSink.getInstance().unobserve(toolbarControl);
    }

    @Override
    public void onSetAnnoWindowFrame(int confInstType, long shareSourceId, int left, int top, int right, int bottom) {
        if (confInstType != config.getConfInstType()) {
            return;
        }
        Logger2.info(TAG, "onSetAnnoWindowFrame left=%s top=%s right=%s bottom=%s", left, top, right, bottom);
        runWithRect(holder -> holder.setBounds(left, top, right, bottom));
        renderHelper.refresh();
    }

    @Override
    public void onUpdatePickStatus(int confInstType, long shareSourceId, boolean hasPicked) {
        if (confInstType == config.getConfInstType()) {
            toolPicked = hasPicked;
        }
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
            AnnoManager.getInstance().getViewModel().getRelayoutEvent().setValue(null);
        }
    }
}
