/*
 * Checks the speaking-language controller against a dynamic proxy of the caption API. The proxy
 * offers codes 3 and 7 with names, reports 3 as selected and records each argument passed to
 * setSpeakingLanguage. The proxy is both passed to the controller and installed globally through
 * CaptionApiProvider. After each test it is removed again.
 */
package us.zoom.component.features.captions.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.CaptionApi;
import us.zoom.proguard.CaptionApiProvider;
import us.zoom.proguard.CaptionDispatcher;
import us.zoom.proguard.LanguageOption;

/** The speaking language page lists the meeting's languages and sets the one chosen in the meeting. */
@RunWith(RobolectricTestRunner.class)
public class ZmSetCaptionLanguageControllerTest {

    /**
     * Runs after every test, including a failed one, because the provider's static setting would
     * otherwise outlive this class.
     */
    @After
    public void detachTheCaptionApi() {
        CaptionApiProvider.setCaptionApi(null);
    }

    @Test
    public void chosenSpeakingLanguageIsSetInTheMeeting() {
        // A meeting spoken in English (3) that also offers Spanish (7); it records the speaking language set.
        List<Object> set = new ArrayList<>();
        CaptionApi meeting = (CaptionApi) Proxy.newProxyInstance(CaptionApi.class.getClassLoader(),
                new Class<?>[] {CaptionApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSpeakingLanguages":
                            return new int[] {3, 7};
                        case "getLanguageName":
                            // Only 3 maps to English; every other code, including 7, is named
                            // Spanish.
                            return ((Integer) args[0]) == 3 ? "English" : "Spanish";
                        case "isLanguageAvailable":
                            return true;
                        // Reporting 3 as selected is why the expected options mark English true
                        // and Spanish false.
                        case "getSelectedSpeakingLanguage":
                            return 3;
                        case "setSpeakingLanguage":
                            set.add(args[0]);
                            return null;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        CaptionApiProvider.setCaptionApi(meeting);
        ZmSetCaptionLanguageController controller =
                new ZmSetCaptionLanguageController(RuntimeEnvironment.getApplication(), meeting, new CaptionDispatcher());
        controller.ensurePrepared();
        shadowOf(Looper.getMainLooper()).idle();
        List<LanguageOption> languages = controller.getStateFlow().getValue().getLanguages();
        // The options follow the order of getSpeakingLanguages, and only the selected code is
        // flagged true.
        assertEquals(List.of(new LanguageOption(3, "English", true), new LanguageOption(7, "Spanish", false)), languages);

        // Selecting alone must not call setSpeakingLanguage. If it did, the list would end as [7,
        // 7] and the last assertion would fail.
        controller.selectLanguage(7);
        shadowOf(Looper.getMainLooper()).idle();
        controller.saveSelectedLanguage();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(7), set);
    }
}
