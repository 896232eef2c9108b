package com.lanlatra.novel.api

import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyData
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.sharebean.SimpleNovelBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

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

    @GET("bookstore/heat_tags")
    fun heatTags(@Query("gender") gender: Int): Call<List<HeatTag>>
}
