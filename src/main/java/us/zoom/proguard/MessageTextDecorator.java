package us.zoom.proguard;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Makes a previewed message's web addresses tappable links, as the message shows them in its chat. */
public final class MessageTextDecorator {
    private MessageTextDecorator() {
    }

    public static void apply(@Nullable MessengerInstance inst, @NonNull TextView textView) {
        if (Linkify.addLinks(textView, Linkify.WEB_URLS)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
