package com.lanlatra.basic.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        ARouter.init(this)
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
