/*
 * Wraps one deferred call as a Runnable. The constructor captures a payload and an integer opcode.
 * When run() executes, it picks a target by opcode, casts the payload to the type that target
 * takes and invokes it once. Opcodes 0 to 28 each map to a fixed call, and any other value,
 * negative or larger, falls to the last branch. Only the two constructor values are held, so
 * running the same instance again repeats the same call.
 */
package app.dispatch

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.inmobi.media.j1
import com.inmobi.media.je
import com.inmobi.media.l0
import com.inmobi.media.n4
import com.inmobi.media.o2
import com.inmobi.media.s0
import com.inmobi.media.s7
import com.inmobi.media.v1
import com.inmobi.media.vd
import com.inmobi.media.w2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.jalrovex.reels_video_downloader.databinding.ActivityMediaViewerBinding
import com.jalrovex.reels_video_downloader.view.dialog.ImageDownloaderDialog
import com.jalrovex.reels_video_downloader.view.dialog.RewardDialog
import com.jalrovex.reels_video_downloader.view.dialog.VideoFileDialog
import com.jalrovex.reels_video_downloader.view.ui.activities.MediaViewerActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.BaseAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.omsdk.OMInjector
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.util.ActivityManager
import java.util.concurrent.CountDownLatch

/**
 * Runnable that runs one of several actions, chosen by [opcode], on the captured [payload].
 */
class ActionDispatchRunnable(
    val payload: Any?,
    val opcode: Int,
) : Runnable {

    override fun run() {
        // Casts are checked when run() executes, not at construction, so a payload of the wrong
        // type throws ClassCastException inside run(). Branches that cast to a nullable type pass
        // a null payload on to the callee. Branches 14 to 17 and 23 cast to non-null types and
        // throw on null.
        when (opcode) {
            0 -> j1.a(payload as j1?)
            1 -> je.a(payload as je?)
            2 -> l0.c.a(payload as l0?)
            3 -> n4.a(payload as n4?)
            // This cast only checks that the payload is a List or null; the element type is not
            // checked.
            4 -> o2.b.a(payload as List<*>?)
            5 -> s0.a(payload as s0?)
            6 -> s7.a(payload as s7?)
            7 -> v1.a(payload as v1?)
            8 -> vd.a(payload as vd?)
            9 -> w2.a(payload as w2?)
            10 -> InMobiUnifiedIdService.a(payload as InMobiUserDataModel?)
            11 -> InMobiUnifiedIdService.b(payload as InMobiUnifiedIdInterface?)
            12 -> IronSourceThreadManager.c(payload as CountDownLatch?)
            13 -> LevelPlayNativeAd.d(payload as LevelPlayNativeAd?)
            // Branches 14 to 16 call the same method on three different dialog types, and the
            // opcode alone decides which cast is attempted.
            14 -> {
                val dialog = payload as ImageDownloaderDialog
                dialog.expandWithBehaivor()
            }
            15 -> {
                val dialog = payload as RewardDialog
                dialog.expandWithBehaivor()
            }
            16 -> {
                val dialog = payload as VideoFileDialog
                dialog.expandWithBehaivor()
            }
            // Reaches the activity's binding through the first child of the content frame, so that
            // view must be bound with the media viewer binding or the cast fails. Passing false to
            // setCurrentItem makes the pager jump to startPosition without a smooth scroll.
            17 -> {
                val activity = payload as MediaViewerActivity
                (DataBindingUtil.getBinding<ViewDataBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) as ActivityMediaViewerBinding).viewPager.setCurrentItem(activity.startPosition, false)
            }
            18 -> UnityAdsImplementation.a(payload as IUnityAdsTokenListener?)
            19 -> BiddingBaseManager.a(payload as BiddingBaseManager?)
            20 -> ShowOperationState.c(payload as ShowOperationState?)
            21 -> BannerView.a(payload as BannerView?)
            22 -> ScarBannerContainer.a(payload as ScarBannerContainer?)
            // The listener is called directly on the payload rather than through a static helper,
            // so a null payload throws here.
            23 -> (payload as IUnityAdsInitializationListener).onInitializationComplete()
            24 -> AnalyticsClient.c(payload as VungleThreadPoolExecutor?)
            25 -> BaseAd.b(payload as BaseAd?)
            26 -> VungleInitializer.a(payload as InitializationListener?)
            27 -> OMInjector.a(payload as OMInjector?)
            // The last explicit opcode; the branch below handles 29 and every value outside 0 to
            // 28.
            28 -> UnclosedAdDetector.a(payload as UnclosedAdDetector?)
            else -> ActivityManager.a(payload as ActivityManager?)
        }
    }
}
