/*
 * Checks that the view model holds on to a highlight request for a reminder not yet in its list,
 * and emits it once repository data containing that reminder arrives. The repository is built
 * directly and fed serialized reminder data through its update callback. The test polls the main
 * looper until the view model's reminders fill. Every highlight value is recorded, and the
 * assertions ignore nulls.
 */
package us.zoom.zimmsg.teamchat.reminders.reactive

import android.os.Looper
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.ReminderHighlightInfo

/**
 * A reminder asked to be pointed out before the list has it is pointed out once the core's reminders
 * (through the repository) bring it.
 */
@RunWith(RobolectricTestRunner::class)
class ReactiveReminderViewModelTest {

    @Test
    fun pendingHighlightAppliesWhenReminderArrives() {
        val repository = ReactiveReminderRepository(0L)
        val viewModel = ReactiveReminderViewModel(repository)
        val seen = mutableListOf<ReminderHighlightInfo?>()
        viewModel.highlight.observeForever { seen.add(it) }

        viewModel.highlightReminder("session-1", 42L)
        // Nothing non-null has been emitted yet, because the list does not contain session-1 at
        // time 42.
        assertEquals(listOf<ReminderHighlightInfo?>(), seen.filterNotNull())

        val reminder = IMProtos.ReminderInfo.newBuilder().setSession("session-1").setSvrTime(42L).build()
        repository.onReminderDataUpdated(IMProtos.ReminderInfoList.newBuilder().addReminderInfo(reminder).build().toByteArray())
        val end = System.currentTimeMillis() + 5000
        while (viewModel.reminders.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf(ReminderHighlightInfo("session-1", 42L)), seen.filterNotNull())
    }
}
