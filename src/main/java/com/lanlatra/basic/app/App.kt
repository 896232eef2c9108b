package com.lanlatra.basic.app

import android.app.Application
import app.bookshelf.BookshelfManager
import com.lanlatra.basic.bean.User
import com.lanlatra.bookrecord.BookRecordManager
import com.lanlatra.basic.global.GlobalConfig
import app.library.api.LibraryApi
import app.bookstore.classify.ClassifyReaderService
import app.services.DownloadService
import app.services.ShareService
import com.lanlatra.repository.bean.AppConfig
import app.common.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.novel.reader.api.ReaderService
import com.tencent.mmkv.MMKV
import skin.android.core.SkinManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // First, since NetworkUtils and UrlConstants read App.instance.
        instance = this
        // A user with id 0 reads as signed out, so User.getInstance() gives null until the login
        // flow replaces it.
        GlobalConfig.getInstance().put(User(0, 0, null, null))
        MMKV.initialize(this)
        SkinManager.init(this)
        ARouter.init(this)
        ServiceLocator.register(ReaderService::class.java, ClassifyReaderService())
        ServiceLocator.register(DownloadService::class.java, DownloadService(filesDir))
        ServiceLocator.register(ShareService::class.java, ShareService())
        BookshelfManager.init(this)
        BookRecordManager.init(this)
        AppConfig.requestAppConfig(null)
        ServiceLocator.register(LibraryApi::class.java, LibraryApi())
    }

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set
    }
}
