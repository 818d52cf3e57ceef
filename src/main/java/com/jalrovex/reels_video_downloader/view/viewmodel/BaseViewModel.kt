/*
 * Holds bindable UI state for data binding: toast text, loading and error flags, browser and
 * search URLs and the saved collection list.
 */
package com.jalrovex.reels_video_downloader.view.viewmodel

import androidx.databinding.Bindable
import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty

class BaseViewModel : BindingViewModel() {

    @get:Bindable
    var toast by bindingProperty<String?>(null)

    @get:Bindable
    var isLoading by bindingProperty(false)

    @get:Bindable
    var hasError by bindingProperty(false)

    @get:Bindable
    var browserUrl by bindingProperty<String?>(null)

    @get:Bindable
    var searchUrl by bindingProperty<String?>(null)

    @get:Bindable
    var myCollections: List<InsSavedPost> by bindingProperty(emptyList())

    /**
     * Resetting to null first makes a repeated title a fresh change, so observers of toast see the
     * same message again.
     */
    fun toast(title: String?) {
        toast = null
        toast = title
    }
}
