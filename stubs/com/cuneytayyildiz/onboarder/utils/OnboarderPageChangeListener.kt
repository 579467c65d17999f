// Stand-in for the onboarding library's page listener, which no registry serves.
package com.cuneytayyildiz.onboarder.utils

interface OnboarderPageChangeListener {
    fun onPageChanged(position: Int)
}
