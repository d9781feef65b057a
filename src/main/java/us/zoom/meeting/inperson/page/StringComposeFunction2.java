/*
 * Captures a string and a selector so four Compose calls of the shape (String, Composer, int) can
 * share one Function2 class. invoke casts the Composer, unboxes the int and forwards them with the
 * string to the chosen method.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StringComposeFunction2 implements Function2 {
    public final int index;
    public final String text;

    public StringComposeFunction2(String str, int id) {
        index = id;
        text = str;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        int i = index;
        Composer composer1 = (Composer) composer;
        // A null second argument makes this unboxing throw before any branch runs.
        int intValue1 = (Integer) intValue;
        String str = text;
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.credentialsSummary(str, composer1, intValue1);
            case 1:
                return ZmPersonalMeetingPage.createTitleImageLegacy(str, composer1, intValue1);
            case 2:
                return ZmPersonalMeetingPage.presentationThumbnailPlaceholder(str, composer1, intValue1);
            // Indices outside 0 to 2 reach toggleSwitchLayer.
            default:
                return ZmPersonalMeetingPage.toggleSwitchLayer(str, composer1, intValue1);
        }
    }
}
