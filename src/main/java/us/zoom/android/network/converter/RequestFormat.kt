package us.zoom.android.network.converter

/**
 * RequestFormat 注解 - 请求格式
 *
 * 此注解用于指定请求体的数据格式，并由 Converter 自动设置相应的 Content-Type 头。
 *
 * ==================== 注解优先级 ====================
 *
 * Content-Type 决定机制按以下优先级：
 * 1. 如果存在 @ContentType 注解，使用其值
 * 2. 如果存在 @RequestFormat 注解，自动设置对应的 Content-Type
 * 3. 如果都不存在，使用默认值 "application/json; charset=utf-8"
 *
 * ==================== 格式与Content-Type对应关系 ====================
 *
 * | Format           | Content-Type                                  |
 * |------------------|-----------------------------------------------|
 * | JSON             | application/json; charset=utf-8             |
 * | XML              | application/xml; charset=utf-8               |
 * | FORM_URL_ENCODED | application/x-www-form-urlencoded; charset=utf-8 |
 * | PLAIN_TEXT       | text/plain; charset=utf-8                    |
 * | CUSTOM           | application/json; charset=utf-8              |
 *
 * @param format 请求数据的格式，决定Content-Type和序列化方式
 *
 * @see ContentType - 更灵活的Content-Type指定方式
 * @see GsonConverterFactory2 - 转换器实现
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestFormat(val format: Format) {

    companion object {

        /**
         * 从注解数组中查找 RequestFormat 注解
         *
         * @param annotations 方法或参数上的注解数组
         *
         * @return 第一个 RequestFormat 注解，未找到时返回 null
         */
        fun find(annotations: Array<Annotation>): RequestFormat? {
            // RequestFormat is not repeatable, so one element carries at most one; an empty array
            // gives null. CUSTOM is serialized exactly like JSON and sends the JSON Content-Type.
            return annotations.mapNotNull { it as? RequestFormat }.firstOrNull()
        }
    }

    /**
     * 请求数据格式枚举
     */
    enum class Format {
        /** JSON 格式 - 使用 Gson 序列化 */
        JSON,

        /** XML 格式 - 简单的 XML 字符串序列化 */
        XML,

        /** 表单URL编码格式 */
        FORM_URL_ENCODED,

        /** 纯文本格式 - 直接使用 toString() 序列化 */
        PLAIN_TEXT,

        /** 自定义格式 - 按 JSON 处理 */
        CUSTOM
    }
}
