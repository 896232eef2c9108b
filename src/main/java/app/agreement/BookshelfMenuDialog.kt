package app.agreement

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.ext.ResUtils
import com.lanlatra.novel.R

/**
 * The bookshelf's menu, shown at top pixels from the top of the screen, against its end edge: one
 * entry switches the shelf to the view mode it is not in (1 list, 2 grid), the other enters edit
 * mode. The view mode entry is shown only for the bookshelf. Either entry dismisses the menu.
 */
class BookshelfMenuDialog(
    context: Context,
    top: Int,
    viewMode: Int,
    bookshelf: Boolean,
    viewModeChangeListener: (Int) -> Unit,
    editModeChangeListener: (Boolean) -> Unit
) : BaseDialog(context, R.style.AppTheme_Dialog) {

    /**
     * Runs before the view properties below, since Kotlin runs init blocks and property
     * initializers in declaration order, and findViewById needs the content view set first.
     */
    init {
        setContentView(R.layout.dialog_bookshelf_menu)
        setCanceledOnTouchOutside(true)
        window?.apply {
            // Lays the window out against the whole screen, so y counts from the screen's top.
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setGravity(Gravity.TOP or Gravity.END)
            setLayout(ResUtils.dp2pxF(context, 140F).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes = attributes.apply {
                // With END gravity, x is the gap from the end edge: 8dp in.
                x = ResUtils.dp2pxF(context, 8F).toInt()
                y = top
            }
        }
    }

    private val viewModeView = findViewById<TextView>(R.id.tv_bookshelf_menu_mode)
    private val editView = findViewById<TextView>(R.id.tv_bookshelf_menu_edit)

    init {
        // Mode 2 switches to 1; any other mode, 1 included, switches to 2.
        val newMode = if (viewMode == 2) 1 else 2
        viewModeView.setText(if (newMode == 2) R.string.bookshelf_menu_grid else R.string.bookshelf_menu_list)
        viewModeView.visibility = if (bookshelf) View.VISIBLE else View.GONE
        viewModeView.setOnClickListener {
            viewModeChangeListener(newMode)
            dismiss()
        }
        editView.setOnClickListener {
            editModeChangeListener(true)
            dismiss()
        }
    }
}
