/*
 * Runs a block of editor calls, then applies them asynchronously.
 */
package com.belrilio.spe.extension

import android.content.SharedPreferences

fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()

    editor.func()

    editor.apply()
}
