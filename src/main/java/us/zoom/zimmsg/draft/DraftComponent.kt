/*
 * Builds the drafts repository, the drafts sort source and the scheduled message repository for
 * one messenger instance and keeps them together. getInstance caches one component per instance in
 * a map guarded by its own lock, so all callers for the same instance share the same three
 * objects.
 */
package us.zoom.zimmsg.draft

import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.DraftsSortSource
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ScheduledMessageRepository

/** The drafts pages' repositories of one messenger, made once per messenger. */
class DraftComponent private constructor(inst: MessengerInstance) {
    private val draftsRepository = DraftsRepository(inst)
    private val sortSource = DraftsSortSource(inst)
    private val scheduleRepository = ScheduledMessageRepository(inst)

    fun getDraftsRepository(): DraftsRepository = draftsRepository

    fun getSortSource(): DraftsSortSource = sortSource

    fun getScheduleRepository(): ScheduledMessageRepository = scheduleRepository

    companion object {
        private val components = HashMap<MessengerInstance, DraftComponent>()

        @JvmStatic
        fun getInstance(inst: MessengerInstance): DraftComponent = synchronized(components) {
            // Nothing here removes an entry, so a component stays cached once it is made.
            components.getOrPut(inst) { DraftComponent(inst) }
        }
    }
}
