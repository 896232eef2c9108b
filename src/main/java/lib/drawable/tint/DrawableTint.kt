/*
 * Recolours a drawable in place; SRC_IN keeps its alpha shape and replaces its colour.
 */
package lib.drawable.tint

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

object DrawableTint {

    fun tint(drawable: Drawable, color: Int) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
