/*
 * Sets up the process at launch by starting Koin with the view-model and persistence modules.
 * Unless the stored pro flag is set, it then initializes AppLovin with MAX mediation. Once that
 * finishes, it creates an AppOpenManager that shows an app-open ad each time the app comes to the
 * foreground. Python is started last on Chaquopy's Android platform. The preference repository is
 * fetched lazily from Koin, so it may be read only after startKoin has run.
 */
package com.jalrovex.reels_video_downloader

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.chaquo.python.Python
import com.chaquo.python.android.AndroidPlatform
import com.jalrovex.reels_video_downloader.di.persistenceModule
import com.jalrovex.reels_video_downloader.di.viewModelModule
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class Application : android.app.Application() {

    /**
     * Resolved on first access, which onCreate makes right after startKoin, so the first read must
     * follow that call.
     */
    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<SharedPrefRepository>()
    }

    inner class AppOpenManager(context: Context) : LifecycleObserver, MaxAdListener {
        private val adUnitId = "YOUR_AD_UNIT_ID"
        private val context: Context
        private val appOpenAd: MaxAppOpenAd?

        init {
            // Registered before the ad exists, so an immediate ON_START sees no ad yet
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            this.context = context
            val ad = MaxAppOpenAd(adUnitId, context)
            appOpenAd = ad
            ad.setListener(this)
            ad.loadAd()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // Checked on each foreground entry, so turning pro on mid-session stops further ads.
            if (!preferencesLazy.value.isProFeatureActivated()) {
                if (appOpenAd != null && AppLovinSdk.getInstance(context).isInitialized) {
                    if (appOpenAd.isReady) {
                        appOpenAd.showAd(adUnitId)
                    } else {
                        // An ad that is not ready yet is requested now, to be shown at a later
                        // start.
                        appOpenAd.loadAd()
                    }
                }
            }
        }

        override fun onAdLoaded(ad: MaxAd) {
        }

        override fun onAdDisplayed(ad: MaxAd) {
        }

        override fun onAdClicked(ad: MaxAd) {
        }

        /**
         * There is no retry here; the next ON_START finds the ad not ready and loads again.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            // Reloading after a failed show or a dismissal keeps an ad ready for the next start.
            appOpenAd!!.loadAd()
        }

        override fun onAdHidden(ad: MaxAd) {
            appOpenAd!!.loadAd()
        }
    }

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@Application)
            modules(viewModelModule)
            modules(persistenceModule)
        }

        if (!preferencesLazy.value.isProFeatureActivated()) {
            val sdk = AppLovinSdk.getInstance(this)
            sdk.mediationProvider = "max"
            // The manager is built inside the init callback, so its isInitialized check in onStart
            // can pass.
            sdk.initializeSdk {
                AppOpenManager(this@Application)
            }
        }

        if (! Python.isStarted()) {
            Python.start(AndroidPlatform(this))
        }
    }

    companion object {
        const val initialCount = 0
    }
}
