package app.reader.floatview

import android.content.Context
import app.reader.widget.ColorTransitionTitleView
import lib.ui.graphics.color.util.ColorBlender
import skin.android.core.Skin
import skin.android.core.SkinAware
import skin.android.core.SkinManager
import skin.android.core.SkinView

class ScrollColorTextView(context: Context) : ColorTransitionTitleView(context), SkinAware {

  private var scrollOffset: Float = 0F
  private var selected: Boolean = false

  init {
    // Registers this view with the skin manager from z.g().
    SkinManager.getInstance().register(SkinView.of(this, null, true))
    selected = true
  }

  override fun onSkinChanged(skin: Skin) {
  }

  /**
   * Entering callback: with selected set, offset 0 gives the selected colour and 1 the normal
   * colour.
   */
  override fun b(position: Int, offsetPixels: Int, offset: Float, removeScroll: Boolean) {
    super.b(position, offsetPixels, offset, removeScroll)
    selected = true
    scrollOffset = offset
    updateTextColor()
  }

  /**
   * Leaving callback: the blend runs from the normal colour toward the selected colour.
   */
  override fun a(position: Int, offsetPixels: Int, offset: Float, removeScroll: Boolean) {
    super.a(position, offsetPixels, offset, removeScroll)
    selected = false
    scrollOffset = offset
    updateTextColor()
  }

  private fun updateTextColor() {
    setTextColor(
      if (selected) {
        ColorBlender.blend(scrollOffset, getSelectedColor(), getNormalColor())
      } else {
        ColorBlender.blend(scrollOffset, getNormalColor(), getSelectedColor())
      }
    )
  }
}
