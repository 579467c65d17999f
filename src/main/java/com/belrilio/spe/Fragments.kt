/*
 * Lists installed apps in four filtered tabs. Each AppListFragment builds its RecyclerView and
 * AppAdapter from apps() in onCreateView. When the tab becomes visible, it asks the package
 * manager again and hands the fresh list to the same adapter. The subclasses differ only in
 * shows(): starred, hidden, non-system and system apps.
 */
package com.belrilio.spe

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belrilio.spe.adapter.AppAdapter
import com.belrilio.spe.model.AppInfo

/**
 * One tab of Adapter: the installed apps that shows() accepts, listed again each time the tab is shown.
 */
abstract class AppListFragment : Fragment() {

    private var appAdapter: AppAdapter? = null

    abstract fun shows(app: AppInfo): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = AppAdapter(requireContext(), apps().toMutableList())
        appAdapter = adapter
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // appAdapter is still null if the visibility hint arrives before onCreateView; the
            // refresh is then skipped, and onCreateView lists the apps itself.
            appAdapter?.setNewData(apps())
        }
    }

    private fun apps(): List<AppInfo> =
            requireContext().packageManager.getInstalledApplications(0).map { AppInfo(it) }.filter { shows(it) }

    /**
     * Tests the FLAG_SYSTEM bit, since infix and binds tighter than !=. With only FLAG_SYSTEM set,
     * 1 and 1 is 1, which is not 0, so true; with flags 0 the result is false.
     */
    fun isSystem(app: AppInfo) = app.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
}

class FragmentOne : AppListFragment() {
    override fun shows(app: AppInfo) = app.favorite

    companion object {
        fun newInstance() = FragmentOne()
    }
}

class FragmentTwo : AppListFragment() {
    override fun shows(app: AppInfo) = app.hidden

    companion object {
        fun newInstance() = FragmentTwo()
    }
}

class FragmentThree : AppListFragment() {
    override fun shows(app: AppInfo) = !isSystem(app)

    companion object {
        fun newInstance() = FragmentThree()
    }
}

class FragmentFour : AppListFragment() {
    override fun shows(app: AppInfo) = isSystem(app)

    companion object {
        fun newInstance() = FragmentFour()
    }
}
