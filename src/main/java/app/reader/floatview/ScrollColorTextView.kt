package app.reader.floatview

import android.content.Context
import app.reader.widget.ColorTransitionTitleView
import e.a.c.c0
import e.a.c.q_2
import e.a.c.s_2
import e.a.c.z

class ScrollColorTextView(context: Context) : ColorTransitionTitleView(context), q_2 {

  private var scrollOffset: Float = 0F
  private var selected: Boolean = false

  init {
    // Registers this view with the skin manager from z.g().
    z.g().a(c0.a(this, null, null, true))
    selected = true
  }

  override fun a(skin: s_2) {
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
        k.a.a.a.f.a.a(scrollOffset, getSelectedColor(), getNormalColor())
      } else {
        k.a.a.a.f.a.a(scrollOffset, getNormalColor(), getSelectedColor())
      }
    )
  }
}
