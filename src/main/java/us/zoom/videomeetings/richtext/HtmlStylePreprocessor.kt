package us.zoom.videomeetings.richtext

import us.zoom.proguard.Logger2
import java.util.regex.Pattern

/**
 * HTML Style Preprocessor - 将 HTML 样式标签转换为 Android Html.fromHtml() 支持的原生标签
 *
 * 流程：
 * 1. 规范化属性（未加引号的属性值补双引号）
 * 2. 转换所有带 style 的 span
 * 3. 转换所有带受支持样式的 p
 *
 * 样式映射（applyStyles 中按此顺序包裹）：
 * - 下划线 (text-decoration: underline) → <u>
 * - 删除线 (text-decoration: line-through) → <strike>
 * - 斜体 (font-style: italic/oblique) → <i>
 * - 粗体 (font-weight: bold/700+) → <b>
 * - 字体颜色 (color) → <font color="#RRGGBB">
 * - 字体大小 (font-size) → <big>(>=14pt) / <small>(<=9pt)
 * - 背景色 (background-color) → <zmspan>\u200Bbgc:#RRGGBB\u200B原文本</zmspan>
 */
object HtmlStylePreprocessor {

    private const val TAG = "HtmlStylePreprocessor"

    // 零宽度分隔字符，用作隐藏的标记分隔符
    private const val ZWNJ = "\u200C"
    /**
     * Prefix and suffix must stay the same character. extractBackgroundColor searches for the
     * prefix to find the closing delimiter.
     */
    private const val ZWSP_PREFIX = "\u200B"
    private const val ZWSP_SUFFIX = "\u200B"

    // 匹配 span 标签及其完整内容（支持嵌套标签和多行），添加 DOTALL 标志以匹配换行符
    // The content may not hold another styled span, so the innermost one matches first.
    private val SPAN_PATTERN = Pattern.compile(
        "<span\\s+([^>]*style\\s*=\\s*[\"'][^\"']*[\"'][^>]*)>((?:(?!<span\\s+[^>]*style\\s*=).)*?)</span>",
        Pattern.DOTALL or Pattern.CASE_INSENSITIVE
    )

    // 匹配 p 标签及其完整内容（支持嵌套标签和多行内容），添加 DOTALL 标志以匹配换行符
    private val PARAGRAPH_PATTERN = Pattern.compile(
        "<p\\s+([^>]*style\\s*=\\s*[\"'][^\"']*[\"'][^>]*)>(.*?)</p>",
        Pattern.DOTALL or Pattern.CASE_INSENSITIVE
    )

    // 匹配 style 属性
    private val STYLE_ATTRIBUTE_PATTERN = Pattern.compile(
        "style\\s*=\\s*[\"']((?<=\")[^\"]*|(?<=')[^']*)[\"']",
        Pattern.CASE_INSENSITIVE
    )

    // 匹配标签属性的宽松模式，用于预处理步骤
    // 仅匹配未加引号的属性值：key=value, key = value
    private val ATTRIBUTE_PATTERN = Pattern.compile(
        "([a-zA-Z][a-zA-Z0-9_-]*)\\s*=\\s*([a-zA-Z0-9_-]+)(?=\\s|>|/>)(?=[^<>]*>)",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * 公共入口
     * 流程：规范化属性 -> span -> p
     */
    fun preprocessHtml(html: String): String {
        // An empty input is returned unchanged and nothing is logged.
        if (html.isEmpty()) return html

        Logger2.d(TAG, "============ preprocessHtml START ============")
        Logger2.d(TAG, "Input HTML length: ${html.length}")

        // 第0步：预处理 - 规范化属性
        val preprocessed = normalizeAttributes(html)

        // 第1步：转换 span 标签样式
        val spanConverted = convertSpanStyles(preprocessed)

        // 第2步：转换 p 标签样式
        val converted = convertParagraphStyles(spanConverted)
        
        Logger2.d(TAG, "Output HTML length: ${converted.length}")
        Logger2.d(TAG, "============ preprocessHtml END ============")
        return converted
    }

    /**
     * 将 zmspan 标签恢复为 span 标签
     */
    fun restoreSpanTags(html: String): String {
        // applyStyles always emits <zmspan> with no attributes, so exact-text replacement finds
        // every occurrence it produced.
        if (html.isEmpty()) return html

        // zmspan → span, /zmspan → /span
        var result = html.replace("<zmspan>", "<span>")
        result = result.replace("</zmspan>", "</span>")
        return result
    }

    /**
     * 转换 Span 标签的内联样式为原生标签
     * 背景色用零宽度空格标记后以 zmspan 包裹
     */
    private fun convertSpanStyles(html: String): String {
        val matcher = SPAN_PATTERN.matcher(html)
        val result = StringBuilder()
        var lastIndex = 0
        var count = 0

        while (matcher.find()) {
            result.append(html, lastIndex, matcher.start())

            val attributes = matcher.group(1) ?: ""
            val content = matcher.group(2) ?: ""
            val styleMatcher = STYLE_ATTRIBUTE_PATTERN.matcher(attributes)
            if (styleMatcher.find()) {
                val style = styleMatcher.group(1) ?: ""
                // 应用样式配置
                val convertedContent = applyStyles(style, content)
                result.append(convertedContent)
                count++
                Logger2.d(TAG, "Converted span #$count: $style")
            } else {
                // 没有有效的 style 属性，保持原样
                result.append(matcher.group(0))
            }

            lastIndex = matcher.end()
        }

        result.append(html.substring(lastIndex))

        if (count > 0) {
            Logger2.d(TAG, "Total converted: $count span tags")
        }

        // Converting inner spans lets their enclosing spans match on the next pass.
        return if (count > 0) convertSpanStyles(result.toString()) else result.toString()
    }

    /**
     * 转换 P 标签的内联样式为原生 p 标签
     */
    private fun convertParagraphStyles(
        html: String
    ): String {
        val matcher = PARAGRAPH_PATTERN.matcher(html)
        val result = StringBuilder()
        var lastIndex = 0
        var count = 0

        while (matcher.find()) {
            result.append(html, lastIndex, matcher.start())

            val attributes = matcher.group(1) ?: ""
            val content = matcher.group(2) ?: ""
            val styleMatcher = STYLE_ATTRIBUTE_PATTERN.matcher(attributes)
            if (styleMatcher.find()) {
                val style = styleMatcher.group(1) ?: ""
                if (hasSupportedStyle(style)) {
                    // 应用与 span 相同的样式转换
                    val convertedContent = applyStyles(style, content)
                    // The rebuilt paragraph keeps no attributes, only its converted content.
                    result.append("<p>")
                    result.append(convertedContent)
                    result.append("</p>")
                    count++
                    Logger2.d(TAG, "Converted p #$count: $style")
                } else {
                    // 没有样式需要转换，保持原样
                    result.append(matcher.group(0))
                }
            } else {
                // 没有 style 属性，保持原样
                result.append(matcher.group(0))
            }

            lastIndex = matcher.end()
        }

        result.append(html.substring(lastIndex))

        if (count > 0) {
            Logger2.d(TAG, "Total converted: $count p tags")
        }

        return result.toString()
    }

    /**
     * 应用所有样式配置，返回原生 HTML 标签，背景色用 zmspan 包裹
     * 样式应用顺序影响显示效果，选择最有意义的顺序
     */
    private fun applyStyles(style: String, content: String): String {
        val styleMap = parseStyleMap(style)
        var result = content

        // 1. 下划线 (text-decoration: underline)
        if (styleMap["text-decoration"]?.contains("underline") == true) {
            result = "<u>$result</u>"
        }

        // 2. 删除线 (text-decoration: line-through)
        if (styleMap["text-decoration"]?.contains("line-through") == true) {
            result = "<strike>$result</strike>"
        }

        // 3. 斜体 (font-style)
        if (styleMap["font-style"] in listOf("italic", "oblique")) {
            result = "<i>$result</i>"
        }

        // 4. 粗体 (font-weight)
        val fontWeight = styleMap["font-weight"]
        // Numeric weights of 700 or more count as bold. Non-numeric values other than "bold" fall
        // back to 0.
        if (fontWeight == "bold" || fontWeight == "700" ||
            (fontWeight?.toIntOrNull() ?: 0) >= 700) {
            result = "<b>$result</b>"
        }

        // 5. 字体颜色 (color)
        styleMap["color"]?.let { color ->
            if (color != "transparent" && color.isNotEmpty()) {
                result = "<font color=\"${normalizeColor(color)}\">$result</font>"
            }
        }

        // 6. 字体大小 (font-size)
        styleMap["font-size"]?.let { size ->
            when (parseFontSize(size)) {
                FontSize.LARGE -> result = "<big>$result</big>"
                FontSize.SMALL -> result = "<small>$result</small>"
                FontSize.MEDIUM -> { /* 正常大小，不处理 */ }
            }
        }

        // 7. 背景色转换：在原文本前加零宽度空格 + 标记 + 零宽度空格，再用 zmspan 包裹
        // 格式：`\u200Bbgc:#FFFF00\u200B原文本`
        styleMap["background-color"]?.let { bgColor ->
            if (bgColor != "transparent" && bgColor.isNotEmpty()) {
                val normalizedColor = normalizeColor(bgColor)
                // 用零宽度空格分隔标记
                result = "${ZWSP_PREFIX}bgc:$normalizedColor${ZWSP_SUFFIX}${result}"
                result = "<zmspan>$result</zmspan>"
                Logger2.d(TAG, "Encoded background color: $normalizedColor")
            }
        }

        return result
    }

    /**
     * 从文本中检测并提取背景色标记，返回背景色和剩余文本
     * 例如：\u200Bbgc:#FFFF00\u200B文本内容 -> (#FFFF00, 文本内容)
     */
    fun extractBackgroundColor(text: CharSequence): Pair<String?, CharSequence> {
        val str = text.toString()
        
        // 检测模式：开头的 \u200B + "bgc:" + 颜色值 + 下一个 \u200B
        if (!str.startsWith(ZWSP_PREFIX)) {
            return Pair(null, text)
        }
        
        // 找到第二个 \u200B 的位置（分隔符）
        val secondZwspIndex = str.indexOf(ZWSP_PREFIX, 1)
        if (secondZwspIndex < 0) {
            return Pair(null, text)
        }
        
        val marker = str.substring(1, secondZwspIndex)
        if (!marker.startsWith("bgc:")) {
            return Pair(null, text)
        }
        
        val backgroundColor = marker.substring(4)  // 移除 "bgc:" 前缀
        
        // 分隔符之后的全部文本
        val remainingText = str.substring(secondZwspIndex + 1)
        
        Logger2.d(TAG, "Extracted background color: $backgroundColor from encoded text")
        return Pair(backgroundColor, remainingText)
    }

    /**
     * 检查样式字符串是否包含支持的属性
     */
    private fun hasSupportedStyle(style: String): Boolean {
        val lowerStyle = style.lowercase()
        return lowerStyle.contains("color:") ||
            lowerStyle.contains("font-size:") ||
            lowerStyle.contains("background-color:") ||
            lowerStyle.contains("font-weight:") ||
            lowerStyle.contains("font-style:") ||
            lowerStyle.contains("text-decoration:")
    }

    /**
     * 解析类型：将 CSS 样式字符串（分号分隔）解析为属性键值对映射
     * 例如：color: #FF0000; font-size: 14px; font-weight: bold
     * 返回：
     * {
     *     "color" -> "#FF0000",
     *     "font-size" -> "14px",
     *     "font-weight" -> "bold"
     * }
     */
    private fun parseStyleMap(style: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        for (pair in style.split(";")) {
            // limit = 2 keeps any later colons inside the value. Keys are lowercased but values
            // keep their case. A repeated key overwrites the earlier one.
            val (key, value) = pair.split(":", limit = 2).takeIf { it.size == 2 } ?: continue
            map[key.trim().lowercase()] = value.trim()
        }
        return map
    }

    /**
     * 解析字体大小为枚举（根据 CSS px/pt/em 值换算为 pt）
     * 业务规则：14pt及以上为大字体，9pt及以下为小字体，其他为正常字体
     */
    private fun parseFontSize(size: String): FontSize {
        return try {
            val sizeValue = when {
                // 处理 pt 单位
                size.endsWith("pt") -> {
                    size.substring(0, size.length - 2).toFloatOrNull()?.let { pt ->
                        pt.toFloat()
                    } ?: 11f
                }
                // 处理 px 单位（1px = 0.75pt）
                size.endsWith("px") -> {
                    (size.substring(0, size.length - 2).toFloatOrNull() ?: 14.67f) * 0.75f
                }
                // 处理 em 单位（假设 1em = 11pt）
                size.endsWith("em") -> {
                    val emValue = size.substring(0, size.length - 2).toFloatOrNull() ?: 1f
                    emValue * 11f
                }
                // 无单位，默认处理为 pt
                else -> {
                    // Sizes with any other unit, such as keywords, fail to parse here and become
                    // 11pt.
                    size.toFloatOrNull() ?: 11f
                }
            }

            when {
                // 业务规则：14pt或以上是大字体
                sizeValue >= 14f -> FontSize.LARGE
                // 业务规则：9pt或以下是小字体
                sizeValue <= 9f -> FontSize.SMALL
                else -> FontSize.MEDIUM
            }
        } catch (e: Exception) {
            FontSize.MEDIUM
        }
    }

    /**
     * 字体大小枚举
     */
    enum class FontSize {
        SMALL,      // 小：<=9pt
        MEDIUM,     // 中：9-14pt
        LARGE       // 大：>=14pt
    }

    /**
     * 标准化颜色格式为 HTML 颜色代码
     * 支持：#RGB, #RRGGBB, rgb(r, g, b)
     */
    private fun normalizeColor(color: String): String {
        return when {
            color.startsWith("#") -> {
                // Expanded short form keeps its case. For example, "#abc" becomes "#aabbcc"; only
                // other "#" values are uppercased.
                if (color.length == 4) {
                    // 转换 #RGB 为 #RRGGBB
                    "#${color[1]}${color[1]}${color[2]}${color[2]}${color[3]}${color[3]}"
                } else {
                    // 大写 #RRGGBB
                    color.uppercase()
                }
            }
            color.startsWith("rgb(") -> {
                // 解析 rgb(r, g, b) 转换为 #RRGGBB
                try {
                    // Assumes a closing ")" as the last character. Fewer than three numbers or a
                    // non-integer throws, and the input is returned as is. For example, rgb(255,
                    // 0, 128) gives "#FF0080".
                    val values = color.substring(4, color.length - 1)
                        .split(",")
                        .map { it.trim().toInt() }
                    val (r, g, b) = values
                    String.format("#%02X%02X%02X", r, g, b)
                } catch (e: Exception) {
                    color
                }
            }
            else -> color
        }
    }

    /**
     * Normalize unquoted attribute values in HTML tags using regex
     * Converts: key=value, key = value → key="value"
     * Example: <font color = red> → <font color="red">
     * Only values followed by whitespace, > or /> are converted
     */
    private fun normalizeAttributes(html: String): String {
        val matcher = ATTRIBUTE_PATTERN.matcher(html)
        val sb = StringBuffer()

        while (matcher.find()) {
            val key = matcher.group(1) ?: ""
            val value = matcher.group(2) ?: ""
            // 重构为标准格式
            val replacement = "$key=\"$value\""
            matcher.appendReplacement(sb, replacement)
            Logger2.d(TAG, "Normalized attribute: $key=$value -> $key=\"$value\"")
        }
        matcher.appendTail(sb)

        return sb.toString()
    }
}
