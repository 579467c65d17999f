// Stand-in for the onboarding library's page, which no registry serves: the Builder members the app
// calls. The colours are colour resource ids.
package com.cuneytayyildiz.onboarder

class OnboarderPage private constructor(
        val title: String,
        val description: String,
        val imageResourceId: Int,
        val backgroundColor: Int,
        val titleColor: Int,
        val descriptionColor: Int,
        val multilineDescriptionCentered: Boolean
) {

    class Builder {
        private var title = ""
        private var description = ""
        private var imageResourceId = 0
        private var backgroundColor = android.R.color.transparent
        private var titleColor = android.R.color.black
        private var descriptionColor = android.R.color.black
        private var multilineDescriptionCentered = false

        fun title(title: String) = apply { this.title = title }
        fun description(description: String) = apply { this.description = description }
        fun imageResourceId(imageResourceId: Int) = apply { this.imageResourceId = imageResourceId }
        fun backgroundColor(backgroundColor: Int) = apply { this.backgroundColor = backgroundColor }
        fun titleColor(titleColor: Int) = apply { this.titleColor = titleColor }
        fun descriptionColor(descriptionColor: Int) = apply { this.descriptionColor = descriptionColor }
        fun multilineDescriptionCentered(centered: Boolean) = apply { this.multilineDescriptionCentered = centered }

        fun build() = OnboarderPage(title, description, imageResourceId, backgroundColor, titleColor,
                descriptionColor, multilineDescriptionCentered)
    }
}
