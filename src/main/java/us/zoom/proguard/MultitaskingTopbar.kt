package us.zoom.proguard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.videomeetings.R

/**
 * The AI interpreter panel's bar: back, title and close. Close reports [TopbarCallback.ACTION_CLOSE]
 * to the container; back reports [ACTION_BACK] to the panel's own action listener.
 */
class MultitaskingTopbar(context: Context) : LinearLayout(context), MultitaskTopbarView {
    private val callbacks = LinkedHashSet<TopbarCallback>()
    private var actionListener: ((Int) -> Unit)? = null
    private val backButton = ImageButton(context)
    private val titleView = TextView(context)
    private val closeButton = ImageButton(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        backButton.setImageResource(R.drawable.zm_meeting_ic_back)
        backButton.setBackgroundColor(0)
        backButton.contentDescription = context.getString(R.string.zm_btn_back)
        backButton.setOnClickListener { dispatch(ACTION_BACK) }
        titleView.text = getTopBarTitle()
        titleView.gravity = Gravity.CENTER
        closeButton.setImageResource(R.drawable.zm_ic_close)
        closeButton.setBackgroundColor(0)
        closeButton.contentDescription = context.getString(R.string.zm_btn_close)
        closeButton.setOnClickListener { dispatch(TopbarCallback.ACTION_CLOSE) }
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setBackVisible(false)
    }

    private fun dispatch(action: Int) {
        actionListener?.invoke(action)
        callbacks.toList().forEach { it.onClick(action) }
    }

    fun setOnActionListener(listener: ((Int) -> Unit)?) {
        actionListener = listener
    }

    fun setCloseVisible(visible: Boolean) {
        closeButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setBackVisible(visible: Boolean) {
        backButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun start() {
        titleView.text = getTopBarTitle()
    }

    override fun stop() {
        callbacks.clear()
    }

    override fun addTopbarCallback(callback: TopbarCallback?) {
        if (callback != null) callbacks.add(callback)
    }

    override fun removeTopbarCallback(callback: TopbarCallback?) {
        callbacks.remove(callback)
    }

    override fun getTopBarTitle(): String =
        context.getString(R.string.zm_ai_interpreter_meeting_setting_title_980584)

    companion object {
        /** The back button's action. */
        const val ACTION_BACK = 11
    }
}
