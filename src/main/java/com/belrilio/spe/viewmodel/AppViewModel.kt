/*
 * Backs one bound item_app row: name, icon and both flags are read into observables once at
 * construction. The change handlers write each new flag to AppInfo and then to its observable, so
 * the row redraws.
 */
package com.belrilio.spe.viewmodel

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.view.View

import com.belrilio.spe.model.AppInfo

class AppViewModel(private val context: Context, private val appInfo: AppInfo) {

    val appName = ObservableField<String>(appInfo.applicationInfo.loadLabel(context.packageManager).toString())
    val appIcon = ObservableField<Drawable>(appInfo.applicationInfo.loadIcon(context.packageManager))
    val isHidden = ObservableBoolean(appInfo.hidden)
    val isStar = ObservableBoolean(appInfo.favorite)

    fun onFavoriteChange(favorite: Boolean) {
        appInfo.favorite = favorite
        isStar.set(favorite)
    }

    fun onCheckChange(hidden: Boolean) {
        appInfo.hidden = hidden
        isHidden.set(hidden)
    }

    fun onClickApp(view: View) {
        // getLaunchIntentForPackage gives null for a package with no launcher activity, and the
        // tap then does nothing.
        context.packageManager.getLaunchIntentForPackage(appInfo.packageName)?.let { context.startActivity(it) }
    }
}
