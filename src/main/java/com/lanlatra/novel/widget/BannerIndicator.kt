package com.lanlatra.novel.widget

import android.content.Context
import com.youth.banner.indicator.CircleIndicator

/** The bookstore banner's page dots; the selected one takes the skin's main colour. */
class BannerIndicator(context: Context) : CircleIndicator(context)
