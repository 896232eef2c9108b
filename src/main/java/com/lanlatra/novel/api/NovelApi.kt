package com.lanlatra.novel.api

import com.lanlatra.basic.bean.User
import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyData
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.bean.PopularizeAward
import com.lanlatra.novel.modules.index.bean.PopularizeBean
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.LastReadBook
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.repository.bean.AppConfig
import com.lanlatra.novel.sharebean.SimpleNovelBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** A user's unread messages. */
data class UnreadCount(val count: Int)

/** A chapter's text, as a download stores it. */
data class ChapterText(val id: Long, val title: String?, val text: String?)

/** The calls the app makes to the novel server. */
interface NovelApi {

    @GET("bookstore/home")
    fun bookstore(@Query("gender") gender: Int): Call<BookstoreBean>

    @GET("bookstore/new")
    fun newNovels(@Query("gender") gender: Int, @Query("page") page: Int, @Query("size") size: Int): Call<List<SimpleNovelBean>>

    @GET("bookstore/classify")
    fun classify(@Query("gender") gender: Int): Call<BookStoreClassifyData>

    @GET("bookstore/menu_books")
    fun menuBooks(
        @Query("gender") gender: Int, @Query("menu") menu: String, @Query("page") page: Int, @Query("size") size: Int,
    ): Call<List<SimpleNovelBean>>

    @GET("bookstore/ranking")
    fun ranking(
        @Query("gender") gender: Int, @Query("order") order: String?, @Query("page") page: Int, @Query("size") size: Int,
    ): Call<List<SimpleNovelBean>>

    @GET("bookstore/category_books")
    fun categoryBooks(
        @Query("category") category: Int, @Query("order") order: String?, @Query("page") page: Int, @Query("size") size: Int,
    ): Call<List<SimpleNovelBean>>

    @GET("bookstore/detail")
    fun detail(@Query("book_id") bookId: Long, @Query("from") from: String, @Query("user_id") userId: Long?): Call<NovelDetail>

    @GET("bookstore/chapter")
    fun chapter(@Query("book_id") bookId: String, @Query("chapter_id") chapterId: Long): Call<ChapterText>

    @GET("bookstore/author_books")
    fun authorBooks(@Query("author") author: String): Call<List<SimpleNovelBean>>

    @GET("bookstore/recommend")
    fun recommend(@Query("book_id") bookId: String, @Query("category_id") categoryId: Long): Call<List<SimpleNovelBean>>

    @GET("user/unread")
    fun unreadCount(@Query("user_id") userId: Long): Call<UnreadCount>

    @GET("user/last_read")
    fun lastReadBook(@Query("user_id") userId: Long): Call<LastReadBook>

    @GET("app/config")
    fun appConfig(): Call<AppConfig>

    @GET("bookstore/heat_tags")
    fun heatTags(@Query("gender") gender: Int): Call<List<HeatTag>>

    /** A page of a book's comments, sorted "hot" (most liked first) or "new" (newest first). */
    @GET("comment/list")
    fun comments(
        @Query("book_id") bookId: Long, @Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: String,
        @Query("user_id") userId: Long?,
    ): Call<BookComment.Page>

    /** Likes (state 1) or unlikes (state 0) a comment for the user; answers the comment as the user sees it. */
    @POST("comment/like")
    fun likeComment(
        @Query("comment_id") commentId: Long, @Query("user_id") userId: Long, @Query("state") state: Int,
    ): Call<BookComment>

    /** Deletes the user's own comment on a book. */
    @POST("comment/delete")
    fun deleteComment(
        @Query("book_id") bookId: Long, @Query("comment_id") commentId: Long, @Query("user_id") userId: Long,
    ): Call<BookComment.Deletion>

    /** Posts the user's reply to a comment. */
    @POST("comment/reply")
    fun replyComment(
        @Query("comment_id") commentId: Long, @Query("user_id") userId: Long, @Query("content") content: String,
    ): Call<ResponseBody>

    /** Adds the user's review of a book. */
    @POST("comment/add")
    fun addComment(
        @Query("book_id") bookId: Long, @Query("user_id") userId: Long, @Query("star") star: Int, @Query("content") content: String,
    ): Call<BookComment>

    /** The user's invite code and how many users it invited. */
    @GET("popularize/info")
    fun popularize(@Query("user_id") userId: Long): Call<PopularizeBean>

    /** Until when the user's invites keep ads away. */
    @GET("popularize/award")
    fun inviteAward(@Query("user_id") userId: Long): Call<PopularizeAward>

    /** The users that the user invited, with their ids and nicknames. */
    @GET("popularize/users")
    fun invitedUsers(@Query("user_id") userId: Long): Call<List<User>>
}
