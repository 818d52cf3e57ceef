/*
 * Shows a fixed list of BannerAd entries as cards inflated from item_banner_ad. For each position,
 * onBindViewHolder fills the title, subtitle and Glide-loaded icon. It then sets a ViewClickRouter
 * on the install button, built from code 2, this adapter and the entry.
 */
package com.jalrovex.reels_video_downloader.inhouseads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ViewClickRouter
import com.bumptech.glide.Glide
import com.jalrovex.reels_video_downloader.R

/**
 * One card per app; its install button hands the app's store link to [onInstallClick].
 */
class BannerAdsAdapter(
    private val items: List<BannerAd>,
    val onInstallClick: (String) -> Unit,
) : RecyclerView.Adapter<BannerAdsAdapter.BannerAdViewHolder>() {

    /**
     * Looks up the four views once per holder, so binding does no view searches.
     */
    class BannerAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val appIcon: ImageView = view.findViewById(R.id.app_icon)
        val title: TextView = view.findViewById(R.id.title)
        val description: TextView = view.findViewById(R.id.description)
        val installButton: View = view.findViewById(R.id.install_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BannerAdViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_banner_ad, parent, false)
    )

    override fun onBindViewHolder(holder: BannerAdViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.subtitle
        Glide.with(holder.appIcon).load(item.image).into(holder.appIcon)
        // A new listener is set on every bind, so a recycled card's button always carries its
        // current entry.
        holder.installButton.setOnClickListener(ViewClickRouter(2, this, item))
    }

    override fun getItemCount() = items.size
}
