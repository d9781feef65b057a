/*
 * A Kotlin Function0 that, when invoked, returns one of two lazy values from the stored
 * PhonePBXVoiceMailListView, chosen by classId.
 */
package us.zoom.zphone.zpbx.ui;

import kotlin.jvm.functions.Function0;

public final class VoiceMailListFunction implements Function0 {
    public final int classId;
    @Override
    public final Object invoke() {
        // classId 0 selects the first value; any other number selects the second.
        switch (classId) {
            case 0:
                return PhonePBXVoiceMailListView.provideFirstLazyValue(this.voiceMailListView);
            default:
                return PhonePBXVoiceMailListView.provideSecondLazyValue(this.voiceMailListView);
        }
    }

    public final PhonePBXVoiceMailListView voiceMailListView;

    public VoiceMailListFunction(PhonePBXVoiceMailListView phonePBXVoiceMailListView, int i) {
        this.classId = i;
        this.voiceMailListView = phonePBXVoiceMailListView;
    }
}
