package skin.android.core

/** The app's skins: light, the default, and night. */
class SkinManager private constructor() {

    var skinName: String = SKIN_LIGHT
        private set

    companion object {
        const val SKIN_LIGHT = "light"
        const val SKIN_NIGHT = "night"

        private val instance = SkinManager()

        fun getInstance(): SkinManager = instance

        fun isNightMode(): Boolean = instance.skinName == SKIN_NIGHT
    }
}
