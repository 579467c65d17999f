package com.belrilio.spe.config

object Settings {

    // Key of the premium flag in the default preferences, shared by AppAdapter, Update and settings.xml
    const val KEY_PREF_PREMIUM = "premium"
}
