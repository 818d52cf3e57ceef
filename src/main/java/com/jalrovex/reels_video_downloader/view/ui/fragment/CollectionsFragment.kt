/*
 * Loads the user's saved Instagram collections only when asked and shows them in a list whose
 * items each open a media chooser for their post. The view model and cookie manager come lazily
 * from the Koin scope. loadMyCollections marks loading, hands the cookie manager to the remote
 * call, and switches to the UI thread for both the error and the result callbacks. The adapter
 * must be created in onCreateView before any load runs, because the success path casts
 * binding.adapter to MyCollectionAdapter. onViewCreated starts no load; it wires the refresh
 * button and the swipe gesture and shows a prompt.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentCollectionsBinding
import com.jalrovex.reels_video_downloader.extensions.updateMessage
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.network.InstagramRemoteManager
import com.jalrovex.reels_video_downloader.utils.runOnUiThread
import com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter
import com.jalrovex.reels_video_downloader.view.dialog.MediaChooserDialog
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel
import com.skydoves.bindables.BindingFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

class CollectionsFragment :
    BindingFragment<FragmentCollectionsBinding>(R.layout.fragment_collections) {

    /**
     * Also bound to the layout as binding.viewModel, and it keeps the last non-empty list that was
     * loaded.
     */
    internal val vm: BaseViewModel by lazy {
        getKoinScope().get()
    }

    internal val cookieManager by lazy {
        getKoinScope().get<InstagramCookieManager>()
    }

    /**
     * The refresh button, the swipe gesture and the error retry all call this, so it can run many
     * times; each call starts a new coroutine in the view model's scope.
     */
    fun loadMyCollections() {
        vm.viewModelScope.launch {

            vm.isLoading = true
            binding.swipeRefreshLayout.isRefreshing = true

            InstagramRemoteManager.Collection.getSaved(cookieManager, {
                runOnUiThread {
                    // Shows the error and offers to retry loading
                    binding.layoutMessage.root.updateMessage("Error", it) {
                        // Retry calls the same method again, so a failed load can be repeated from
                        // the message itself.
                        loadMyCollections()
                    }
                }

            }, { data ->

                runOnUiThread {
                    with(data) {

                        // An empty result shows a message only; vm.myCollections and the adapter
                        // keep whatever an earlier load stored.
                        if (this.isEmpty()) {
                            binding.layoutMessage.root.updateMessage("Empty", "Can't find any collection!")
                        } else {
                            // The cast below holds only because onCreateView always sets a
                            // MyCollectionAdapter.
                            vm.myCollections = this
                            (binding.adapter as MyCollectionAdapter).updateList(this)
                            binding.recyclerView.adapter = binding.adapter

                            // Hides the message and shows the list, so a later successful load
                            // replaces any earlier error or empty message.
                            binding.layoutMessage.root.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            })
            // The callbacks above were posted to the main thread before this resumes there.
            vm.isLoading = false
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Set after super.onCreateView, which creates the binding this line writes to.
        binding.viewModel = vm

        binding.adapter =
            MyCollectionAdapter {

                // Each tap builds a new dialog that carries the tapped post's URL and
                // POST_REQUEST_TYPE in its arguments, and adds it under the tag media_chooser
                // through the activity's fragment manager rather than this fragment's child
                // manager.
                MediaChooserDialog().apply {
                    arguments = Bundle().apply {
                        putString("data", it.postUrl)
                        putInt("requestType", POST_REQUEST_TYPE)
                    }
                    this@CollectionsFragment.requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(this, "media_chooser")
                        .commit()
                }
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let {
            with(it) {
                refreshButton.setOnClickListener {
                    loadMyCollections()
                }

                swipeRefreshLayout.setOnRefreshListener {
                    loadMyCollections()
                }

                // The first screen is only this prompt, so no request goes out until the user
                // refreshes.
                layoutMessage.root.let { root ->
                    root.updateMessage(
                        "Swipe down",
                        "Please swipe down or click the refresh icon to load your saved posts. We load data on demand to prevent automatic behaviour warnings."
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Sent as requestType with every chooser the adapter opens.
         */
        const val POST_REQUEST_TYPE = 0
    }
}

/**
 * The binding for this package's listener classes, which cannot reach BindingFragment's protected
 * one.
 */
internal val CollectionsFragment.binding: FragmentCollectionsBinding
    get() = DataBindingUtil.getBinding(requireView())!!
