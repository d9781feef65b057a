/*
 * Records page timing for one flow, where each Page holds Steps with millisecond start and end
 * times plus a context string. The flow's live calls act only on the most recent page, and only
 * when its id matches. Of these, only startStep can open a new page. recordPage adds a finished
 * page built from a PageTrackManager.PageRecord instead.
 */
package us.zoom.uicommon.track

import us.zoom.ktx.addAndReturn
import us.zoom.proguard.FragmentPageTracker

class ZmPageFlow(
    val flowId: String,
    val flowName: String
) {
    class Page(
        val pageId: String
    ) {
        private val steps = ArrayList<Step>()

        fun addStep(step: Step) {
            steps.add(step)
        }

        fun endStep(step: Step) {
            // Step has no equals override, so this matches only the same instance that was added.
            if (steps.contains(step)) {
                step.markEnded()
            }
        }

        fun startStep(step: Step) {
            // Duplicates are kept, and the step gets the current time only if it has no start time
            // yet.
            steps.addAndReturn(step).markStarted()
        }

        fun setStepAttribute(step: PageStep, key: String, value: String) {
            // Only the first step with this stage is changed, and a stage with no step is ignored.
            steps.firstOrNull { it.stage == step }
                ?.addContext(key, value)
        }

        fun finishStep(step: PageStep, ctxInfo: String? = null) {
            // The context is appended before ending, and a repeated finish keeps the first
            // endTime.
            steps.firstOrNull { it.stage == step }?.let {
                if (ctxInfo != null) {
                    it.appendCtxInfo(ctxInfo)
                }
                it.markEnded()
            }
        }

        override fun toString(): String {
            return "Page($pageId), stepList=${steps.joinToString("\n", "    ")})"
        }
    }

    enum class PageStep {
        CREATE,
        DATA,
        DRAW,
        USER_OPERATION
    }

    class Step(val stage: PageStep, val stepName: String = stage.name) {
        private var startTime = 0L
        private var endTime = 0L
        private var ctxInfo = ""
        /**
         * Until markEnded runs, endTime stays 0, so a step started at 1000 reports -1000.
         */
        val duration: Long
            get() = endTime - startTime

        fun addContext(key: String, value: String) {
            // Pairs are joined with semicolons, so adding a=1 and then b=2 gives a=1;b=2.
            if (ctxInfo.isNotEmpty()) {
                ctxInfo += ";"
            }
            ctxInfo = "$ctxInfo$key=$value"
        }

        fun appendCtxInfo(info: String) {
            // Free text is joined with commas, so appending x after a=1 gives a=1,x.
            if (ctxInfo.isNotEmpty()) {
                ctxInfo += ","
            }
            ctxInfo = "$ctxInfo$info"
        }

        fun markEnded() {
            // Zero means unset, so only the first call records a time, and markStarted works the
            // same way.
            if (endTime == 0L) {
                endTime = System.currentTimeMillis()
            }
        }

        fun markStarted() {
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }
        }

        override fun toString(): String {
            return "Step($stepName)[$startTime-$endTime], ctxInfo='$ctxInfo', duration=$duration)"
        }

        companion object StepFactory {
            fun create(
                step: PageStep,
                stepName: String = step.name,
                startMills: Long,
                endMills: Long,
                ctx: String? = null
            ): Step {
                // Sets the private fields directly and skips the first-call rule, so recorded
                // steps keep their given times.
                return Step(step, stepName).apply {
                    this.startTime = startMills
                    this.endTime = endMills
                    this.ctxInfo = ctx ?: ""
                }
            }
        }
    }

    private val pages = ArrayList<Page>()

    fun endStep(pageId: String, step: Step) {
        pages.lastOrNull()
            ?.takeIf { it.pageId == pageId }
            ?.endStep(step)
    }

    fun startStep(pageId: String, step: Step) {
        // The let block returns Unit, so the elvis branch runs only when there is no page or the
        // last page has another id.
        pages.lastOrNull()
            ?.takeIf { it.pageId == pageId }
            ?.let {
                it.startStep(step)
            } ?: pages.addAndReturn(Page(pageId)).startStep(step)
    }

    fun setStepAttribute(pageId: String, step: PageStep, key: String, value: String) {
        pages.lastOrNull()
            ?.takeIf { it.pageId == pageId }
            ?.setStepAttribute(step, key, value)
    }

    fun startStep(pageId: String, step: PageStep, stepName: String = step.name) {
        // Each call builds a new Step, so starting a stage twice adds two steps, and finishStep
        // ends only the first.
        startStep(pageId, Step(step, stepName))
    }

    fun finishStep(pageId: String, step: PageStep, ctxInfo: String? = null) {
        pages.lastOrNull()
            ?.takeIf { it.pageId == pageId }
            ?.finishStep(step, ctxInfo)
    }

    /**
     * Always appends a new page, even when the last page has the same id.
     */
    fun recordPage(record: PageTrackManager.PageRecord) {
        val pageName = record.pageName
        val page = pages.addAndReturn(Page(pageName))
        page.addStep(
            Step.create(
                PageStep.CREATE,
                startMills = record.pageCreateTime,
                endMills = record.viewCreateTime
            )
        )
        // DATA and DRAW share dataLoadEndTime as their boundary, so DRAW covers only the time
        // after loading ends.
        page.addStep(
            Step.create(
                PageStep.DATA,
                startMills = record.dataLoadStartTime,
                endMills = record.dataLoadEndTime
            )
        )
        // the draw step's context joins the record message and the tracker's info for this page
        page.addStep(Step.create(
            PageStep.DRAW,
            startMills = record.dataLoadEndTime,
            endMills = record.finalDrawEndTime,
            ctx = listOf(
                record.message,
                FragmentPageTracker.getInstance().findPage(pageName)?.getCtxInfo()
            ).filter { !it.isNullOrEmpty() }.joinToString(";")
        ))
    }

    override fun toString(): String {
        return "PageFlow(id='$flowId', name='$flowName', pages=${pages.joinToString("\n")})"
    }

}
