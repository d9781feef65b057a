/*
 * Presents a buddy row in a summary form. Extended info is switched off and the shown name is
 * always the default display name. The accessibility description is assembled from whichever parts
 * of the row are currently visible.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.StringUtils;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.MessengerInstance;

public class MessageSummaryView extends BuddyItemView {

    public MessageSummaryView(Context context, AttributeSet attrs,
                              @NonNull NavContext navContext, @NonNull MessengerInstance inst) {
        super(context, attrs, navContext, inst);
    }

    public MessageSummaryView(@Nullable Context context,
                              @NonNull NavContext navContext, @NonNull MessengerInstance inst) {
        super(context, navContext, inst);
    }

    @Override
    public boolean isExtendedInfoEnabled() {
        return false;
    }

    @Override
    public String getDisplayScreenName() {
        return getDefaultDisplayName();
    }

    @Override
    @NonNull
    public String getDescription(){
        // Joins three parts with no separator: the default name when non-empty, then the status
        // view's content description and the custom message text, each only when that view is
        // visible. For example, a name "Ann" with a visible status described as "Away" and a
        // hidden custom message gives "AnnAway".
        StringBuilder description = new StringBuilder();
        String screenName = getDefaultDisplayName();
        if (!StringUtils.isEmpty(screenName)) {
            description.append(screenName);
        }
        if(statusView != null && statusView.getVisibility() == VISIBLE){
            description.append(statusView.getContentDescription());
        }
        if(customMessageView != null && customMessageView.getVisibility() == VISIBLE){
            description.append(customMessageView.getText().toString());
        }
        return description.toString();
    }
}
