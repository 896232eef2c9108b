/*
 * Long values kept in one private SharedPreferences file, which opens lazily on first use; putLong
 * writes asynchronously through apply.
 */
package storage

import android.content.Context
import com.lanlatra.basic.app.App

/** Small values the app keeps between runs. */
object Prefs {

    private val prefs by lazy { App.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE) }

    fun getLong(key: String, default: Long = 0): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
