// Stand-in for AndExoPlayer's AndExoPlayerView (com.potyvideo.library; JitPack-only, not served
// here): the framework's VideoView plays the source under a bar with the title and the leading
// (close), download, share and delete buttons. Resize modes scale the VideoView, the speed goes to
// its MediaPlayer.
package com.potyvideo.library

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.potyvideo.library.globalEnums.AndExoPlayerResizeMode
import com.potyvideo.library.globalEnums.EnumResizeMode
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener

/**
 * Errors reach onExoPlayerError as the text "MediaPlayer error what (extra)", built from the
 * framework player's two codes, not from an ExoPlayer exception as in the library.
 */
class AndExoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val videoView = VideoView(context)
    val titleView = TextView(context).apply { setTextColor(Color.WHITE); setSingleLine() }
    val leadingButton = button("Close") { onLeadingButtonClick() }
    val downloadButton = button("Download") { onDownloadButtonClick() }
    val shareButton = button("Share") { onShareButtonClick() }
    val deleteButton = button("Delete") { onDeleteButtonClick() }

    var source: String? = null
        private set
    var currResizeMode = EnumResizeMode.FIT
        private set
    var playBackSpeed = 1f
        private set
    private var resizingMode = AndExoPlayerResizeMode.Fit
    private var listener: AndExoPlayerListener? = null
    private var mediaPlayer: MediaPlayer? = null

    init {
        setBackgroundColor(Color.BLACK)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(0x99000000.toInt())
            addView(leadingButton)
            addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(downloadButton)
            addView(shareButton)
            addView(deleteButton)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            if (playBackSpeed != 1f) setPlayBackSpeed(playBackSpeed)
            listener?.onExoReady()
        }
        videoView.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) listener?.onExoBuffering()
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) listener?.onExoReady()
            false
        }
        videoView.setOnCompletionListener { listener?.onExoEnded() }
        videoView.setOnErrorListener { _, what, extra ->
            listener?.onExoPlayerError("MediaPlayer error $what ($extra)")
            true
        }
        videoView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> applyResize() }
    }

    private fun button(word: String, onClick: AndExoPlayerListener.() -> Unit) = Button(context).apply {
        text = word
        setOnClickListener { listener?.onClick() }
    }

    fun setAndExoPlayerListener(listener: AndExoPlayerListener) {
        this.listener = listener
    }

    /** A path, file:// or content:// URI, or an http(s) URL; playback starts once prepared. */
    fun setSource(source: String) {
        this.source = source
        mediaPlayer = null
        videoView.setVideoURI(Uri.parse(source))
        videoView.start()
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDeleteButtonVisibility(visibility: Int) {
        deleteButton.visibility = visibility
    }

    fun startPlayer() = videoView.start()

    fun pausePlayer() = videoView.pause()

    fun stopPlayer() {
        videoView.stopPlayback()
        mediaPlayer = null
        listener?.onExoIdle()
    }

    fun setResizeMode(resizeMode: EnumResizeMode) {
        currResizeMode = resizeMode
        resizingMode = when (resizeMode) {
            EnumResizeMode.FIT -> AndExoPlayerResizeMode.Fit
            EnumResizeMode.FILL -> AndExoPlayerResizeMode.Fill
            EnumResizeMode.ZOOM -> AndExoPlayerResizeMode.Zoom
        }
        applyResize()
    }

    fun setResizingMode(resizeMode: AndExoPlayerResizeMode) {
        resizingMode = resizeMode
        currResizeMode = when (resizeMode) {
            AndExoPlayerResizeMode.Fill -> EnumResizeMode.FILL
            AndExoPlayerResizeMode.Zoom -> EnumResizeMode.ZOOM
            else -> EnumResizeMode.FIT
        }
        applyResize()
    }

    fun setPlayBackSpeed(speed: Float) {
        playBackSpeed = speed
        mediaPlayer?.let {
            val playing = it.isPlaying
            it.playbackParams = it.playbackParams.setSpeed(speed)
            if (!playing) it.pause()
        }
    }

    /** VideoView measures itself to fit the frame keeping the video's aspect; the other modes scale it. */
    private fun applyResize() {
        if (videoView.width == 0 || videoView.height == 0) return
        val sx = width.toFloat() / videoView.width
        val sy = height.toFloat() / videoView.height
        val (x, y) = when (resizingMode) {
            AndExoPlayerResizeMode.Fit -> 1f to 1f
            AndExoPlayerResizeMode.Fill -> sx to sy
            AndExoPlayerResizeMode.Zoom -> maxOf(sx, sy) to maxOf(sx, sy)
            AndExoPlayerResizeMode.FixedWidth -> sx to sx
            AndExoPlayerResizeMode.FixedHeight -> sy to sy
        }
        videoView.scaleX = x
        videoView.scaleY = y
    }
}
