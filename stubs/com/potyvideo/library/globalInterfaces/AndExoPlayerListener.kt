// Stand-in for AndExoPlayer's player listener (com.potyvideo.library.globalInterfaces; not served
// here): AndExoPlayerView reports its player states and button taps through it. Every method has
// an empty default, so listeners override only what they need.
package com.potyvideo.library.globalInterfaces

interface AndExoPlayerListener {
    fun onExoPlayerError(errorMessage: String?) {}
    fun onExoBuffering() {}
    fun onExoReady() {}
    fun onExoEnded() {}
    fun onExoIdle() {}
    fun onLeadingButtonClick() {}
    fun onDownloadButtonClick() {}
    fun onShareButtonClick() {}
    fun onDeleteButtonClick() {}
}
