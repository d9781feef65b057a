package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

/**
 * The name tag of a video unit: the screen name of the user the unit shows.
 */
public class ZmNameTagRenderUnitExtension extends RenderUnitExtensionBase {
    public ZmNameTagRenderUnitExtension() {
        super();
    }

    public ZmNameTagRenderUnitExtension(@NonNull Provider builder) {
        super(builder);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        return textView;
    }

    @Override
    protected void onViewUpdated(@NonNull View view) {
        String name = getScreenName(getSubscribedUser());
        if (view instanceof TextView) {
            ((TextView) view).setText(name);
        }
        view.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The screen name of user in its conference's user list, or null when it is not there. */
    @Nullable
    static String getScreenName(@Nullable ConfUserInfo user) {
        if (user == null) {
            return null;
        }
        CmmUser cmmUser = ConfContext2.getInstance().getUserList(user.getConfInstInfo().getConfInstType())
                .getUserById(user.getUserID());
        return cmmUser == null ? null : cmmUser.getScreenName();
    }
}
