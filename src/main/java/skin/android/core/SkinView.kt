package skin.android.core

import android.view.View

/** A view that repaints itself for a skin. */
interface SkinAware {
    fun onSkinChanged(skin: Skin)
}

/**
 * A view bound to the skin: each time the skin changes, the view repaints itself if it is
 * SkinAware, and its listeners repaint it.
 */
class SkinView private constructor(private val view: View, private val listeners: List<SkinListener<View>>) {

    fun apply(skin: Skin) {
        (view as? SkinAware)?.onSkinChanged(skin)
        // Listeners run after the view's own repaint, so what they set wins.
        listeners.forEach { it.onSkinChanged(this, view, skin) }
    }

    companion object {
        /**
         * Listeners of a supertype of T accept T; the list is treated as taking View, and each is
         * only ever given this view.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : View> of(view: T, listeners: List<SkinListener<in T>>?, applyNow: Boolean): SkinView =
            SkinView(view, listeners.orEmpty() as List<SkinListener<View>>).apply {
                if (applyNow) apply(SkinManager.getInstance().currentSkin)
            }
    }
}

/**
 * Binds the view to the skin. With autoUnbind, it is unbound when it leaves the window, and bound
 * again when it comes back.
 */
fun <T : View> T.bindSkin(viewSkinListener: List<SkinListener<in T>>, applyNow: Boolean, autoUnbind: Boolean = false): SkinView {
    val skinView = SkinView.of(this, viewSkinListener, applyNow)
    val manager = SkinManager.getInstance()
    // Registered at once, so a view created detached still repaints; re-adding on attach is
    // ignored by the set as a duplicate.
    manager.register(skinView)
    if (autoUnbind) {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = manager.register(skinView)
            override fun onViewDetachedFromWindow(v: View) = manager.unregister(skinView)
        })
    }
    return skinView
}
