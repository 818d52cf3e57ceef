/*
 * Hosts the app's tabs and routes downloads, ads and the pro purchase. onCreate builds one tab per
 * entry of tabs and shows the first on a fresh start. It creates the banner only while pro is off,
 * and it connects the billing connector, whose ProPurchaseListener feeds prices and ownership
 * back. showTab swaps the fragment in main_content by detaching the previous one and attaching or
 * adding the chosen one, then hands the menu any cached price. Fragment downloads go to
 * DownloaderUtils at once, except the watch-button path, which waits in rewardedDownload for
 * onUserRewarded.
 */
package com.jalrovex.reels_video_downloader.view.ui.base

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.applovin.mediation.MaxReward
import com.google.android.material.tabs.TabLayout
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ActivityBaseBinding
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.helper.ApplovinAdsManager
import com.jalrovex.reels_video_downloader.helper.ApplovinAdsManagerListener
import com.jalrovex.reels_video_downloader.helper.PermissionUtil
import com.jalrovex.reels_video_downloader.interfaces.RewardDialogListener
import com.jalrovex.reels_video_downloader.interfaces.VideoDownloaderListener
import com.jalrovex.reels_video_downloader.interfaces.VideoFileDialogListener
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.jalrovex.reels_video_downloader.utils.DownloaderUtils
import com.jalrovex.reels_video_downloader.view.ui.fragment.BrowserFragment
import com.jalrovex.reels_video_downloader.view.ui.fragment.CollectionsFragment
import com.jalrovex.reels_video_downloader.view.ui.fragment.GalleryFragment
import com.jalrovex.reels_video_downloader.view.ui.fragment.MenuFragment
import com.jalrovex.reels_video_downloader.view.ui.fragment.SearchFragment
import com.jalrovex.reels_video_downloader.view.ui.fragment.ToolsFragment
import com.limurse.iap.DataWrappers
import com.limurse.iap.IapConnector
import com.limurse.iap.PurchaseServiceListener
import com.skydoves.bindables.BindingActivity
import org.koin.android.ext.android.inject

/**
 * The launcher: the tab fragments in main_content under the tabs, the banner in ads_container.
 */
class BaseActivity : BindingActivity<ActivityBaseBinding>(R.layout.activity_base),
    VideoDownloaderListener, VideoFileDialogListener, RewardDialogListener,
    ApplovinAdsManagerListener, View.OnClickListener {

    private val preference: SharedPrefRepository by inject()
    val permissionUtil = PermissionUtil(this)
    private var adsManager: ApplovinAdsManager? = null
    /**
     * Holds the pending rewarded download as id, video URL and audio URL, set by
     * onWatchButtonClick and cleared after the reward. A second click before the reward overwrites
     * the first.
     */
    private var rewardedDownload: Array<String>? = null
    /**
     * Created in onCreate, so onDestroy, onClick and purchaseProduct rely on onCreate having run
     * first.
     */
    private lateinit var iapConnector: IapConnector
    /**
     * Kept as a field so that onDeleteSuccess reaches the same instance the Gallery tab shows.
     */
    val galleryFragment = GalleryFragment()

    // Results go to PermissionResultCallback, type 0: notifications.
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 0)::onActivityResult)
    /**
     * The last store price for PRO_PRODUCT_ID. It stays null until onPricesUpdated delivers one,
     * or when the store map has no entry for that product.
     */
    private var proProductDetails: DataWrappers.ProductDetails? = null

    /**
     * Lazy, with one fragment instance per tab for the activity's life. The list order is the tab
     * order, so a TabLayout position indexes this list directly.
     */
    private val tabs: List<Pair<String, Fragment>> by lazy {
        listOf(
            "Search" to SearchFragment(),
            "Browser" to BrowserFragment(),
            "Gallery" to galleryFragment,
            "Collections" to CollectionsFragment(),
            "Tools" to ToolsFragment(),
            "Menu" to MenuFragment(),
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // added tab does not reach showTab here.
        tabs.forEach { binding.tabsTabs.addTab(binding.tabsTabs.newTab().setText(it.first)) }
        binding.tabsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // After a restore, the fragment manager recreates the shown fragment itself, so only a
        // fresh start shows tab 0.
        if (savedInstanceState == null && tabs.isNotEmpty()) showTab(0)
        // With pro on, adsManager stays null, and every later adsManager?. call is skipped.
        if (!preference.isProFeatureActivated()) {
            adsManager = ApplovinAdsManager(this, this).also { it.createBannerAd(binding.adsContainer) }
        }
        iapConnector = IapConnector(this, listOf(PRO_PRODUCT_ID))
        iapConnector.addPurchaseListener(ProPurchaseListener())
        // Asked only on a fresh start, so a rotation does not ask again.
        if (savedInstanceState == null) permissionUtil.requestNotificationPermission(notificationPermissionLauncher)
    }

    override fun onDestroy() {
        // Releases the billing connection before the activity is destroyed.
        iapConnector.destroy()
        super.onDestroy()
    }

    private fun showTab(position: Int) {
        // Detach rather than replace: the same instances come back, and a removed fragment is
        // destroyed with its activity-result launchers unregistered.
        val fragment = tabs[position].second
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment currently in main_content is detached unless it is the one being shown.
        supportFragmentManager.findFragmentById(R.id.main_content)?.takeIf { it !== fragment }?.let { transaction.detach(it) }
        // A detached fragment is reattached, one never added is added, and one already attached is
        // left as it is.
        if (fragment.isDetached) transaction.attach(fragment) else if (!fragment.isAdded) transaction.add(R.id.main_content, fragment)
        // commitNow runs the transaction synchronously, so isDetached and isAdded are current when
        // showTab is next called.
        transaction.commitNow()
        // The store reports prices once; the menu shows them whenever it is opened.
        if (fragment is MenuFragment && proProductDetails != null) fragment.setProductDetails(proProductDetails)
    }

    override fun onDownloadMediaFiles(id: String, media: ArrayList<MediaItem>) {
        media.forEachIndexed { index, item ->
            item.url?.let {
                // Several items get an index suffix: id ABC with two items yields ABC_0 and ABC_1,
                // while a single item keeps ABC. Items with a null url are skipped but still use
                // up their index.
                val name = if (media.size > 1) "${id}_$index" else id
                // An isVideo of null or false counts as an image.
                onDownloadFile(name, it, if (item.isVideo == true) ".mp4" else ".jpg")
            }
        }
    }

    override fun onDownloadFile(id: String, url: String, extension: String) {
        DownloaderUtils.downloadFile(this, id, url, extension)
    }

    override fun onDeleteSuccess() {
        galleryFragment.onReInitialized()
    }

    override fun onWatchButtonClick(id: String, videoUrl: String, audioUrl: String) {
        // Stored until the reward arrives, because the reward callback carries no download data.
        rewardedDownload = arrayOf(id, videoUrl, audioUrl)
        // The callback passed here is empty; the download starts from onUserRewarded instead.
        adsManager?.showRewardAd { }
    }

    override fun onUserRewarded(reward: MaxReward) {
        // Indexes follow the order stored by onWatchButtonClick: id, video URL, audio URL. The
        // value is cleared afterwards, so a second reward without a new click downloads nothing.
        rewardedDownload?.let { DownloaderUtils.downloadAndMergeVideoWithAudio(this, it[0], it[1], it[2]) }
        rewardedDownload = null
    }

    /**
     * Any click this activity is registered for starts the pro purchase.
     */
    override fun onClick(v: View?) {
        purchaseProduct()
    }

    fun purchaseProduct() {
        iapConnector.purchase(this, PRO_PRODUCT_ID)
    }

    /** After a purchase: no more ads, the banner is gone and the tabs show the pro state. */
    private fun updateProUI() {
        // Dropping the manager makes later reward clicks do nothing, as on a pro start.
        adsManager = null
        binding.adsContainer.removeAllViews()
        binding.adsContainer.visibility = View.GONE
        menuFragment.updateProUI()
    }

    /**
     * Looked up by type on each access rather than stored.
     */
    private val menuFragment get() = tabs.first { it.second is MenuFragment }.second as MenuFragment

    private inner class ProPurchaseListener : PurchaseServiceListener {
        override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
            // Takes the first details listed for PRO_PRODUCT_ID. A missing key or an empty list
            // gives null, which is passed to the menu as it is.
            proProductDetails = iapKeyPrices[PRO_PRODUCT_ID]?.firstOrNull()
            menuFragment.setProductDetails(proProductDetails)
        }

        override fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo) = onProductOwned(purchaseInfo)

        override fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo) = onProductOwned(purchaseInfo)

        override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {
            toast("The purchase was not completed.")
        }

        private fun onProductOwned(purchaseInfo: DataWrappers.PurchaseInfo) {
            // Purchases or restores of any other product are ignored.
            if (purchaseInfo.sku != PRO_PRODUCT_ID) return
            preference.setProFeatureActivated(true)
            updateProUI()
        }
    }

    fun goToHome() {
        // Selecting the tab reaches showTab through the tab listener before the browser is told to
        // go home.
        val browser = tabs.indexOfFirst { it.second is BrowserFragment }
        binding.tabsTabs.getTabAt(browser)?.select()
        (tabs[browser].second as BrowserFragment).goToHome()
    }

    companion object {
        /**
         * The single product id used to build the connector, to start the purchase and to match
         * owned items.
         */
        const val PRO_PRODUCT_ID = "pro_feature"
    }
}
