package com.belrozo.videobox.pdf

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The page strip of a PDFView: one rendered page per item, swiped horizontally. */
class PDFViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
