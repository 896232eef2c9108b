package com.lanlatra.novel.api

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
}
