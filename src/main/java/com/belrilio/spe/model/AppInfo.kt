/*
 * Wraps a platform ApplicationInfo. Favorite and password are kept in shared preferences under the
 * package name, and a hidden flag mirrors the package's enabled state.
 */
package com.belrilio.spe.model

import android.content.pm.ApplicationInfo

import com.belrilio.spe.extension.favorite
import com.belrilio.spe.extension.password
import com.belrilio.spe.extension.saveFavorite
import com.belrilio.spe.extension.savePassword
import com.belrilio.spe.service.HiddenService

class AppInfo(val applicationInfo: ApplicationInfo) {

    var favorite
        get() = packageName.favorite
        set(value) = packageName.saveFavorite(value)

    var hidden
        get() = !applicationInfo.enabled
        set(value) {
            // Disables or re-enables the package through the package manager shell command
            HiddenService.performAction("pm ${if (value) "disable" else "enable"} $packageName")
            // Updates the cached enabled flag so the getter reflects the change without reloading
            // ApplicationInfo.
            applicationInfo.enabled = !value
        }

    var password
        get() = packageName.password
        set(value) = packageName.savePassword(value)

    val packageName: String
        get() = applicationInfo.packageName
}
