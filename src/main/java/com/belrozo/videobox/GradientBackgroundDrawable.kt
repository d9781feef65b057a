/*
 * Draws a rounded rectangle in two passes: first the shape's own fill in plain white through
 * ShapeDrawable, then a three-colour linear gradient over it with the same paint and the radius
 * given to the constructor. The gradient colours depend on the light or dark theme, and the
 * gradient runs from the canvas origin at a fixed 25-degree angle.
 */
package com.belrozo.videobox

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import kotlin.math.cos
import kotlin.math.sin

import us.zoom.proguard.DisplayUtils

class GradientBackgroundDrawable(shape: RoundRectShape, private val mRadius: Float) : ShapeDrawable(shape) {

    override fun draw(canvas: Canvas) {
        val paint = this.paint
        val width = this.bounds.width().toFloat()
        val height = this.bounds.height().toFloat()

        // 角度（0° → 水平，90° → 垂直）
        val gradientAngle = 25.0 // 自定义角度
        val angleRad = Math.toRadians(gradientAngle)

        val startX = 0f
        val startY = 0f

        // 根据角度计算渐变的终点
        val endX = (width * cos(angleRad)).toFloat() // x 方向
        // For 200×100 bounds, cos 25° ≈ 0.906 and sin 25° ≈ 0.423 put the end point near (181,
        // 42).
        val endY = (height * sin(angleRad)).toFloat() // y 方向
        // Clears the gradient that the last draw left on the shared paint, so the base pass fills
        // plain white.
        paint.shader = null
        paint.color = Color.WHITE
        super.draw(canvas)
        // 创建渐变色（起点和终点）
        val gradientColors = if (DisplayUtils.isLightTheme()) {
            intArrayOf(
                //渐变开始位置颜色
                Color.parseColor("#0C60C8"),   // 蓝色1
                Color.parseColor("#9C306AE2"),   // 蓝色2
                //渐变结束位置颜色
                Color.parseColor("#9053C2")    // 紫色
            )
        } else {
            intArrayOf(
                //渐变开始位置颜色
                // 多色渐变的颜色数组
                Color.parseColor("#1F0E72ED"),   // 蓝色
                Color.parseColor("#1F9053C2"),   // 紫色
                //渐变结束位置颜色
                Color.parseColor("#AACDF8")    // 浅蓝色
            )
        }
        // 应用渐变到画笔
        paint.shader = LinearGradient(startX, startY, endX, endY, gradientColors, floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)


        // 绘制带渐变的矩形背景
        canvas.drawRoundRect(
            bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), mRadius, mRadius,
            paint
        )

    }
}
