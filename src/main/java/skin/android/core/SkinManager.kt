package skin.android.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/**
 * The app's skins, light (the default) and night: the one chosen is remembered, the views bound to
 * the skin repaint when it changes, and each activity's listeners are told its name.
 */
class SkinManager private constructor() {

    /** Told the name of each new skin. */
    interface SkinChangeListener {
        fun onSkinChanged(skin: String)
    }

    /**
     * Light until init reads the saved choice.
     */
    var currentSkin: Skin = Skin.LIGHT
        private set

    val skinName: String get() = currentSkin.name

    private val skinViews = LinkedHashSet<SkinView>()
    /**
     * Keyed by activity; an activity must unregister its listeners, or this map keeps it.
     */
    private val listeners = HashMap<Activity, MutableList<SkinChangeListener>>()
    private var preferences: SharedPreferences? = null

    fun register(skinView: SkinView) {
        skinViews.add(skinView)
    }

    fun unregister(skinView: SkinView) {
        skinViews.remove(skinView)
    }

    private fun switchTo(skin: Skin) {
        currentSkin = skin
        // Copies first, so a view may bind or unbind while repainting.
        skinViews.toList().forEach { it.apply(skin) }
        // Views repaint before activity listeners are told.
        listeners.values.flatten().forEach { it.onSkinChanged(skin.name) }
    }

    companion object {
        const val SKIN_LIGHT = "light"
        const val SKIN_NIGHT = "night"

        private val instance = SkinManager()

        fun getInstance(): SkinManager = instance

        fun isNightMode(): Boolean = instance.skinName == SKIN_NIGHT

        /** Takes up the skin chosen last time. */
        fun init(context: Context) {
            instance.preferences = context.getSharedPreferences("skin", Context.MODE_PRIVATE)
            // init drops every activity listener, so it must run before any activity registers.
            instance.listeners.clear()
            // Any saved value other than night reads as light.
            instance.currentSkin = if (instance.preferences!!.getString("skin", SKIN_LIGHT) == SKIN_NIGHT) Skin.NIGHT else Skin.LIGHT
        }

        fun currentSkinName(): String = instance.skinName

        /** Switches to the named skin (light or night) and remembers it. */
        fun setSkin(name: String) {
            // Before init, preferences is null: the skin still switches but is not remembered.
            instance.preferences?.edit()?.putString("skin", name)?.apply()
            instance.switchTo(if (name == SKIN_NIGHT) Skin.NIGHT else Skin.LIGHT)
        }

        fun register(activity: Activity, listener: SkinChangeListener) {
            instance.listeners.getOrPut(activity) { ArrayList() }.add(listener)
        }

        fun unregister(activity: Activity, listener: SkinChangeListener) {
            instance.listeners[activity]?.remove(listener)
        }
    }
}
