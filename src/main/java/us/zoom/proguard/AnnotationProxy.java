package us.zoom.proguard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.ZmAnnotationMgr;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.feature.annotate.containerview.AnnoContainerView;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;

/**
 * An SDK share view's annotation over the meeting's annotation layer: the annotation instance of conference instance 0
 * (the one BaseAnnotateView's shutdown clears through ZmAnnotationMgr), drawn in an annotation container laid over the view.
 */
public class AnnotationProxy {
    private static final AnnoInstConfig CONFIG = new AnnoInstConfig(0, AnnoBizType.SHARE_SCREEN);

    @NonNull
    private final FragmentActivity activity;
    @Nullable
    private ViewGroup shareView;
    @Nullable
    private AnnoContainerView container;

    private final AnnotationHandle handle = new AnnotationHandle() {
        @Override
        public void onAnnotateStartedUp(boolean isZoomToolBarShow, long handle) {
            IAnnoBizApi api = AnnoManager.getInstance().getBizApi();
            if (api != null) {
                api.openAnnotation(activity, false);
            }
        }

        @Override
        public void onAnnotateShutDown() {
            IAnnoBizApi api = AnnoManager.getInstance().getBizApi();
            if (api != null) {
                api.closeAnnotation(activity);
            }
        }

        @Override
        public void startEdit() {
            IAnnoBizApi api = AnnoManager.getInstance().getBizApi();
            if (api != null) {
                api.openAnnotation(activity, true);
            }
        }

        @Override
        public void stopEdit() {
            onAnnotateShutDown();
        }

        @Override
        public void onLayoutChanged() {
            refresh();
        }
    };

    public AnnotationProxy(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** The share view the annotation is laid over. */
    public void attach(@NonNull ViewGroup shareView) {
        this.shareView = shareView;
    }

    @NonNull
    public AnnotationHandle getAnnotationHandle() {
        return handle;
    }

    /** Makes the annotation instance unless it is already the current one, and puts its container over the share view. */
    public void prepare() {
        CompatAnnoManager manager = CompatAnnoManager.getInstance();
        if (!manager.isMatching(CONFIG)) {
            manager.register(CONFIG.getConfInstType(), CONFIG.getBizType());
        }
        IAnnoBizApi api = AnnoManager.getInstance().getBizApi();
        if (api == null || shareView == null) {
            return;
        }
        if (container == null) {
            container = new AnnoContainerView(activity);
            container.bindLifecycleOwner(activity);
            shareView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        api.bindActivity(activity);
        api.attachView(container);
    }

    /** The annotation follows the share view's place and size. */
    public void refresh() {
        IAnnoBizApi api = AnnoManager.getInstance().getBizApi();
        if (api != null && shareView != null) {
            api.setDisplayArea(new int[] {0, 0, shareView.getWidth(), shareView.getHeight()});
        }
    }

    public void release() {
        ZmAnnotationMgr.clearInstance(CONFIG.getConfInstType());
        if (container != null && shareView != null) {
            shareView.removeView(container);
        }
        container = null;
    }
}
