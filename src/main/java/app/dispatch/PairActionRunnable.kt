/*
 * Holds a deferred two-argument call as a Runnable. The opcode picks the target, and the two
 * captured values are cast to that target's parameter types when run() executes. Most branches
 * forward both values unchanged to a single call. Branch 16 instead fans a price map out to two
 * listener collections, and branch 17 turns a counted tap into a single or double click. Any
 * opcode outside 0 to 28 reaches the final branch, and a value of the wrong type throws
 * ClassCastException only when the runnable runs, not when it is built.
 */
package app.dispatch

import android.app.ApplicationExitInfo
import android.content.Context
import android.view.View
import android.view.WindowInsets
import androidx.core.util.Consumer
import com.inmobi.media.b2
import com.inmobi.media.b9
import com.inmobi.media.c9
import com.inmobi.media.h9
import com.inmobi.media.j8
import com.inmobi.media.k6
import com.inmobi.media.l9
import com.inmobi.media.n6
import com.inmobi.media.p3
import com.inmobi.media.pb
import com.inmobi.media.rb
import com.inmobi.media.s0
import com.inmobi.media.v7
import com.inmobi.media.w0
import com.inmobi.media.z1
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.ae
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.gi
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.sdk.controller.v
import com.ironsource.th
import com.limurse.iap.DataWrappers
import com.limurse.iap.IBillingService
import com.potyvideo.library.utils.DoubleClick
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.UnityAdsSDK
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import java.io.Serializable
import java.util.concurrent.CountDownLatch

/**
 * Runnable that runs one of several actions, chosen by [opcode], on the captured [first] and [second].
 */
class PairActionRunnable(
    val opcode: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (opcode) {
            // Only second is cast here; first is handed on as Any? with no type check.
            0 -> j8.a(first, second as j8?)
            1 -> k6.a(first as k6?, second as h9?)
            2 -> l9.a(first as b9?, second as c9?)
            3 -> n6.a(first as n6?, second as b2?)
            4 -> p3.a(first as WindowInsets?, second as Context?)
            5 -> pb.a(first as pb?, second as rb?)
            6 -> s0.a(first as s0?, second as ApplicationExitInfo?)
            7 -> v7.a(first as z1?, second as v7?)
            8 -> w0.c.a(first as Context?, second as w0.c?)
            9 -> InMobiSdk.c(first as SdkInitializationListener?, second as String?)
            10 -> ae.a(first as ae?, second as String?)
            11 -> IronSourceThreadManager.b(first as Runnable?, second as CountDownLatch?)
            12 -> gi.b(first as gi?, second as String?)
            13 -> LevelPlayNativeAd.b(first as LevelPlayNativeAd?, second as IronSourceError?)
            14 -> v.i(first as v?, second as String?)
            15 -> th.c(first as th?, second as TestSuiteActivity?)
            16 -> {
                // Both casts are non-null, so a null first or second throws before any listener
                // runs. Every listener in collection b gets the map before any listener in
                // collection c, and all of them receive the same map instance.
                val service = first as IBillingService
                val map = second as Map<String, List<DataWrappers.ProductDetails>>
                val purchaseListeners = service.b
                for (listener in purchaseListeners) {
                    listener.onPricesUpdated(map)
                }
                val subListeners = service.c
                for (listener in subListeners) {
                    listener.onPricesUpdated(map)
                }
            }
            17 -> {
                // The tap counter f is read when this deferred check runs. A count of 2 or more
                // fires the double-click callback, exactly 1 fires the single-click callback, and
                // 0 fires neither. For example, f = 3 gives one double-click event, and f = 1
                // gives one single-click event.
                val doubleClick = first as DoubleClick
                val view = second as View
                val count = doubleClick.f
                val listener = doubleClick.b
                if (count >= 2) {
                    listener.onDoubleClickEvent(view)
                }
                // Reads the field again rather than the local count. With no change in between
                // this is false whenever the double-click branch ran, but a listener that changes
                // f during that callback affects this check.
                if (doubleClick.f == 1) {
                    listener.onSingleClickEvent(view)
                }
                // Resetting to 0, whichever callback fired, makes the next taps start a fresh
                // count.
                doubleClick.f = 0
            }
            18 -> UnityAdsSDK.a(first as IUnityAdsTokenListener?, second as String?)
            19 -> BiddingBaseManager.b(first as BiddingBaseManager?, second as String?)
            20 -> BiddingBaseManager.c(first as BiddingBaseManager?, second as BiddingSignals?)
            21 -> ShowOperationState.a(first as ShowOperationState?, second as UnityAds.UnityAdsShowCompletionState?)
            22 -> ShowOperationState.b(first as ShowOperationState?, second as String?)
            // first arrives boxed as Int?, so a null value is passed on rather than unboxed here.
            23 -> Store.a(first as Int?, second as String?)
            24 -> VungleInitializer.d(first as InitializationListener?, second as VungleError?)
            25 -> VungleInitializer.b(first as VungleInitializer?, second as InitializationListener?)
            26 -> BaseAdLoader.a(first as BaseAdLoader?, second as AdLoaderCallback?)
            27 -> TpatSender.b(first as TpatSender?, second as String?)
            // The last explicit opcode; the branch below handles 29 and every value outside 0 to
            // 28.
            28 -> FilePreferences.a(first as FilePreferences?, second as Serializable?)
            else -> AndroidPlatform.a(first as AndroidPlatform?, second as Consumer<*>?)
        }
    }
}
