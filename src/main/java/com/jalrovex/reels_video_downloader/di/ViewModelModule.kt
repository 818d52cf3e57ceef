/*
 * Koin module that builds a new BaseViewModel or LinkParsingViewModel each time one is requested.
 */
package com.jalrovex.reels_video_downloader.di

import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel
import org.koin.dsl.module

val viewModelModule = module {
    factory { BaseViewModel() }
    factory { LinkParsingViewModel() }
}
