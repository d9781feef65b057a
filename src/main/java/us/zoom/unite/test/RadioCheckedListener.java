/*
 * Routes radio-group checks to one of two static handlers. id 0 sends the target, cast to the
 * init-URL dialog binding, to the test fragment's handler; any other id casts it to the
 * call-forward time-limit fragment. A target of the wrong type fails with ClassCastException only
 * when a check event arrives.
 */
package us.zoom.unite.test;

import android.widget.RadioGroup;

import us.zoom.videomeetings.databinding.UnifyWebviewTestSetupInitUrlDialogBinding;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallFowardTimeLimitFragment;

// Shared listener; id selects which handler receives the event.
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int id;
    public final Object target;

    /**
     * The arguments come in the order target then id, the reverse of the field declarations.
     */
    public RadioCheckedListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int id = this.id;
        Object target = this.target;
        switch (id) {
            case 0:
                UnifyWebViewTestFragment.onInitUrlCheckedChanged((UnifyWebviewTestSetupInitUrlDialogBinding) target, radioGroup, checkedId);
                return;
            default:
                PhoneSettingCallFowardTimeLimitFragment.onTimeLimitCheckedChanged((PhoneSettingCallFowardTimeLimitFragment) target, radioGroup, checkedId);
                return;
        }
    }
}
