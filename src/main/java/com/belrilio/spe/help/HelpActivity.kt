/*
 * Shows a four-page help walkthrough on the onboarder library's base activity. onCreate builds the
 * page list, sets the button titles and registers the activity as its own page listener before
 * handing the pages to the base class. Both the skip and finish buttons simply close the screen,
 * and page changes are ignored.
 */
package com.belrilio.spe.help

import android.os.Bundle

import com.cuneytayyildiz.onboarder.OnboarderActivity
import com.cuneytayyildiz.onboarder.OnboarderPage
import com.cuneytayyildiz.onboarder.utils.OnboarderPageChangeListener
import com.belrilio.spe.R

class HelpActivity : OnboarderActivity(), OnboarderPageChangeListener {

    /**
     * The finish and skip paths end the screen the same way, saving nothing.
     */
    override fun onFinishButtonPressed() {
        finish()
    }

    override fun onSkipButtonPressed() {
        finish()
    }

    /**
     * Required by OnboarderPageChangeListener; the empty body means the current position is never
     * tracked.
     */
    override fun onPageChanged(position: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs first, as Android requires of an activity override.
        super.onCreate(savedInstanceState)

        // All pages share one style: a transparent background, these title and description colors,
        // and a centered multiline description. Only the title, description and image differ, and
        // the first and last pages reuse the launcher icon.
        val pages = listOf(
                OnboarderPage.Builder()
                        .title(getString(R.string.helptitle1))
                        .description(getString(R.string.helpdesc1))
                        .imageResourceId(R.mipmap.ic_launcher)
                        .backgroundColor(R.color.transparent)
                        .titleColor(R.color.background_material_dark)
                        .descriptionColor(R.color.black)
                        .multilineDescriptionCentered(true)
                        .build(),
                OnboarderPage.Builder()
                        .title(getString(R.string.helptitle2))
                        .description(getString(R.string.helpdesc2))
                        .imageResourceId(R.drawable.settings)
                        .backgroundColor(R.color.transparent)
                        .titleColor(R.color.background_material_dark)
                        .descriptionColor(R.color.black)
                        .multilineDescriptionCentered(true)
                        .build(),
                OnboarderPage.Builder()
                        .title(getString(R.string.helptitle3))
                        .description(getString(R.string.helpdesc3))
                        .imageResourceId(R.drawable.favorites)
                        .backgroundColor(R.color.transparent)
                        .titleColor(R.color.background_material_dark)
                        .descriptionColor(R.color.black)
                        .multilineDescriptionCentered(true)
                        .build(),
                OnboarderPage.Builder()
                        .title(getString(R.string.helptitle4))
                        .description(getString(R.string.helpdesc4))
                        .imageResourceId(R.mipmap.ic_launcher)
                        .backgroundColor(R.color.transparent)
                        .titleColor(R.color.background_material_dark)
                        .descriptionColor(R.color.black)
                        .multilineDescriptionCentered(true)
                        .build()
        )

        setSkipButtonTitle(getString(R.string.skip))
        setFinishButtonTitle(getString(R.string.finish))
        setOnboarderPageChangeListener(this)
        // The pages are passed last, after titles and the listener are set. The list order is the
        // page order.
        initOnboardingPages(pages)
    }
}
