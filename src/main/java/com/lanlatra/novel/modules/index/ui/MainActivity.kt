package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.agreement.UserAgreementDialog
import com.lanlatra.novel.R

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        UserAgreementDialog.checkAndShow(this) {}
    }
}
