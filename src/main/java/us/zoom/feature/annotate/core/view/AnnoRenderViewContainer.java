/*
 * FrameLayout that stacks the three annotation layers, presenter content at the bottom, animation
 * in the middle and input on top, and drives them from four view-model events. observeAnnoState
 * must be called with a lifecycle owner before any relayout, draw, start or stop event reaches the
 * layers, and each event is applied to the layers in bottom-to-top order. It also tracks its own
 * bounds: while no annotation instance exists they are cached, and when a matching annotation
 * starts they are pushed into the instance's rectangle and, for the OLD_WB type, into its window
 * size.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.proguard.AnnoInstConfig;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.AnnoRectHolder;
import us.zoom.proguard.AnnoViewModel;
import us.zoom.proguard.AnnoSessionApi;
import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.proguard.Logger2;

public class AnnoRenderViewContainer extends FrameLayout {
    private static final String TAG = "AnnoCoreViewContainer";
    @Nullable
    private AnnoAnimationView animationView;
    @Nullable
    private AnnoInputView inputView;
    @Nullable
    private AnnoPresenterContentView presenterContentView;

    /**
     * Bounds cached from layouts that happen while no instance exists; reset to empty when a
     * matching annotation stops.
     */
    @NonNull
    private final Rect screenRect = new Rect();

    @Nullable
    public CompatAnnoInst getCompatAnnoInst() {
        return CompatAnnoManager.getInstance().getCompatAnnoInst();
    }

    public AnnoRenderViewContainer(@NonNull Context context) {
        this(context, null);
    }

    public AnnoRenderViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Static entry points let ContainerObserver reach the private handlers below.
     */
    public static void onLayoutRequested(AnnoRenderViewContainer container, Void unused) {
        container.relayoutViews(unused);
    }

    public static void onDrawEvent(AnnoRenderViewContainer container, Canvas canvas) {
        container.drawViews(canvas);
    }

    public static void onAnnoStartEvent(AnnoRenderViewContainer container, AnnoInstConfig model) {
        container.startAnno(model);
    }

    public static void onAnnoStopEvent(AnnoRenderViewContainer container, AnnoInstConfig model) {
        container.stopAnno(model);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        CompatAnnoInst instance = getCompatAnnoInst();
        //判断位置是否有变化
        if (changed) {
            Logger2.error(TAG, "onLayout left=%s top=%s right=%s bottom=%s annoInst=%s", left,
                top, right, bottom, instance);
        }
        if (instance != null) {
            updateScreenRect(changed, left, top, right, bottom);
        } else {
            // Cached so startAnno can apply these bounds once an instance exists; while an
            // instance is present the cache is left unchanged.
            screenRect.set(left, top, right, bottom);
        }
    }

    /**
     * 初始化 view
     *
     * @param context
     */
    private void initViews(@NonNull Context context) {
        // -1 is MATCH_PARENT, so each layer fills the container; later children are drawn above
        // and get touches first, which is why the input layer is added last.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        addView(presenterContentView = new AnnoPresenterContentView(context), layoutParams);
        addView(animationView = new AnnoAnimationView(context), layoutParams);
        addView(inputView = new AnnoInputView(context), layoutParams);
    }

    public void observeAnnoState(@NonNull LifecycleOwner owner) {
        AnnoManager manager = AnnoManager.getInstance();
        AnnoViewModel model = manager.getViewModel();
        // The codes given to ContainerObserver must match its switch: 0 relayout, 1 draw, 2 start,
        // 3 stop. With a null view model nothing is observed and the layers never receive these
        // events.
        if (model != null) {
            //传递 owner 下
            model.attach(owner);
            //relayout 事件
            model.getRelayoutEvent().observe(owner, new ContainerObserver(this,0));
            //渲染事件
            model.getDrawEvent().observe(owner, new ContainerObserver(this,1));
            //开启注释事件
            model.getStartEvent().observe(owner, new ContainerObserver(this,2));
            //结束注释事件
            model.getStopEvent().observe(owner, new ContainerObserver(this,3));
        }
    }

    private void relayoutViews(Void unused) {
        if (presenterContentView != null) {
            presenterContentView.updateLayoutParams();
        }
        if (animationView != null) {
            animationView.updateLayoutParams();
        }
        if (inputView != null) {
            inputView.updateLayoutParams();
        }
    }

    private void drawViews(Canvas canvas) {
        if (presenterContentView != null) {
            presenterContentView.drawContent(canvas);
        }
        if (animationView != null) {
            animationView.drawContent(canvas);
        }
        if (inputView != null) {
            inputView.drawContent(canvas);
        }
    }

    private void startAnno(AnnoInstConfig model) {
        // A config that does not match the current instance is ignored, here and in stopAnno.
        if (CompatAnnoManager.getInstance().isMatching(model)) {
            //如果已保存 screenRect，则先应用它
            if (screenRect.width() > 0 && screenRect.height() > 0) {
                // changed is passed as true so the cached bounds are always applied; for example,
                // an earlier layout at 0, 0, 1080, 1920 with no instance leads to
                // updateScreenRect(true, 0, 0, 1080, 1920) before the layers start.
                updateScreenRect(true, screenRect.left, screenRect.top, screenRect.right, screenRect.bottom);
            }
            if (presenterContentView != null) {
                presenterContentView.onAnnoStart(model);
            }
            if (animationView != null) {
                animationView.onAnnoStart(model);
            }
            if (inputView != null) {
                inputView.onAnnoStart(model);
            }
        }
    }

    private void stopAnno(AnnoInstConfig model) {
        if (CompatAnnoManager.getInstance().isMatching(model)) {
            // Clearing the cache means bounds seen before this stop are never applied to the next
            // start.
            screenRect.set(0, 0, 0, 0);
            if (presenterContentView != null) {
                presenterContentView.onAnnoStop(model);
            }
            if (animationView != null) {
                animationView.onAnnoStop(model);
            }
            if (inputView != null) {
                inputView.onAnnoStop(model);
            }
        }
    }

    /**
     * 更新屏幕矩形与窗口大小
     *
     * @param changed
     * @param x       left of this container
     * @param y       top of this container
     * @param width   right of this container
     * @param height  bottom of this container
     */
    private void updateScreenRect(boolean changed, int x, int y, int width, int height) {
        CompatAnnoInst annoInst = getCompatAnnoInst();
        Logger2.error(TAG, "upadteScreenRectAndWndSize left=%s top=%s right=%s bottom=%s annoInst=%s", x, y, width, height, annoInst);
        if (annoInst != null) {
            //如果为白板，则直接改变白板原始尺寸
            if (annoInst.getInfo().getDrawConfig().getDrawType() == AnnoDrawType.OLD_WB) {
                //如果有变化，更新窗口大小
                if (changed) {
                    int windowId = annoInst.getInfo().getWindowInfo().getWindowId();
                    long instanceId = annoInst.getInfo().getDrawConfig().getInstanceId();
                    // x, y, width and height carry left, top, right and bottom, so the size is a
                    // difference: left 0, top 100, right 1080, bottom 1900 gives a 1080 by 1800
                    // window.
                    int newWindowWidth = width - x;
                    int newWindowHeight = height - y;
                    AnnoSessionApi windowSizer = AnnoManager.getInstance().getWindowSizer();
                    // With no window sizer the resize is skipped, but the rectangle is still
                    // applied below.
                    if (windowSizer != null) {
                        windowSizer.setWindow(windowId, instanceId, newWindowWidth, newWindowHeight);
                    }
                }
            }
            // runWithRect hands the instance's rect holder to applyScreenRect, which decides
            // whether the bounds are written.
            annoInst.runWithRect(rectHolder -> applyScreenRect(changed, x, y, width, height, annoInst, rectHolder));
        }
    }

    private static void applyScreenRect(boolean changed, int x, int y, int width, int height, CompatAnnoInst annoInst, AnnoRectHolder rectHolder) {
        // Bounds are written when the layout changed or when the held rect still has zero width or
        // height, so the first layout fills an empty rect even if changed is false.
        if (changed || rectHolder.getRect().width() == 0 || rectHolder.getRect().height() == 0) {
            rectHolder.setBounds(x, y, width, height);
            //非共享屏幕时刷新渲染
            if (annoInst.getInfo().getDrawConfig().getDrawType() != AnnoDrawType.SHAER_SCREEN) {
                annoInst.getRenderHelper().refresh();
            }
        }
    }
}
