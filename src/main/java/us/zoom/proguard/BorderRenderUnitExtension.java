/*
 * The base class builds the unit's view through onCreateView and refreshes it through
 * onViewUpdated; here the refresh only toggles the border's visibility.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.component.businessline.meeting.render.extension.ZmVideoBorderView;

/**
 * The border drawn around a unit's area (ZmVideoBorderView), shown while the unit shows a user.
 */
public class BorderRenderUnitExtension extends RenderUnitExtensionBase {
    public BorderRenderUnitExtension() {
        super();
    }

    public BorderRenderUnitExtension(@NonNull Provider builder) {
        super(builder);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        return new ZmVideoBorderView(context);
    }

    @Override
    protected void onViewUpdated(@NonNull View view) {
        // GONE rather than INVISIBLE, so a unit with no subscribed user keeps no border in its
        // layout.
        view.setVisibility(getSubscribedUser() != null ? View.VISIBLE : View.GONE);
    }
}
