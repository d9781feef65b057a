package us.zoom.zspaces.model

/**
 * 判断回调接口，用于判断任务是否执行
 */
interface ZMSpacesTaskJudgmentCallback {
    /**
     * 判断任务是否应该执行
     * @param taskItem 任务项
     * @return 是否应该执行
     */
    fun shouldExecute(taskItem: ZMSpacesTaskItem): Boolean
}
