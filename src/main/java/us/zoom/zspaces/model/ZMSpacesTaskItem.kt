/*
 * Mutable record for one unit of work: the work itself (a Runnable or ZMsgRunnable held as Any), a
 * tag, a parameter group, a lifecycle state, retry counters, a repeat delay and two optional
 * callbacks. canRetry and incrementRetries form a counter that the caller drives. shouldExecute
 * passes the decision to the judgment callback and runs by default. No member here runs the task
 * or changes its state; the caller does both.
 */
package us.zoom.zspaces.model

import us.zoom.proguard.ZMsgHandler

/**
 * 任务项类，包含任务逻辑、参数、重试和回调信息
 */
class ZMSpacesTaskItem {
    companion object {
        /**
         * Used whenever a constructor receives a null tag.
         */
        private const val DEFAULT_TAG = "ZMSPACES_TASK_GENERAL"
    }
    /**
     * 任务标签，用于区分不同类型的任务
     */
    val tag: String
    
    /**
     * 任务逻辑，可以是Runnable或ZMsgRunnable
     */
    val task: Any
    
    /**
     * 任务状态
     */
    var state: TaskState = TaskState.PENDING
    
    /**
     * 任务参数组
     */
    var paramGroup: ZMSpacesTaskParamGroup
    
    /**
     * 最大重试次数
     */
    var maxRetries: Int = 0
        set(value) {
            // Negative values are stored as 0, so maxRetries = -3 makes canRetry false while
            // currentRetries is still 0.
            field = if (value < 0) 0 else value
        }
    
    /**
     * 当前重试次数
     */
    var currentRetries: Int = 0
    
    /**
     * 重复任务的时间间隔
     */
    var repeatDelayMs: Long = 0L
        set(value) {
            // Negative delays are clamped, so -500 is stored as 0.
            field = value.coerceAtLeast(0L)
        }
    
    /**
     * 判断回调
     */
    var judgmentCallback: ZMSpacesTaskJudgmentCallback?
    
    /**
     * 最大重试次数超出后的回调
     */
    var maxRetriesExceededCallback: ZMSpacesTaskMaxRetriesExceededCallback?

    /**
     * 构造函数
     * @param task 任务逻辑
     * @param paramGroup 任务参数组
     * @param tag 标签
     * @param judgmentCallback 判断回调
     * @param maxRetriesExceededCallback 最大重试次数超出后的回调
     */
    constructor(
        task: Runnable,
        paramGroup: ZMSpacesTaskParamGroup,
        tag: String?,
        judgmentCallback: ZMSpacesTaskJudgmentCallback?,
        maxRetriesExceededCallback: ZMSpacesTaskMaxRetriesExceededCallback? = null
    ) {
        // The two constructors differ only in the task's type, which keeps task limited to those
        // two types even though the field is Any.
        this.tag = tag ?: DEFAULT_TAG
        this.task = task
        this.paramGroup = paramGroup
        this.judgmentCallback = judgmentCallback
        this.maxRetriesExceededCallback = maxRetriesExceededCallback
    }

    /**
     * 构造函数
     * @param task 任务逻辑
     * @param paramGroup 任务参数组
     * @param tag 标签
     * @param judgmentCallback 判断回调
     * @param maxRetriesExceededCallback 最大重试次数超出后的回调
     */
    constructor(
        task: ZMsgHandler.ZMsgRunnable,
        paramGroup: ZMSpacesTaskParamGroup,
        tag: String?,
        judgmentCallback: ZMSpacesTaskJudgmentCallback?,
        maxRetriesExceededCallback: ZMSpacesTaskMaxRetriesExceededCallback? = null
                              ) {
        this.tag = tag ?: DEFAULT_TAG
        this.task = task
        this.paramGroup = paramGroup
        this.judgmentCallback = judgmentCallback
        this.maxRetriesExceededCallback = maxRetriesExceededCallback
    }
    
    /**
     * 判断任务是否可以重试
     * @return 是否可以重试
     */
    fun canRetry(): Boolean {
        // With maxRetries = 2 this is true at 0 and 1 and false once currentRetries reaches 2.
        return currentRetries < maxRetries
    }
    
    /**
     * 增加重试次数
     */
    fun incrementRetries() {
        // Does not check the limit, so the caller decides whether to call canRetry first.
        currentRetries++
    }
    
    /**
     * 判断是否应该执行
     * @return 是否应该执行
     */
    fun shouldExecute(): Boolean {
        // Without a callback the task always runs; otherwise the callback decides and receives
        // this item, so it can read its tag, state or parameters.
        return judgmentCallback?.shouldExecute(this) ?: true
    }
    
    /**
     * 任务状态枚举
     */
    enum class TaskState {
        /**
         * 任务等待执行
         */
        PENDING,
        
        /**
         * 任务正在执行
         */
        RUNNING,
        
        /**
         * 任务暂停
         */
        PAUSED,
        
        /**
         * 任务已取消
         */
        CANCELLED,
        
        /**
         * 任务已完成
         */
        COMPLETED
    }

    override fun toString(): String {
        // Prints retries as current/max, for example "retries=1/3".
        return "ZMSpacesTaskItem{" +
                "tag='" + tag + '\'' +
                ", state=" + state +
                ", retries=" + currentRetries + "/" + maxRetries +
                ", paramGroup=" + paramGroup +
                '}'
    }
}
