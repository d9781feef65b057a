package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.common.render.views.ZmAbsRenderView;

/**
 * An extension of a render unit: a view laid over the unit's area (in the render view's parent), shown
 * while allowShowExtension() holds. Subclasses say which user (or share) they show and react to the
 * unit's render operations. The provider makes the view.
 */
public abstract class RenderUnitExtensionBase {

    /** Makes the view of an extension. */
    public interface Provider {
        @NonNull
        View createView(@NonNull Context context, @NonNull RenderUnitExtensionBase extension);
    }

    @Nullable
    protected RenderUnit mHostUnit;
    @NonNull
    protected final Provider mProvider;
    @Nullable
    protected View mView;
    /** The group holding this extension; its view is then the container of this one's. */
    @Nullable
    RenderUnitExtensionBase mGroup;

    protected RenderUnitExtensionBase() {
        this(new DefaultRenderUnitExtensionProvider());
    }

    protected RenderUnitExtensionBase(@NonNull Provider provider) {
        mProvider = provider;
    }

    public boolean allowShowExtension() {
        return true;
    }

    /** The user the extension shows, or null when the host shows no user. */
    @Nullable
    public ConfUserInfo getSubscribedUser() {
        return null;
    }

    /** The view the default provider gives this extension. */
    @NonNull
    public View onCreateView(@NonNull Context context) {
        return new FrameLayout(context);
    }

    public void doRenderOperations(@NonNull List<RenderUnitOperation> operations) {
        refresh();
    }

    void attach(@NonNull RenderUnit host) {
        mHostUnit = host;
        refresh();
    }

    void detach() {
        removeView();
        mHostUnit = null;
    }

    /** Shows, places or hides the view after a change of the host. */
    public void refresh() {
        if (mHostUnit == null || !mHostUnit.isInitialized() || !allowShowExtension()) {
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
            return;
        }
        ViewGroup container = getContainer();
        if (container == null) {
            return;
        }
        if (mView == null) {
            mView = mProvider.createView(container.getContext(), this);
        }
        if (mView.getParent() != container) {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            container.addView(mView, createLayoutParams());
        } else {
            int index = container.indexOfChild(mView);
            container.removeView(mView);
            container.addView(mView, index, createLayoutParams());
        }
        mView.setVisibility(View.VISIBLE);
        onViewUpdated(mView);
    }

    /** Called after each refresh that shows the view. */
    protected void onViewUpdated(@NonNull View view) {
    }

    void removeView() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    @Nullable
    private ViewGroup getContainer() {
        if (mGroup != null) {
            return mGroup.mView instanceof ViewGroup ? (ViewGroup) mGroup.mView : null;
        }
        if (mHostUnit == null) {
            return null;
        }
        ZmAbsRenderView renderView = mHostUnit.getAttachedView();
        ViewParent parent = renderView == null ? null : renderView.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /** In a group: the group's layout decides; else the unit's area over the render view. */
    @NonNull
    protected ViewGroup.LayoutParams createLayoutParams() {
        if (mGroup != null || mHostUnit == null) {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RenderArea area = mHostUnit.getRenderUnitArea();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(area.getWidth(), area.getHeight());
        ZmAbsRenderView renderView = mHostUnit.getAttachedView();
        params.leftMargin = (renderView == null ? 0 : renderView.getLeft()) + area.getLeft();
        params.topMargin = (renderView == null ? 0 : renderView.getTop()) + area.getTop();
        return params;
    }
}
