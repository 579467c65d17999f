/*
 * Feeds a four-page pager, pairing each position from 0 to 3 with a new fragment and a tab title.
 */
package com.belrilio.spe

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class Adapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment? = when (position) {
        0 -> FragmentOne.newInstance()
        1 -> FragmentTwo.newInstance()
        2 -> FragmentThree.newInstance()
        3 -> FragmentFour.newInstance()
        else -> null
    }

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> "Favorites"
        1 -> "Hidden"
        2 -> "Users"
        3 -> "System"
        else -> ""
    }

    /**
     * Must match the cases above; positions outside 0 to 3 give null or an empty title.
     */
    override fun getCount(): Int = 4

}
