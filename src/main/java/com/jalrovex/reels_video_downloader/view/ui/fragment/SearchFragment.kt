/*
 * Lets the user type or paste an Instagram link and opens a MediaChooserDialog for it, and loads a
 * story tray only when asked. Edits in the URL field pass through the TextWatcher into
 * viewModel.videoUrl, which the search button reads later. The paste button instead reads the
 * clipboard and opens the dialog at once. A swipe-to-refresh calls loadStories, whose network
 * results come back on the UI thread through FragmentUpdateRunnable, and tapping a tray item opens
 * the dialog for that item's userId.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentSearchBinding
import com.jalrovex.reels_video_downloader.extensions.getTextFromClipboard
import com.jalrovex.reels_video_downloader.extensions.isInstagramUrl
import com.jalrovex.reels_video_downloader.extensions.updateMessage
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.model.MediaRequestType
import com.jalrovex.reels_video_downloader.network.InstagramRemoteManager
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.jalrovex.reels_video_downloader.utils.runOnUiThread
import com.jalrovex.reels_video_downloader.view.adapter.StoryAdapter
import com.jalrovex.reels_video_downloader.view.dialog.MediaChooserDialog
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel
import com.skydoves.bindables.BindingFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SearchFragment : BindingFragment<FragmentSearchBinding>(R.layout.fragment_search) {

    /**
     * Scoped to this fragment, so its videoUrl and loading state survive configuration changes but
     * not removal of the fragment.
     */
    internal val viewModel: LinkParsingViewModel by viewModels()
    internal val cookieManager: InstagramCookieManager by inject()

    internal val preferences: SharedPrefRepository by inject()

    /**
     * The only way viewModel.videoUrl is filled, so openMediaChooser sees exactly what the field
     * holds, including text set by code.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Update the viewModel with the current content of the EditText
            viewModel.videoUrl = s.toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The returned view is ignored; the call is still needed first because it inflates the
        // layout that binding and binding.root come from.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = viewModel

        // Tray taps reuse the same dialog flow as links, passing the item's userId as data and the
        // literal request type 2.
        binding.storyAdapter = StoryAdapter {
            val mediaChooserDialog = MediaChooserDialog()

            // Set arguments for the dialog
            val args = Bundle().apply {
                putString("data", it.userId)
                putInt("requestType", 2)
            }
            mediaChooserDialog.arguments = args

            // Every dialog in this class goes through the activity's fragment manager under the
            // tag "media_chooser", so each call adds a new instance and nothing checks for one
            // already shown.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(mediaChooserDialog, "media_chooser")
                .commit()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local function so that only the paste button triggers clipboard handling.
        // Non-Instagram text is still placed in the field but opens nothing.
        val setCurrentUrl = fun() {
            val pasteData = getTextFromClipboard(requireContext()).orEmpty()
            // setText fires the TextWatcher, so the pasted text also becomes viewModel.videoUrl.
            binding.searchUrlEditText.setText(pasteData)

            // Check if the URL is an Instagram URL and perform necessary actions
            if (pasteData.isInstagramUrl()) {
                // The test is case-insensitive and matches "stories" anywhere. For example,
                // ".../Stories/x" counts as a story here, but not in openMediaChooser, which looks
                // for the exact "/stories/".
                if (pasteData.lowercase().contains("stories")) {
                    // It's a story URL
                    preferences.setSavedUrl(pasteData)
                    val mediaChooserDialog = MediaChooserDialog()

                    // Set arguments for the dialog
                    val args = Bundle().apply {
                        putString("data", pasteData)
                        putInt("requestType", MediaRequestType.REPONSE_TYPE_STORY)
                    }
                    mediaChooserDialog.arguments = args

                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(mediaChooserDialog, "media_chooser")
                        .commit()
                } else {
                    // It's a regular Instagram post URL
                    val mediaChooserDialog = MediaChooserDialog()

                    // Set arguments for the dialog
                    val args = Bundle().apply {
                        putString("data", pasteData)
                        putInt("requestType", MediaRequestType.REPONSE_TYPE_REELS)
                    }
                    mediaChooserDialog.arguments = args

                    requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(mediaChooserDialog, "media_chooser")
                        .commit()
                }
            }
        }

        binding.pasteUrlButton.setOnClickListener {
            setCurrentUrl()
        }

        binding.searchUrlEditText.addTextChangedListener(textWatcher)

        binding.searchUrlButton.setOnClickListener {
            openMediaChooser()
        }

        binding.swipeRefreshView.setOnRefreshListener {
            loadStories()
        }

        // Stories are not fetched on creation; this hint stays until the user refreshes.
        binding.messageLayout.root.updateMessage(
            "Swipe down",
            "Please swipe down or click the refresh icon to load stories. We load data on demand to prevent automatic behaviour warnings."
        )

    }

    internal fun loadStories() {
        // Runs in the view model's scope, so the request is not cancelled when this fragment's
        // view is destroyed. The callbacks still touch the fragment through
        // FragmentUpdateRunnable.
        viewModel.viewModelScope.launch {

            viewModel.isLoading = true
            // Set by hand so the spinner also shows when loadStories is called from somewhere
            // other than the swipe gesture.
            binding.swipeRefreshView.isRefreshing = true

            // FragmentUpdateRunnable ends the loading on both paths: a failure shows a login hint
            // whose button retries the load, a success fills and stores the tray.
            InstagramRemoteManager.Stories.getStories(cookieManager, {
                runOnUiThread(FragmentUpdateRunnable(this@SearchFragment, it, FragmentUpdateRunnable.STORIES_ERROR)::run)
            }) {
                runOnUiThread(FragmentUpdateRunnable(this@SearchFragment, it, FragmentUpdateRunnable.STORIES_LOADED)::run)
            }
        }
    }

    internal fun openMediaChooser() {
        // Null and non-Instagram text both end in the toast. The story check below is
        // case-sensitive, so "/Stories/" falls back to the reels type.
        if (viewModel.videoUrl != null && viewModel.videoUrl?.isInstagramUrl() == true) {
            val mediaChooserDialog = MediaChooserDialog()

            // Set arguments for the dialog
            val args = Bundle().apply {
                putString("data", viewModel.videoUrl)
                putInt(
                    "requestType",
                    if (viewModel.videoUrl?.contains("/stories/") == true)
                        MediaRequestType.REPONSE_TYPE_STORY
                    else
                        MediaRequestType.REPONSE_TYPE_REELS
                )
            }
            mediaChooserDialog.arguments = args

            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(mediaChooserDialog, "media_chooser")
                .commit()

        } else {
            viewModel.toast("Invalid Instagram URL!")
        }
    }
}

/**
 * The binding for this package's listener classes, which cannot reach BindingFragment's protected
 * one.
 */
internal val SearchFragment.binding: FragmentSearchBinding
    get() = DataBindingUtil.getBinding(requireView())!!
