/*
 * Shows the app's menu screen: a list of entries from MenuUtils, an upgrade button with a price,
 * and an in-house ads panel for users without the pro flag. Each item click comes back from
 * MenuAdapter into onMenuClicked. It matches the item's title against string resources to open a
 * help screen, a store page, a share chooser, a mail app or a confirm dialog. updateProUI reads
 * the pro flag from SharedPrefRepository when the view is created and may be called again from
 * outside. Like setProductDetails, it writes to the bound views and swallows any exception raised.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.core.app.ShareCompat
import androidx.fragment.app.viewModels
import com.limurse.iap.DataWrappers
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentMenuBinding
import com.jalrovex.reels_video_downloader.extensions.openMailApp
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.jalrovex.reels_video_downloader.utils.Constants
import com.jalrovex.reels_video_downloader.utils.MenuUtils
import com.jalrovex.reels_video_downloader.view.adapter.MenuAdapter
import com.jalrovex.reels_video_downloader.view.dialog.ConfirmDialog
import com.jalrovex.reels_video_downloader.view.ui.activities.AboutActivity
import com.jalrovex.reels_video_downloader.view.ui.activities.HowToDownloadActivity
import com.jalrovex.reels_video_downloader.view.ui.activities.IntroActivity
import com.jalrovex.reels_video_downloader.view.ui.activities.QAndAActivity
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel
import com.skydoves.bindables.BindingFragment
import org.koin.android.ext.android.inject

class MenuFragment : BindingFragment<FragmentMenuBinding>(R.layout.fragment_menu) {
    /**
     * The view model is scoped to this fragment by viewModels(), not shared with the host
     * activity, and is handed to the layout binding in onCreateView.
     */
    val viewModel by viewModels<BaseViewModel>()
    private val sharedPrefRepository: SharedPrefRepository by inject()

    /**
     * Matching is by title text, not by id or position. A title that equals none of these
     * resources does nothing, and if two resources had equal text the first branch would always
     * win.
     */
    private fun onMenuClicked(item: MenuAdapter.MenuItem) {
        when (item.title) {
            getString(R.string.how_to_download) -> {
                requireContext().startActivity(Intent(requireContext(), HowToDownloadActivity::class.java))
            }

            getString(R.string.q_and_a) -> {
                requireContext().startActivity(Intent(requireContext(), QAndAActivity::class.java))
            }

            getString(R.string.app_introduction) -> {
                requireContext().startActivity(Intent(requireContext(), IntroActivity::class.java))
            }

            getString(R.string.rate_us) -> {
                requireContext().let {
                    // The dialog is not cancelable, so leaving it needs a button press. Rate opens
                    // the store listing for this package name and then dismisses the dialog.
                    val dialog = ConfirmDialog(it)
                        .builder()
                        .setGravity(Gravity.CENTER)
                        .setTitle("Are You Enjoying?")
                        .setCancelable(false)
                        .setSubTitle("If you like Insta Video Downloader, please give it a 5 starts rating in Google Play, thank you")
                    dialog.setNegativeButton("Cancel") { }
                    dialog.setPositiveButton("Rate") {
                        // For a package com.example.app the id parameter becomes com.example.app,
                        // and ACTION_VIEW lets the system choose a store app or a browser.
                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }

            getString(R.string.share) -> {
                // Shares the store URL for this package as plain text, under a chooser title built
                // from app_name.
                ShareCompat.IntentBuilder(requireContext())
                    .setType("text/plain")
                    .setChooserTitle("Share " + getString(R.string.app_name) + " with:")
                    .setText("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                    .startChooser()
            }

            getString(R.string.feedback) -> {
                requireContext().let {
                    // The subject is fixed here and the recipient comes from
                    // Constants.FEEDBACK_MAIL.
                    openMailApp(it, "Feedback on Facebook Video Downloader", Constants.FEEDBACK_MAIL)
                }
            }

            getString(R.string.other_app) -> {
                val uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(goToMarket)
            }

            getString(R.string.clear_cookies) -> {
                // The manager is only handed to the Yes listener along with this fragment and the
                // dialog, so pressing Cancel leaves cookies as they are.
                val cookieManager = CookieManager.getInstance()
                requireContext().let {
                    val dialog = ConfirmDialog(it)
                        .builder()
                        .setGravity(Gravity.CENTER)
                        .setTitle("Are You Sure?")
                        .setCancelable(false)
                        .setSubTitle("This action cannot be undone. Clearing cookies may sign you out of Facebook.")
                    dialog.setNegativeButton("Cancel") { }
                    dialog.setPositiveButton("Yes", CookieClearClickListener(cookieManager, this, dialog))
                    dialog.show()
                }

            }

            getString(R.string.about) -> {
                requireContext().startActivity(Intent(requireContext(), AboutActivity::class.java))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view that super returns is not used; binding.root is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every item click, whatever its type, is routed through onMenuClicked.
        val menuAdapter = MenuAdapter { onMenuClicked(it) }

        binding.menuRecyclerView.adapter = menuAdapter
        // The list is loaded once per view creation, and nothing in this class refreshes it later.
        menuAdapter.updateList(MenuUtils.get(requireContext()))

        // The host activity handles the upgrade purchase
        binding.upgradeButton.setOnClickListener {
            (activity as? View.OnClickListener)?.onClick(it)
        }

        // Runs on every view creation so the ads panel and the pro layout match the stored flag.
        updateProUI()
    }

    fun setProductDetails(productDetails: DataWrappers.ProductDetails?) {
        try {
            // The slash follows the price, so a price of 2.99 shows as 2.99/. Any exception here
            // is silently ignored.
            binding.productPrice.text = "${productDetails?.price}/"
        } catch (e: Exception) {
        }
    }

    fun updateProUI() {
        try {
            val isPro: Boolean = sharedPrefRepository.isProFeatureActivated()
            // Non-pro users see the ads container filled from Constants.inHouseAds. Each ad click
            // passes a string that is parsed as a URI and opened with ACTION_VIEW.
            if (!isPro) {
                binding.inHouseAdsContainer.visibility = View.VISIBLE
                binding.inHouseAdView.setAdsData(Constants.inHouseAds){
                    val newsIntent = Intent(Intent.ACTION_VIEW)
                    newsIntent.data = Uri.parse(it)
                    startActivity(newsIntent)
                }
            } else {
                // The non-pro branch never sets proFeatureLayout, so it keeps the visibility it
                // already has. Pro users lose both it and the ads.
                binding.proFeatureLayout.visibility = View.GONE
                binding.inHouseAdsContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }
}
