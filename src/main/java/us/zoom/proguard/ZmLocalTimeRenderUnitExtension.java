package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.TextClock;

import androidx.annotation.NonNull;

/**
 * The local time shown at the top of a video unit, MARGIN_PX (or more, see updateTopMargin) below the
 * unit's top edge.
 */
public class ZmLocalTimeRenderUnitExtension extends RenderUnitExtensionBase {
    public static final int MARGIN_PX = 8;

    private int mTopMargin = MARGIN_PX;

    public ZmLocalTimeRenderUnitExtension() {
        super();
    }

    public ZmLocalTimeRenderUnitExtension(@NonNull Provider builder) {
        super(builder);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        return new TextClock(context);
    }

    public int getTopMargin() {
        return mTopMargin;
    }

    /** Keeps the time margin px below the unit's top edge. */
    public void updateTopMargin(int margin) {
        mTopMargin = margin;
        if (mView != null) {
            mView.setPadding(MARGIN_PX, margin, MARGIN_PX, 0);
        }
    }

    @Override
    protected void onViewUpdated(@NonNull View view) {
        view.setPadding(MARGIN_PX, mTopMargin, MARGIN_PX, 0);
    }
}
