/*
 * A bottom sheet as wide as the screen that closes on a tap outside it or on any of its three
 * entries. Each entry dismisses the dialog before it runs its action, and the cancel entry's
 * action does nothing.
 */
package app.agreement

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.novel.R

/** The ways to pass an invite on: copy its link, or save its poster. Either closes the dialog. */
class ShareDialog(context: Context, copy: () -> Unit, savePoster: () -> Unit) :
    BaseDialog(context, R.style.AppTheme_Dialog) {

    init {
        setContentView(R.layout.dialog_share)
        setCanceledOnTouchOutside(true)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        onClick(R.id.tv_share_copy, copy)
        onClick(R.id.tv_share_poster, savePoster)
        onClick(R.id.tv_share_cancel) {}
    }

    /**
     * dismiss runs before the action, so the dialog is already closing even when the action
     * throws.
     */
    private fun onClick(id: Int, action: () -> Unit) {
        findViewById<View>(id).setOnClickListener {
            dismiss()
            action()
        }
    }
}
