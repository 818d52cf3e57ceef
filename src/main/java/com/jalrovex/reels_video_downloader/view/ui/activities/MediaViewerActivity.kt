/*
 * Shows the items of one post in a swipeable pager and lets the user share or download the item on
 * screen. The post arrives in the intent as JSON, along with a starting position. onCreate decodes
 * the post into the injected view model, binds the adapter and itself as dispatcher, and registers
 * two page callbacks: one updates currentPosition and the counter title, the other stops players.
 * Downloads are built as lambdas: startDownload saves one item, and
 * checkProFeatureAndStartDownload wraps it so non-pro users may see an interstitial first.
 * currentPosition is the state read by share, the title and multi-item file names.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.ActionDispatchRunnable
import com.google.gson.Gson
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ActivityMediaViewerBinding
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.helper.ApplovinAdsManager
import com.jalrovex.reels_video_downloader.helper.PermissionUtil
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.jalrovex.reels_video_downloader.utils.DownloaderUtils
import com.jalrovex.reels_video_downloader.view.adapter.MediaViewPagerAdapter
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel
import com.skydoves.bindables.BindingActivity
import org.koin.android.ext.android.inject

class MediaViewerActivity : BindingActivity<ActivityMediaViewerBinding>(R.layout.activity_media_viewer) {

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    internal val vm: LinkParsingViewModel by inject()
    private val preference: SharedPrefRepository by inject()

    // Created in onCreate when not pro; a gated download shows its interstitial through it
    private var adsManager: ApplovinAdsManager? = null

    internal var startPosition: Int = DEFAULT_INDEX
    /**
     * Written by the first page callback; sharing and file naming read it, so it must match the
     * visible page.
     */
    var currentPosition: Int = DEFAULT_INDEX
    /**
     * -1 means no page has been selected yet, so the second callback skips the previous fragment
     * on the first selection.
     */
    var previousPosition = -1

    internal lateinit var permissionLauncher: ActivityResultLauncher<String>
    internal val permissionUtil = PermissionUtil(this)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager exists only for non-pro users, matching the pro check in
        // checkProFeatureAndStartDownload; its callback is empty.
        if (!preference.isProFeatureActivated()) adsManager = ApplovinAdsManager(this) { }

        // Configure StatusBar and NavigationBar colors
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false // Light icons for status bar
        windowInsetsController.isAppearanceLightNavigationBars = false // Light icons for navigation bar
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK

        val mediaAdapter = MediaViewPagerAdapter(this, applicationContext)
        binding.dispatcher = this
        binding.viewModel = vm
        binding.mediaAdapter = mediaAdapter

        // Registered in onCreate, as the result API requires before the activity starts; the grant
        // result itself is ignored here.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean -> }

        // Retrieve data passed via Intent
        startPosition = intent.getIntExtra("position", DEFAULT_INDEX)
        currentPosition = startPosition
        // A missing extra leaves instagramPost unchanged, while malformed JSON sets it to null,
        // after which share finds no URL and does nothing.
        intent.getStringExtra("items")?.let { playerJson ->
            vm.instagramPost = try {
                Gson().fromJson(playerJson, InsPost::class.java)
            } catch (e: Exception) {
                null
            }
        }

        // ViewPager2 keeps up to four pages on each side of the current one alive, so their
        // fragments are not recreated while swiping nearby.
        binding.viewPager.offscreenPageLimit = 4

        // Runs on the main thread at least 100 ms later, after onCreate has returned.
        binding.viewPager.postDelayed(ActionDispatchRunnable(this, 17), 100)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Track the current position
                currentPosition = position
                // Positions are zero-based, so the first of three items shows 1/3.
                binding.titleView.text = "${currentPosition + 1}/${vm.instagramPost?.media?.size}"
            }
        })

        binding.shareButton.setOnClickListener {
            // getOrNull returns null for a position outside the media list, and a null URL ends
            // the click without sharing.
            val url = vm.instagramPost?.media?.getOrNull(currentPosition)?.url
                ?: return@setOnClickListener
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(shareIntent, null))
        }

        // The listener checks the write permission, then downloads the current item.
        binding.downloadButton.setOnClickListener(MediaViewerClickListener(this, 1))

        // On each selection, stopPlayer is called on the fragment at the new position and on the
        // fragment at the last selected one.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val currentFragment =
                    (binding.viewPager.adapter as MediaViewPagerAdapter).getFragment(position)
                currentFragment.stopPlayer()

                if (previousPosition != -1) {
                    val previousFragment =
                        (binding.viewPager.adapter as MediaViewPagerAdapter).getFragment(
                            previousPosition
                        )
                    previousFragment.stopPlayer()
                }
                previousPosition = position
            }
        })
    }

    /**
     * Returns a lambda so it can be passed to checkProFeatureAndStartDownload and run after an ad.
     * Story items are named by storyPk and skipped when it is null. Other posts use the shortcode,
     * plus _index when there is more than one item, e.g. shortcode ABC at page 2 of 3 gives ABC_2.
     * The index is read from currentPosition when the lambda runs, not when it is built.
     */
    internal fun startDownload(message: String, item: MediaItem, fileExtension: String): () -> Unit = {
        toast(message)
        item.url?.let { url ->
            if (vm.instagramPost?.isStory == true) {
                item.storyPk?.let { storyPk ->
                    DownloaderUtils.downloadFile(this@MediaViewerActivity, storyPk, url, fileExtension)
                }
            } else {
                val fileName = if ((vm.instagramPost?.media?.size ?: 0) > 1) {
                    "${vm.instagramPost?.shortcode}_${currentPosition}"
                } else {
                    vm.instagramPost?.shortcode.toString()
                }
                DownloaderUtils.downloadFile(this@MediaViewerActivity, fileName, url, fileExtension)
            }
        }
    }

    /**
     * When the user is not pro and the preference says an ad is due, the download is passed as
     * both callbacks of showInterstitialAd. Otherwise it runs at once.
     */
    internal fun checkProFeatureAndStartDownload(function: () -> Unit): () -> Unit = {
        if (!preference.isProFeatureActivated() && preference.shouldShowInterstitialAds()) {
            adsManager?.showInterstitialAd(function, function)
        } else {
            function.invoke()
        }
    }
}
