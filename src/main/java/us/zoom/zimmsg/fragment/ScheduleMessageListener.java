package us.zoom.zimmsg.fragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.ChatLogHelper;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsStandaloneActivity;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment;

/**
 * Handles scheduling from the chat input: it shows the date/time picker and can open the drafts
 * schedule tab.
 */
class ScheduleMessageListener implements ZmIMChatInputFragment.ScheduleCompleteCallback {
    final ZmIMChatInputFragment fragment;

    public static void runOpenScheduleTab(ScheduleMessageListener listener) {
        listener.openScheduleTab();
    }

    public ScheduleMessageListener(ZmIMChatInputFragment zmIMChatInputFragment) {
        this.fragment = zmIMChatInputFragment;
    }

    /**
     * The input panel is hidden first. On tablets the schedule tab is opened through an event-bus
     * post; on other devices a standalone drafts activity is started.
     */
    private void openScheduleTab() {
        this.fragment.hideInputPanel();
        if (ZmDeviceUtils.isTabletNew()) {
            ZmEventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB));
        } else {
            // requireActivity throws if the fragment is detached.
            IMDraftsStandaloneActivity.showAsScheduleTab(this.fragment.requireActivity());
        }
    }

    @Override // us.zoom.zimmsg.fragment.ZmIMChatInputFragment.ScheduleCompleteCallback
    public void onScheduleRequested() {
        // The text is kept as the chat's draft being written before the picker is shown (Cancel leaves it so, Save
        // schedules it); the picker starts at the draft's send time.
        String draftId = this.fragment.saveDraftMessage(true);
        MMScheduledMessageDateTimePickerFragment mMScheduledMessageDateTimePickerFragment = new MMScheduledMessageDateTimePickerFragment();
        mMScheduledMessageDateTimePickerFragment.setDraftId(draftId);
        // Once the core took the draft with its send time, the box empties and the scheduled messages show.
        mMScheduledMessageDateTimePickerFragment.setOnScheduleListener((scheduledDraftId, scheduledTime) -> {
            this.fragment.clearInput();
            runOpenScheduleTab(this);
        });
        // requireActivity throws if the fragment is detached when scheduling is requested.
        mMScheduledMessageDateTimePickerFragment.show(this.fragment.getMessengerInst(), this.fragment.requireActivity().getSupportFragmentManager(), "MMChatInputFragment", true);
        ChatLogHelper.logSchedulePickerShown(this.fragment.getMessengerInst(), ZmIMChatInputFragment.getScheduleLogSessionId(this.fragment));
    }
}
