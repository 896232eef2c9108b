package app.popularize

import com.lanlatra.basic.bean.User
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import storage.Prefs

/**
 * Loads the signed-in user's invite data, award and invited users from the server and reports them
 * to the view; keeps the invited users, which it shows in a dialog when opened.
 */
class PopularizeBinder(private val view: PopularizeView) : UserListView {

    /** The invited users of the last load. */
    private var invitedUsers: List<User> = emptyList()

    /** Whether the invited users are being loaded. */
    var isRefreshing = false
        private set

    private var dialog: InvitedUsersDialog? = null

    /** Answers that arrive after another user signed in, or the user signed out, are dropped. */
    override fun refresh() {
        // Signed out: no request is made, and only the loading state ends.
        if (!User.isLogin()) return refresh(false)
        val userId = User.getInstance().userId
        // Captures the user of this call; each answer checks, when it arrives, that the same user
        // is still signed in.
        val current = { User.isLogin() && User.getInstance().userId == userId }
        ApiClient.api.popularize(userId).enqueue({
            if (current()) view.onPopularize(it)
        }, { view.onError() })
        ApiClient.api.inviteAward(userId).enqueue({
            if (current()) {
                Prefs.putLong(INVITE_AWARD_KEY, it.awardTime)
                view.onInviteAward(it)
            }
        }, { view.onError() })
        ApiClient.api.invitedUsers(userId).enqueue({
            if (current()) invitedUsers = it
            // Runs for every answer, so the loading state ends even when the users are dropped.
            refresh(false)
        }, {
            refresh(false)
            view.onError()
        })
    }

    override fun refresh(refreshing: Boolean) {
        isRefreshing = refreshing
        // Only a dialog that was opened once is updated.
        dialog?.bind(invitedUsers, refreshing)
    }

    override fun open() {
        // Created on the first open and reused after, so refresh can update it while it shows.
        val dialog = dialog ?: InvitedUsersDialog(view.getContext()).also { dialog = it }
        dialog.bind(invitedUsers, isRefreshing)
        dialog.show()
    }

    companion object {
        /** Where the award's time is kept: -1 forever, else its end in seconds. */
        private const val INVITE_AWARD_KEY = "invite_award_long"
    }
}
