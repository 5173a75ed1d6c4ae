/*
 * Contract for carousel row presenters: onCreate prepares a new row view, onBind fills it, and a
 * listener receives thumb taps.
 */
package org.alriria.android.tv.mobile.presenter

import android.view.View

import org.alriria.android.tv.mobile.feed.Carousel
import org.alriria.android.tv.mobile.feed.Thumb

interface CarouselPresenter {
    fun onCreate(view: View)

    fun onBind(carousel: Carousel, view: View)

    fun setOnThumbListener(listener: (Thumb, View?) -> Unit)

    val viewResourceId: Int
}
