package skin.android.core

/** The app's skins, light (the default) and night, and the views bound to them. */
class SkinManager private constructor() {

    var currentSkin: Skin = Skin.LIGHT
        private set

    val skinName: String get() = currentSkin.name

    private val skinViews = LinkedHashSet<SkinView>()

    fun register(skinView: SkinView) {
        skinViews.add(skinView)
    }

    fun unregister(skinView: SkinView) {
        skinViews.remove(skinView)
    }

    companion object {
        const val SKIN_LIGHT = "light"
        const val SKIN_NIGHT = "night"

        private val instance = SkinManager()

        fun getInstance(): SkinManager = instance

        fun isNightMode(): Boolean = instance.skinName == SKIN_NIGHT
    }
}
