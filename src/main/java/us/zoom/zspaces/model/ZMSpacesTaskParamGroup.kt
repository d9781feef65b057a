package us.zoom.zspaces.model

/**
 * 任务参数组：按名字存放任务执行时需要的参数
 */
class ZMSpacesTaskParamGroup {
    private val params = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): ZMSpacesTaskParamGroup {
        params[key] = value
        return this
    }

    /** The value under key, or defaultValue when it is missing or of another type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        val value = params[key] ?: return defaultValue
        return if (defaultValue == null || defaultValue!!::class.javaObjectType.isInstance(value)) value as T else defaultValue
    }

    override fun toString(): String = "ZMSpacesTaskParamGroup${params.keys}"
}
