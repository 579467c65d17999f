/*
 * Keeps the running Application in a static slot for global access and applies the settings XML
 * defaults once at startup.
 */
package com.belrilio.spe

import android.app.Application
import android.preference.PreferenceManager

class AppApplication : Application() {

    companion object {

        private lateinit var instance: AppApplication

        /**
         * Throws if called before onCreate has assigned the instance.
         */
        fun get(): AppApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        PreferenceManager.setDefaultValues(this, R.xml.settings, false)
    }

}
