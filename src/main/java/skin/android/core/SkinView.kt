package skin.android.core

import android.view.View

/** A view bound to the skin: its listeners repaint it each time the skin changes. */
class SkinView private constructor(private val view: View, private val listeners: List<SkinListener<View>>) {

    fun apply(skin: Skin) {
        listeners.forEach { it.onSkinChanged(this, view, skin) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T : View> of(view: T, listeners: List<SkinListener<in T>>, applyNow: Boolean): SkinView =
            SkinView(view, listeners as List<SkinListener<View>>).apply {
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
    manager.register(skinView)
    if (autoUnbind) {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = manager.register(skinView)
            override fun onViewDetachedFromWindow(v: View) = manager.unregister(skinView)
        })
    }
    return skinView
}
