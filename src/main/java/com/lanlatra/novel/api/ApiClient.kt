package com.lanlatra.novel.api

import android.os.Handler
import android.os.Looper
import com.lanlatra.basic.app.App
import com.lanlatra.novel.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The novel server's client, at the base URL that the base_url setting gives. */
object ApiClient {

    private val mainHandler = Handler(Looper.getMainLooper())

    val api: NovelApi by lazy {
        Retrofit.Builder()
            .baseUrl(App.instance.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(NovelApi::class.java)
    }
}

/** Runs the call in the background and reports its result, or its failure, on the main thread. */
fun <T> Call<T>.enqueue(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) onSuccess(body) else onError(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) = onError(t)
    })
}
