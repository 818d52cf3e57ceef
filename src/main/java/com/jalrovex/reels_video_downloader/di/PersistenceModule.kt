/*
 * Koin module keeping one shared InstagramCookieManager and one SharedPrefRepository for the whole
 * app.
 */
package com.jalrovex.reels_video_downloader.di

import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import org.koin.dsl.module

val persistenceModule = module {
    // get() resolves the constructor argument by type from the Koin graph.
    single { InstagramCookieManager(get()) }
    single { SharedPrefRepository(get()) }
}
