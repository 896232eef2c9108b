package app.popularize

/** The users that the signed-in user invited. */
interface UserListView {

    /** Loads the user's invite data, award and invited users from the server. */
    fun refresh()

    /** Shows, or stops showing, that the list is being loaded. */
    fun refresh(refreshing: Boolean)

    /** Shows the invited users. */
    fun open()
}
