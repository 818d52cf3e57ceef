/*
 * A bottom drawer that loads one Instagram post, one story or all of a user's stories, then shows
 * the media in a grid with copy and share actions. onCreate reads the link and request type from
 * the arguments, and the views post DeferredSetupRunnable to start loading. The loaders first set
 * isLoading and clear viewModel.instagramPost. When the InstagramRemoteManager call succeeds, they
 * store the result in the view model and call postPrecessing. postPrecessing reads that shared
 * post back to bind the caption, the grid and the bottom menu, so the binding must already be
 * inflated before any loader completes.
 */
package com.jalrovex.reels_video_downloader.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chaquo.python.PyException
import com.github.heyalex.bottomdrawer.BottomDrawerDialog
import com.github.heyalex.bottomdrawer.BottomDrawerFragment
import com.google.gson.Gson
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.DialogMediaChooserBinding
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.network.InstagramRemoteManager
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.jalrovex.reels_video_downloader.utils.runOnUiThread
import com.jalrovex.reels_video_downloader.view.adapter.MediaChooserAdapter
import com.jalrovex.reels_video_downloader.view.ui.activities.MediaViewerActivity
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The fragment's state lives partly in the view model (the post and the loading flag) and partly
 * in fields set from arguments, which the top-level loaders read through with(dialog).
 */
class MediaChooserDialog : BottomDrawerFragment() {
    companion object {
        /**
         * Used when the arguments carry no requestType; type 0 is the post-or-reel loader.
         */
        const val DEFAULT_REQUEST_TYPE = 0
    }

    /**
     * viewModels() scopes the view model to this fragment, so the loaded post survives
     * configuration changes.
     */
    internal val viewModel: LinkParsingViewModel by viewModels()
    internal val cookieManager by inject<InstagramCookieManager>()
    /**
     * The Koin Lazy is kept as a field, and sharedPref delegates to it, so the repository is
     * resolved only on first use.
     */
    internal val sharedPrefRepositoryLazy = inject<SharedPrefRepository>()
    private val sharedPref by sharedPrefRepositoryLazy
    lateinit var binding: DialogMediaChooserBinding
    /**
     * Set only when arguments exist; reading it otherwise throws
     * UninitializedPropertyAccessException. For request type 2 it holds a user id rather than a
     * link.
     */
    lateinit var postUrl: String
    internal var requestType: Int = DEFAULT_REQUEST_TYPE
    override fun configureBottomDrawer(): BottomDrawerDialog {
        val builder = BottomDrawerDialog.Builder(requireContext())
        builder.theme = R.style.Plain
        return builder.build()
    }

    override
    fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            postUrl = bundle.getString("data").toString()
            requestType = bundle.getInt("requestType", DEFAULT_REQUEST_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the drawer adds the root view itself.
        binding = DialogMediaChooserBinding.inflate(inflater, container, false)
        // Gives the layout's data binding expressions access to the view model, such as its
        // loading flag.
        binding.viewModel = viewModel
        // binding.root is the same view that onViewCreated later receives, and view.post runs
        // queued work in order. So the runnable given 1 runs before the one given 0, both after
        // the current main-thread message.
        binding.root.post(DeferredSetupRunnable(this, 1))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(DeferredSetupRunnable(this, 0))
        view.post {
            if ((sharedPref.getFetchCount() % 10) == 0) {
            }
        }
    }


    // Runs on the UI thread: the remote manager calls back on Dispatchers.IO.
    internal fun postPrecessing() = runOnUiThread {
        // A failure here is shown as a toast, and the dialog stays open with whatever was bound
        // before the error.
        try {
            // A missing post or an empty caption leaves the caption view as it was.
            viewModel.instagramPost?.let {
                it.caption?.let { caption ->
                    if (caption.isNotEmpty()) {
                        binding.postCaption.setOriginalText(caption)

                    }
                }
            }

            // The tapped index and the whole post, serialized to JSON with Gson, go to the viewer,
            // so it can page through every item starting at the tapped one.
            val adapter = MediaChooserAdapter({ position ->
                val intent = Intent(requireContext(), MediaViewerActivity::class.java)
                intent.putExtra("position", position)
                intent.putExtra("items", Gson().toJson(viewModel.instagramPost))
                requireContext().startActivity(intent)
            })
            // A single item fills one column, and anything else uses two. For example, three items
            // give two columns over two rows. A null media list also gives two columns.
            binding.videoFormatsRecyclerView.layoutManager = GridLayoutManager(
                requireContext(),
                if (viewModel.instagramPost?.media?.size == 1) 1 else 2
            )
            // A null media list throws here, and the catch below turns it into a toast.
            adapter.updateList(viewModel.instagramPost?.media!!)
            binding.videoFormatsRecyclerView.adapter = adapter

            // Returning true marks the menu item as selected, and false leaves the selection
            // unchanged.
            binding.bottomMenu.setOnItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.copy_link -> {

                        val clipboard =
                            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                        // Only the first media item's address is copied, even when the post has
                        // several.
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText("Reel Link",
                                viewModel.instagramPost?.media?.first()?.url)
                        )

                        Toast.makeText(
                            requireContext(),
                            "Link Copied to Clipboard",
                            Toast.LENGTH_SHORT
                        ).show()

                        true
                    }

                    R.id.share -> {
                        // As with copy, the first media item stands for the whole post.
                        val inputValue = viewModel.instagramPost?.media?.first()?.url
                        // The media's address is a web link, so it is shared as text.
                        val shareIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, inputValue)
                            type = "text/plain"
                        }
                        // The chooser lets the user pick the target app each time instead of
                        // reusing a default.
                        startActivity(Intent.createChooser(shareIntent, "Share Link"))
                        true
                    }

                    R.id.rate -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        } catch (e: Exception) {
            requireContext().toast(e.message ?: "Unknown error")
        }
    }

}

// The three loaders DeferredSetupRunnable starts, one per request type. Each clears the previous
// post first so stale media is not shown while the new request runs.

/** Type 0: a post or reel link. */
internal suspend fun getInstagramPost(dialog: MediaChooserDialog, postUrl: String) = with(dialog) {
    // Clearing the post first means an observer never pairs the new loading state with the
    // previous result.
    viewModel.isLoading = true
    viewModel.instagramPost = null
    // onFailure falls back to the Python module, and onSuccess binds the result directly.
    InstagramRemoteManager.Search.get(postUrl, cookieManager,
        onFailure = {
            if (!viewModel.isModuleInitialized) {
                requireContext().toast(
                    viewModel.moduleMessage
                        ?: "Please wait while the module is initialized!"
                )
            } else {
                // Fall back to the Python module to fetch the post
                viewModel.viewModelScope.launch {
                    try {
                        // The Python call blocks, so it runs on the IO dispatcher while the launch
                        // itself stays on the view model's scope.
                        val data = withContext(Dispatchers.IO) {
                            viewModel.module.callAttr("get_post", postUrl).asList()
                        }
                        // The module returns a list of three values: a success flag, a message
                        // and, on success, the post as JSON.
                        val success = data[0].toBoolean()
                        val message = data[1].toString()
                        if (success) {
                            viewModel.instagramPost = Gson().fromJson(
                                data[2].toString(),
                                InsPost::class.java
                            )
                            postPrecessing()
                        } else {
                            requireContext().toast(message)
                        }
                    } catch (e: PyException) {
                        // Only a PyException is caught here; isLoading is then cleared after
                        // success, reported failure or that exception.
                        e.message?.let { requireContext().toast(it) }
                    }
                    viewModel.isLoading = false
                }
            }
        }, onSuccess = {
            viewModel.isLoading = false
            viewModel.instagramPost = it
            postPrecessing()
        })
}

/** Type 1: one story from its link; a null userId is looked up from the link. */
internal suspend fun getUserStoryByURL(dialog: MediaChooserDialog, url: String, userId: String?) = with(dialog) {
    viewModel.isLoading = true
    viewModel.instagramPost = null
    // The userId is passed through unchanged, so a null userId leaves the lookup from the link to
    // the remote manager.
    InstagramRemoteManager.Stories.get(
        url, userId, cookieManager,
        onFailure = {
            viewModel.isLoading = false
            requireContext().toast(it)
        },
        onSuccess = { post ->
            viewModel.isLoading = false
            viewModel.instagramPost = post
            postPrecessing()
        }
    )
}

/** Type 2: every story of the user whose id is the dialog's postUrl. */
internal suspend fun getUserStories(dialog: MediaChooserDialog) = with(dialog) {
    viewModel.isLoading = true
    viewModel.instagramPost = null
    // postUrl is passed as the user id, taken from the "data" argument.
    InstagramRemoteManager.Stories.getUserStories(
        postUrl, cookieManager,
        onFailure = {
            viewModel.isLoading = false
            requireContext().toast(it)
        },
        onSuccess = { post ->
            viewModel.isLoading = false
            viewModel.instagramPost = post
            postPrecessing()
        }
    )
}
