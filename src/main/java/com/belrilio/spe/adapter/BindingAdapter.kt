/*
 * Binding adapters for two attributes: "drawable" sets an ImageView's image, and "favorite" sets a
 * MaterialFavoriteButton's state with animation turned off.
 */
package com.belrilio.spe.adapter

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.github.ivbaranov.mfb.MaterialFavoriteButton

@BindingAdapter("drawable")
fun setImageSrc(imageView: ImageView, drawable: Drawable) {
    imageView.setImageDrawable(drawable)
}
@BindingAdapter("favorite")
fun setFavorite(materialFavoriteButton: MaterialFavoriteButton, favorite: Boolean) {
    materialFavoriteButton.setFavorite(favorite, false)
}
