/*
 * Inflates view_in_house_banner_ads into itself at construction and keeps its recycler view.
 * setAdsData gives that view a new adapter over the given entries and install callback on each
 * call.
 */
package com.jalrovex.reels_video_downloader.inhouseads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalrovex.reels_video_downloader.R

/**
 * The menu's banner of the maker's own apps: a horizontal list of [BannerAd] cards.
 */
class InHouseBannerAdsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val recyclerView: RecyclerView =
        LayoutInflater.from(context).inflate(R.layout.view_in_house_banner_ads, this, true)
            .findViewById(R.id.recyclerView)

    fun setAdsData(ads: List<BannerAd>, onInstallClick: (String) -> Unit) {
        // Each call builds a fresh adapter, so the list shows only the newest entries.
        recyclerView.adapter = BannerAdsAdapter(ads, onInstallClick)
    }
}
