/*
 * Treats a string as a key: AppInfo passes a package name, and each property reads a flag or text
 * from the shared preferences object under a category prefix joined to that string. Each save
 * function writes the value back through the edit extension.
 */
package com.belrilio.spe.extension

import com.belrilio.spe.config.SharedPreferenceConfig

/**
 * An unset key reads as false.
 */
val String.favorite: Boolean
    get() = SharedPreferenceConfig.sp.getBoolean(SharedPreferenceConfig.PREFIX_PREF_KEY_B_FAVORITE + this, false)

fun String.saveFavorite(favorite: Boolean) {
    // Inside the edit block plain this is the Editor, so the label is needed to reach the string.
    SharedPreferenceConfig.sp.edit { putBoolean(SharedPreferenceConfig.PREFIX_PREF_KEY_B_FAVORITE + this@saveFavorite, favorite) }
}

val String.hidden: Boolean
    get() = SharedPreferenceConfig.sp.getBoolean(SharedPreferenceConfig.PREFIX_PREF_KEY_B_HIDDEN + this, false)

fun String.saveHidden(hidden: Boolean) {
    SharedPreferenceConfig.sp.edit { putBoolean(SharedPreferenceConfig.PREFIX_PREF_KEY_B_HIDDEN + this@saveHidden, hidden) }
}

/**
 * An unset key returns the empty default, so the !! is not reached by missing entries.
 */
val String.email: String
    get() = SharedPreferenceConfig.sp.getString(SharedPreferenceConfig.PREFIX_PREF_KEY_S_EMAIL + this, "")!!

fun String.saveEmail(email: String) {
    SharedPreferenceConfig.sp.edit { putString(SharedPreferenceConfig.PREFIX_PREF_KEY_S_EMAIL + this@saveEmail, email) }
}

val String.password: String
    get() = SharedPreferenceConfig.sp.getString(SharedPreferenceConfig.PREFIX_PREF_KEY_S_PASSWORD + this, "")!!

fun String.savePassword(password: String) {
    SharedPreferenceConfig.sp.edit { putString(SharedPreferenceConfig.PREFIX_PREF_KEY_S_PASSWORD + this@savePassword, password) }
}

val String.premium: Boolean
    get() = SharedPreferenceConfig.sp.getBoolean(SharedPreferenceConfig.PREFIX_PREF_KEY_S_PREMIUM + this, false)

fun String.savePremium(premium: Boolean) {
    SharedPreferenceConfig.sp.edit { putBoolean(SharedPreferenceConfig.PREFIX_PREF_KEY_S_PREMIUM + this@savePremium, premium) }
}
