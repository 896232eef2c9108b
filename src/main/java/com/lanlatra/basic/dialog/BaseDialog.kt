package com.lanlatra.basic.dialog

import android.app.Dialog
import android.content.Context

/**
 * Takes the theme explicitly; there is no constructor with a default theme.
 */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
