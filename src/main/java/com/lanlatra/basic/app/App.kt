package com.lanlatra.basic.app

import android.app.Application
import app.bookstore.classify.ClassifyReaderService
import app.common.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.novel.reader.api.ReaderService
import com.tencent.mmkv.MMKV

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        ARouter.init(this)
        ServiceLocator.register(ReaderService::class.java, ClassifyReaderService())
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
