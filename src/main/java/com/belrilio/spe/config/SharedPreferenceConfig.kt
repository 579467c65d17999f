/*
 * Holds key prefixes for per-app preference entries and hands out the default SharedPreferences,
 * looked up through AppApplication.get() anew on every read of sp.
 */
package com.belrilio.spe.config

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.belrilio.spe.AppApplication

object SharedPreferenceConfig {

    const val PREFIX_PREF_KEY_B_FAVORITE = "favorite_"
    const val PREFIX_PREF_KEY_B_HIDDEN = "hidden_"
    const val PREFIX_PREF_KEY_S_EMAIL = "email_"
    const val PREFIX_PREF_KEY_S_PASSWORD = "password_"
    const val PREFIX_PREF_KEY_S_PREMIUM = "premium_"

    val sp: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(AppApplication.get())
}
