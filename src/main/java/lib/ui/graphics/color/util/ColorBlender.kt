package lib.ui.graphics.color.util

import android.graphics.Color

object ColorBlender {

    /** The colour a fraction of the way from one colour to another, channel by channel. */
    fun blend(fraction: Float, from: Int, to: Int): Int {
        // toInt truncates: 0 to 255 at 0.5 gives 127. Keep fraction within 0..1.
        fun mix(a: Int, b: Int) = (a + (b - a) * fraction).toInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)), mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)), mix(Color.blue(from), Color.blue(to))
        )
    }
}
