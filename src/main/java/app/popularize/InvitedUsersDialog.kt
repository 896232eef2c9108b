/*
 * A bottom-anchored, full-width dialog that lists invited users as inflated rows, with a title
 * carrying their count and a status line for loading or an empty list; bind can be called again at
 * any time to redraw it.
 */
package app.popularize

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.novel.R

/** The invited users, one row each, with what the list is waiting for when it has none to show. */
class InvitedUsersDialog(context: Context) : BaseDialog(context, R.style.AppTheme_Dialog) {

    init {
        setContentView(R.layout.dialog_invited_users)
        setCanceledOnTouchOutside(true)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * These lookups need the content view, so the init block that sets it must stay above them,
     * because initialisers run in declaration order.
     */
    private val titleView = findViewById<TextView>(R.id.tv_invited_title)
    private val statusView = findViewById<TextView>(R.id.tv_invited_status)
    private val listView = findViewById<LinearLayout>(R.id.ll_invited_users)

    init {
        findViewById<View>(R.id.tv_invited_close).setOnClickListener { dismiss() }
    }

    fun bind(users: List<User>, refreshing: Boolean) {
        titleView.text = context.getString(R.string.invited_users_title, users.size)
        // Old rows are removed first so that a repeated bind doesn't duplicate them.
        listView.removeAllViews()
        users.forEach { user ->
            LayoutInflater.from(context).inflate(R.layout.item_invited_user, listView, false).also { row ->
                row.findViewById<TextView>(R.id.tv_invited_name).text = user.nickname
                row.findViewById<TextView>(R.id.tv_invited_id).text = context.getString(R.string.invited_user_id, user.userId)
                listView.addView(row)
            }
        }
        // The loading text wins over the empty text: refreshing with no users shows loading, and
        // not refreshing with some users hides the line.
        statusView.visibility = if (refreshing || users.isEmpty()) View.VISIBLE else View.GONE
        statusView.setText(if (refreshing) R.string.status_loading else R.string.invited_users_empty)
    }
}
