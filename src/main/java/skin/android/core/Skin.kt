package skin.android.core

import android.graphics.Color

/**
 * A skin's palette. Colour 0 is the page background, 1 the main (accent) colour, 2 the text
 * colour, 3 the shadow colour.
 */
class Skin(val name: String, val isDark: Boolean, private val colors: IntArray) {

    /**
     * index must be 0 to 3; any other throws ArrayIndexOutOfBoundsException.
     */
    fun getColor(index: Int): Int = colors[index]

    companion object {
        /**
         * Shadow alphas 0x1A and 0x33 give faint black shadows, darker at night.
         */
        val LIGHT = Skin(SkinManager.SKIN_LIGHT, false, intArrayOf(Color.WHITE, 0xFF3F7FFF.toInt(), 0xFF222222.toInt(), 0x1A000000))
        val NIGHT = Skin(SkinManager.SKIN_NIGHT, true, intArrayOf(0xFF1E1E1E.toInt(), 0xFF6C8EBF.toInt(), 0xFFB0B0B0.toInt(), 0x33000000))
    }
}
