package com.jalrovex.reels_video_downloader.view.ui.fragment

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.skydoves.bindables.BindingFragment
import kotlinx.coroutines.launch

/**
 * Any action other than REFRESH_COLLECTIONS needs a SearchFragment. Stories load in its view
 * model's scope, so the work is cancelled when that view model is cleared.
 */
class FragmentRefreshListener(private val fragment: BindingFragment<*>, private val action: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when(action) {
            REFRESH_COLLECTIONS -> (fragment as CollectionsFragment).loadMyCollections()
            else -> (fragment as SearchFragment).viewModel.viewModelScope.launch { fragment.loadStories() }
        }
    }

    companion object {
        val REFRESH_COLLECTIONS = 0
    }
}
