package us.zoom.proguard;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.uicommon.activity.ZMActivity;

/** Content views of the meeting's alert dialogs, and the meeting screen a view belongs to. */
public class AlertDialogUtils {

    /**
     * A disclaimer body: the disclaimer text, whose links open in the browser when tapped, and under it the
     * account's description when it has one.
     */
    @NonNull
    public static View createDisclaimerView(@NonNull ZMActivity activity, @Nullable String text,
            @Nullable String description) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView disclaimer = new TextView(activity);
        disclaimer.setText(TextLinkUtil.fromHtml(activity, text,
                (widget, url, linkText) -> UrlOpener.openUrl(activity, url, linkText), 0));
        disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        content.addView(disclaimer);
        if (!StringUtils.isEmpty(description)) {
            TextView descriptionView = new TextView(activity);
            descriptionView.setText(description);
            content.addView(descriptionView);
        }
        return content;
    }

    /**
     * Fills {@code textView} with the message {@code messageRes} (formatted with {@code deviceName}) with its links live;
     * a link opens in the app's browser page under {@code title}.
     */
    public static void setupMessageWithLink(@NonNull ZMActivity activity, @NonNull TextView textView, @StringRes int messageRes,
            @Nullable String title, @Nullable String deviceName) {
        String message = activity.getString(messageRes, deviceName);
        textView.setText(TextLinkUtil.fromHtml(activity, message,
                (widget, url, linkText) -> UrlOpener.openUrl(activity, url, title), 0));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The meeting screen a view is shown in; null when it is not in a ZMActivity. */
    @Nullable
    public static ZMActivity findActivity(@Nullable View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ZMActivity) {
                return (ZMActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
