/*
 * Lists the media files found in a folder under the public Movies directory and previews the
 * tapped one, in the player view for video and audio or in the photo view through Glide for
 * images. The list, the playing file and the loading flag live in GalleryViewModel, which the
 * layout binding reads and every reload rewrites. On view creation the read permission is checked:
 * if granted the data loads, otherwise a message offers to request it, and permissionCallback
 * loads once it is granted. Deleting goes through VideoFileUtils.deleteVideoFile with a launcher
 * whose result comes back in deleteRequestLauncherCallback, and both delete paths reload the list.
 * A popup menu changes the player's resize mode and playback speed.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentGalleryBinding
import com.jalrovex.reels_video_downloader.extensions.hide
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.extensions.updateMessage
import com.jalrovex.reels_video_downloader.helper.PermissionUtil
import com.jalrovex.reels_video_downloader.model.VideoFile
import com.jalrovex.reels_video_downloader.utils.VideoFileUtils
import com.jalrovex.reels_video_downloader.view.adapter.VideoFileAdapter
import com.jalrovex.reels_video_downloader.view.dialog.VideoFileDialog
import com.jalrovex.reels_video_downloader.view.viewmodel.GalleryViewModel
import com.potyvideo.library.globalEnums.AndExoPlayerResizeMode
import com.potyvideo.library.globalInterfaces.AndExoPlayerListener
import com.skydoves.bindables.BindingFragment
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Hosts the gallery screen; the binding exists from onCreateView on, so the listeners and
 * callbacks below touch it only once the view is created.
 */
class GalleryFragment : BindingFragment<FragmentGalleryBinding>(R.layout.fragment_gallery) {

    /** The binding for the listener and runnable classes outside the fragment (BindingFragment keeps its own protected). */
    internal val galleryBinding get() = binding

    /**
     * Fragment-scoped view model, so the loaded list and playing file outlive the view and are
     * reset on every initializeData call.
     */
    val viewModel by viewModels<GalleryViewModel>()
    /**
     * Registered as a field initializer, before the fragment starts, because activity-result
     * launchers must be registered before the STARTED state; deleteVideoFile receives it and its
     * result is handled by deleteRequestLauncherCallback.
     */
    private val deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), deleteRequestLauncherCallback())
    /**
     * Set in onViewCreated; onReInitialized reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionUtil: PermissionUtil

    /**
     * Stops the current playback, then picks a preview by the lowercased file extension:
     * "Clip.MP4" gives "mp4" and takes the video branch. Video and audio share the player branch.
     * For any other extension neither view changes, yet playingVideo is still set to the tapped
     * file.
     */
    private val videoClickListener: (VideoFile) -> Unit = { videoFile ->
        binding.videoPlayerView.stopPlayer()
        val fileExtension = File(videoFile.filePath).extension
        val videoExtensions = listOf("mp4", "avi", "mkv")
        val imageExtensions = listOf("jpg", "jpeg", "png")
        val audioExtensions = listOf("mp3", "wav", "aac")

        if (videoExtensions.contains(fileExtension.lowercase(Locale.getDefault()))) {
            binding.videoPlayerView.visibility = View.VISIBLE
            binding.mediaPhotoView.visibility = View.GONE
            binding.videoPlayerView.setTitle(videoFile.fileName)
            binding.videoPlayerView.setSource(videoFile.filePath)
            // The delete button is shown only when fileIsDeletable allows it for this file, and
            // hidden otherwise.
            binding.videoPlayerView.setDeleteButtonVisibility(
                if (VideoFileUtils.fileIsDeletable(requireContext(), videoFile)) View.VISIBLE else View.GONE
            )
        } else if (imageExtensions.contains(fileExtension.lowercase(Locale.getDefault()))) {
            binding.videoPlayerView.visibility = View.GONE
            binding.mediaPhotoView.visibility = View.VISIBLE
            // Images bypass the player and are loaded by Glide straight from the file path into
            // the photo view.
            Glide.with(requireContext())
                .load(videoFile.filePath)
                .into(binding.mediaPhotoView)
        } else if (audioExtensions.contains(fileExtension.lowercase(Locale.getDefault()))) {
            binding.videoPlayerView.visibility = View.VISIBLE
            binding.mediaPhotoView.visibility = View.GONE
            binding.videoPlayerView.setTitle(videoFile.fileName)
            binding.videoPlayerView.setSource(videoFile.filePath)
            binding.videoPlayerView.setDeleteButtonVisibility(
                if (VideoFileUtils.fileIsDeletable(requireContext(), videoFile)) View.VISIBLE else View.GONE
            )
        }

        viewModel.playingVideo = videoFile
    }

    /**
     * Opens VideoFileDialog with the file parcelled under the key "videoFile", which the dialog
     * has to read with the same key. It is added to the activity's fragment manager under the tag
     * "video_file".
     */
    private val videoLongPressListener:(VideoFile) -> Unit = { videoFile ->
        val videoFileDialog = VideoFileDialog()
        val bundle = Bundle()
        bundle.putParcelable("videoFile", videoFile)
        videoFileDialog.arguments = bundle
        requireActivity().supportFragmentManager.beginTransaction()
            .add(videoFileDialog, "video_file")
            .commit()

    }

    /**
     * Reloads only when the read permission is granted; isReadPermissionGranted returns a
     * function, which is invoked here to get the answer.
     */
    fun onReInitialized() {
        if (permissionUtil.isReadPermissionGranted().invoke()) {
            initializeData()
        }
    }

    /**
     * Runs in viewModelScope, so the job follows the view model rather than the view. isLoading is
     * true for the load and false afterwards. Each call makes the first file the playing one, and
     * an empty result shows a message whose action retries the load and refreshes the player.
     */
    fun initializeData() {
        viewModel.viewModelScope.launch {
            viewModel.isLoading = true
            // Silences the deprecation warning for getExternalStoragePublicDirectory; the folder
            // read is "FbVideoDownload" inside the public Movies directory.
            @Suppress("DEPRECATION")
            val downloadDir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "FbVideoDownload")

            viewModel.videos = VideoFileUtils.loadVideos(requireContext(), downloadDir)
            if (viewModel.videos.isNotEmpty()) {
                viewModel.playingVideo = viewModel.videos.first()
            }

            if (viewModel.videos.isEmpty()) {
                binding.layoutMessage.root.updateMessage(
                    "No Videos Found",
                    "Oops! There are no videos available at the moment. Please download some videos to enjoy the gallery experience."
                ) {
                    initializeData()
                    onInitialized()
                }
            }


            viewModel.isLoading = false
        }

    }

    /**
     * Loads the playing file into the player when the list is non-empty. The delete button follows
     * the first file, which is the playing one after initializeData has set it.
     */
    private fun onInitialized() {
        val videos = viewModel.videos
        if (videos.isNotEmpty()) {
            val playingVideo = viewModel.playingVideo
            if (playingVideo != null) {
                binding.videoPlayerView.setTitle(playingVideo.fileName)
                binding.videoPlayerView.setSource(playingVideo.filePath)
                binding.videoPlayerView.setDeleteButtonVisibility(
                    if (VideoFileUtils.fileIsDeletable(
                            requireContext(),
                            videos.first()
                        )
                    ) View.VISIBLE else View.GONE
                )
            }
        }
    }

    /**
     * super inflates the binding, so it has to run before the view model and adapter are bound;
     * the adapter gets the tap and long-press listeners above.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = viewModel
        binding.adapter = VideoFileAdapter(videoClickListener, videoLongPressListener)
        return binding.root
    }

    /**
     * Pauses playback when the fragment leaves its activity; pausePlayer ignores an
     * IllegalStateException from the player.
     */
    override fun onDetach() {
        super.onDetach()
        pausePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionUtil = PermissionUtil(requireContext())
        // Handed to requestReadPermission from the message action; the user's answer arrives in
        // permissionCallback.
        val requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            permissionCallback()
        )
        if (permissionUtil.isReadPermissionGranted().invoke()) {
            initializeData()
        } else {
            binding.layoutMessage.root.updateMessage(
                "Permission required!",
                "Oops! Photos, media and files read permission is not granted. Please allow permission to read media files and enjoy seamless video playback."
            ) {
                permissionUtil.requestReadPermission(requestPermissionLauncher)
            }
        }

        // Starts a reload and clears the refresh spinner at once, without waiting for the launched
        // load to finish.
        binding.swipeRefreshLayout.setOnRefreshListener {
            initializeData()
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // Receives the fragment's root view, which becomes the popup menu's anchor.
        binding.playerResizeModeButton.setOnClickListener(
            resizeOrRateClickListener(view)
        )
        binding.openInExternalPlayerButton.setOnClickListener {
            val externalPlayerIntent = Intent(Intent.ACTION_VIEW)
            // The authority must match the FileProvider declared for this package. The MIME type
            // follows the file's extension, "video/mp4" when it is unknown. playingVideo must be
            // set, or the !! throws.
            externalPlayerIntent.setDataAndType(
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.jalrovex.reels_video_downloader" + ".file_provider",
                    File(viewModel.playingVideo!!.filePath)
                ),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(viewModel.playingVideo!!.filePath).extension.lowercase(Locale.getDefault())) ?: "video/mp4"
            )
            // Lets the receiving app read the FileProvider content URI, which it could not open
            // otherwise.
            externalPlayerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(externalPlayerIntent)
        }




        binding.videoPlayerView.setAndExoPlayerListener(object : AndExoPlayerListener {
            override fun onDownloadButtonClick() {
                super.onDownloadButtonClick()
            }

            // Shares only when a file is playing; with none, nothing is shared.
            override fun onShareButtonClick() {
                if (viewModel.playingVideo != null)
                VideoFileUtils.shareVideo(context =  requireContext(), videoFile = viewModel.playingVideo!!)
                super.onLeadingButtonClick()
            }

            // With no playing file nothing happens. A deletable file goes to deleteVideoFile,
            // whose callback pauses and reloads only when it reports true; otherwise a toast
            // reports that the file can't be deleted.
            override fun onDeleteButtonClick() {

                if (viewModel.playingVideo != null) {
                    if (VideoFileUtils.fileIsDeletable(requireContext(), viewModel.playingVideo!!)) {
                        VideoFileUtils.deleteVideoFile(requireContext(), deleteRequestLauncher, viewModel.playingVideo!!) { isDeleted ->
                            if (isDeleted) {
                                binding.videoPlayerView.pausePlayer()
                                initializeData()
                                onInitialized()
                            }
                        }
                    } else {
                        requireContext().toast("File can't be deleted!'")
                    }
                }

                super.onLeadingButtonClick()
            }

            override fun onExoPlayerError(errorMessage: String?) {
                super.onExoPlayerError(errorMessage)
            }
        })
    }

    /**
     * Runs when the delete request started through deleteRequestLauncher returns. RESULT_OK
     * pauses, reloads and loads the new playing file into the player; RESULT_CANCELED only logs,
     * and any other code is ignored.
     */
    private fun deleteRequestLauncherCallback() = ActivityResultCallback<ActivityResult> { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                binding.videoPlayerView.pausePlayer()
                Log.e("TAGCONTENT", "request granted LAUNCHER")
                initializeData()
                // Read after the reload, which made the new first file the playing one.
                val videoFile = viewModel.playingVideo!!
                if (viewModel.videos.isNotEmpty() && viewModel.playingVideo !== null) {
                    binding.videoPlayerView.setTitle(videoFile.fileName)
                    binding.videoPlayerView.setSource(videoFile.filePath)
                    // As in onInitialized, the button follows the first listed file.
                    binding.videoPlayerView.setDeleteButtonVisibility(
                        if (VideoFileUtils.fileIsDeletable(
                                requireContext(),
                                viewModel.videos.first()
                            )
                        ) View.VISIBLE else View.GONE
                    )
                }
            }
            Activity.RESULT_CANCELED -> {
                Log.e("TAGCONTENT", "request canceled")
            }
        }
    }

    /**
     * A grant hides the message and loads the list. A denial shows the message again with an empty
     * action, so tapping it does nothing further.
     */
    private fun permissionCallback() = ActivityResultCallback<Boolean> { isGranted ->
            if (isGranted) {
                binding.layoutMessage.root.hide()
                initializeData()
            } else {
                binding.layoutMessage.root.updateMessage(
                    "Permission required!",
                    "Oops! Photos, media and files read permission is not granted. Please allow permission to read media files and enjoy seamless video playback."
                ) {

                }
            }
        }

    /**
     * Builds a new popup menu on every click, anchored to the view passed in. Items it knows
     * return true to mark the click as handled; any other item returns false.
     */
    private fun resizeOrRateClickListener(view: View) = View.OnClickListener {
        // When the button is clicked
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.menuInflater.inflate(R.menu.pop_up_menu, popupMenu.menu)

        // Handle menu item clicks
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // The five resize modes map one-to-one onto the player's AndExoPlayerResizeMode
                // values.
                R.id.exo_resize_fit -> {
                    binding.videoPlayerView.setResizingMode(AndExoPlayerResizeMode.Fit)
                    true
                }

                R.id.exo_resize_fill -> {
                    binding.videoPlayerView.setResizingMode(AndExoPlayerResizeMode.Fill)
                    true
                }

                R.id.exo_resize_fixed_height -> {
                    binding.videoPlayerView.setResizingMode(AndExoPlayerResizeMode.FixedHeight)
                    true
                }

                R.id.exo_resize_fixed_width -> {
                    binding.videoPlayerView.setResizingMode(AndExoPlayerResizeMode.FixedWidth)
                    true
                }

                R.id.exo_resize_zoom -> {
                    binding.videoPlayerView.setResizingMode(AndExoPlayerResizeMode.Zoom)
                    true
                }
                // Handle speed options
                R.id.exo_speed_0_75 -> {
                    // Speeds run from 0.75 to 5.0, and 1.0 brings back normal playback.
                    binding.videoPlayerView.setPlayBackSpeed(0.75f) // 0.75x speed
                    true
                }

                R.id.exo_speed_1 -> {
                    binding.videoPlayerView.setPlayBackSpeed(1.0f) // 1x speed (normal)
                    true
                }

                R.id.exo_speed_1_25 -> {
                    binding.videoPlayerView.setPlayBackSpeed(1.25f) // 1.25x speed
                    true
                }

                R.id.exo_speed_1_5 -> {
                    binding.videoPlayerView.setPlayBackSpeed(1.5f) // 1.5x speed
                    true
                }

                R.id.exo_speed_1_75 -> {
                    binding.videoPlayerView.setPlayBackSpeed(1.75f) // 1.75x speed
                    true
                }

                R.id.exo_speed_2 -> {
                    binding.videoPlayerView.setPlayBackSpeed(2.0f) // 2x speed
                    true
                }

                R.id.exo_speed_5 -> {
                    binding.videoPlayerView.setPlayBackSpeed(5.0f) // 5x speed
                    true
                }

                else -> false
            }
        }

        // Show the menu
        popupMenu.show()
    }
    /**
     * Any IllegalStateException thrown by the player's pausePlayer is ignored, so callers such as
     * onDetach carry on; other exceptions still propagate.
     */
    fun pausePlayer() {
        try {
            binding.videoPlayerView.pausePlayer()
        } catch (e: IllegalStateException) {
        }


    }
}
