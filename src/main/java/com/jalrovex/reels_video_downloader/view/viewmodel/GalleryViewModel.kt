/*
 * Holds bindable gallery state: toast text, a loading flag, the video list and the playing video,
 * logging once through Timber when created.
 */
package com.jalrovex.reels_video_downloader.view.viewmodel

import androidx.databinding.Bindable
import com.jalrovex.reels_video_downloader.model.VideoFile
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import timber.log.Timber

class GalleryViewModel : BindingViewModel() {

    @get:Bindable
    var toast by bindingProperty<String?>(null)

    @get:Bindable
    var isLoading by bindingProperty(false)

    /**
     * Only assigning a new list notifies bindings; adding to this list in place does not.
     */
    @get:Bindable
    var videos by bindingProperty(arrayListOf<VideoFile>())

    @get:Bindable
    var playingVideo by bindingProperty<VideoFile?>(null)
    
    init {
        Timber.d("injection DashboardViewModel")
    }
}
