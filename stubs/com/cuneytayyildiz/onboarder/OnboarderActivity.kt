// Stand-in for the onboarding library's activity, which no registry serves: shows the pages one at
// a time (image, title, description, in the page's colours) with skip, next and finish buttons.
package com.cuneytayyildiz.onboarder

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cuneytayyildiz.onboarder.utils.OnboarderPageChangeListener

abstract class OnboarderActivity : AppCompatActivity() {

    private lateinit var root: LinearLayout
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button
    private lateinit var finishButton: Button
    private var pages: List<OnboarderPage> = emptyList()
    private var position = 0
    private var pageChangeListener: OnboarderPageChangeListener? = null

    abstract fun onSkipButtonPressed()

    abstract fun onFinishButtonPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        image = ImageView(this)
        title = TextView(this).apply { textSize = 24f }
        description = TextView(this)
        skipButton = Button(this).apply { setOnClickListener { onSkipButtonPressed() } }
        nextButton = Button(this).apply {
            text = "Next"
            // In this stub pages change only through this button; the library's activity holds its
            // pages in a ViewPager, which also takes swipes.
            setOnClickListener { showPage(position + 1) }
        }
        finishButton = Button(this).apply { setOnClickListener { onFinishButtonPressed() } }
        val buttons = LinearLayout(this).apply {
            addView(skipButton)
            addView(nextButton)
            addView(finishButton)
        }
        root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(32, 32, 32, 32)
            addView(image)
            addView(title)
            addView(description)
            addView(buttons)
        }
        setContentView(root)
    }

    fun setSkipButtonTitle(title: String) {
        skipButton.text = title
    }

    fun setFinishButtonTitle(title: String) {
        finishButton.text = title
    }

    fun setOnboarderPageChangeListener(listener: OnboarderPageChangeListener) {
        pageChangeListener = listener
    }

    fun initOnboardingPages(pages: List<OnboarderPage>) {
        this.pages = pages
        showPage(0)
    }

    private fun showPage(position: Int) {
        this.position = position
        val page = pages[position]
        root.setBackgroundColor(ContextCompat.getColor(this, page.backgroundColor))
        image.setImageResource(page.imageResourceId)
        title.text = page.title
        title.setTextColor(ContextCompat.getColor(this, page.titleColor))
        description.text = page.description
        description.setTextColor(ContextCompat.getColor(this, page.descriptionColor))
        description.gravity = if (page.multilineDescriptionCentered) Gravity.CENTER else Gravity.START
        val last = position == pages.size - 1
        nextButton.visibility = if (last) View.GONE else View.VISIBLE
        finishButton.visibility = if (last) View.VISIBLE else View.GONE
        pageChangeListener?.onPageChanged(position)
    }
}
