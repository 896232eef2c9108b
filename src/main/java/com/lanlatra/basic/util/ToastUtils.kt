package com.lanlatra.basic.util

import android.content.Context
import android.widget.Toast

object ToastUtils {

    fun show(context: Context, text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context, textId: Int) = show(context, context.getText(textId))
}
