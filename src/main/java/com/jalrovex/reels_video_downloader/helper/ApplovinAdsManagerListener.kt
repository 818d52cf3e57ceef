/*
 * Callback for earned rewards; as a fun interface it can be passed as a lambda.
 */
package com.jalrovex.reels_video_downloader.helper

import com.applovin.mediation.MaxReward

fun interface ApplovinAdsManagerListener {
    fun onUserRewarded(reward: MaxReward)
}
