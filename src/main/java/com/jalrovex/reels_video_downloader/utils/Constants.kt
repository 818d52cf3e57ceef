/*
 * Keeps app-wide fixed values in a companion object, so they are read as Constants.FEEDBACK_MAIL
 * and Constants.inHouseAds without creating an instance. The values are one feedback mail address
 * held in an array and a list of seven BannerAd entries promoting other apps. Each entry carries
 * an image URL, a title, a subtitle and a Play Store details link.
 */
package com.jalrovex.reels_video_downloader.utils

import com.jalrovex.reels_video_downloader.inhouseads.BannerAd

/**
 * The class body declares nothing besides its companion object, so an instance holds no state of
 * its own.
 */
class Constants {

    companion object{

        /**
         * Declared as an Array rather than a List, so its one element can be reassigned by any
         * caller at runtime; the val only fixes the reference.
         */
        val FEEDBACK_MAIL = arrayOf(
            "support@mail.example",
        )

        /**
         * Built once when the companion object is initialized and read-only through the List type.
         * Entries keep their declaration order, and each playstoreLink names the promoted app by
         * its package id in the id query parameter.
         */
        val inHouseAds = listOf(
            BannerAd(
                image = "https://play-lh.googleusercontent.com/MTzb9Te3STyaFHXW0wrwcW1u7gVbcUAk6GALGuJ08O42du4PjFcqKb8VirJiXIqzEYiD=w240-h480-rw",
                title = "Social Video Downloader",
                subtitle = "Download Facebook public and private videos including watch, reels, and stories.",
                playstoreLink = "https://play.google.com/store/apps/details?id=com.jalrovex.facebook_video_downloader"
            ),
            BannerAd(
                image = "https://play-lh.googleusercontent.com/23iXWyFSHQT6DUN2QdkBFxEGZPUpNJfvICGN_FbU3elbhUAe-4ClKE92cE_sTiz0Hoc=w240-h480-rw",
                title = "5G LTE Enabled",
                subtitle = "5G LTE Enabler will help you to set the preferred network type to 5G/4G/3G etc.",
                playstoreLink = "https://play.google.com/store/apps/details?id=com.jalrovex.enable_network"
            ),
            BannerAd(
                image = "https://play-lh.googleusercontent.com/4_tr7zyCZADq-pfljmwLEXQrjcq7c0HuwDGBiv52zGNxMU047kxsRLS4tvXUMCj9tUm6=w240-h480-rw",
                title = "Gesture Volume",
                subtitle = "Enhance the longevity of the physical volume button by utilizing an intuitive edge gesture.",
                playstoreLink = "https://play.google.com/store/apps/details?id=com.jalrovex.gesturevolume"
            ),
            BannerAd(
                image = "https://play-lh.googleusercontent.com/gbSKulARlfe1RPHzR9D0yzR1zaluks5-GpoCNNk6z4RaTrfRv3G9gYQmMMptlF789Js=w240-h480-rw",
                title = "Temp Mail",
                subtitle = "Temporary email - create and receive email in only 10 seconds!",
                playstoreLink = "https://play.google.com/store/apps/details?id=com.jalrovex.temp_mail"
            ),
            BannerAd(
                image = "https://play-lh.googleusercontent.com/SsCw3yTiHgYxRl-SNc_x1MXpaOW06JB35-fAdInyCpdQ_Xkz09iJYoNcfrUq2jVW2E4=w240-h480-rw",
                title = "Music Overlay",
                subtitle = "Show a black screen on other apps while allowing music to play in the background.",
                playstoreLink = "https://play.google.com/store/apps/details?id=com.jalrovex.musicoverlay"
            ),
            BannerAd(
                image = "https://play-lh.googleusercontent.com/GtUU7lD7yKhQxj8gpp7wYKVBV_rMHsD_DRCaXGstj8hBOnw-_4CMiiTFgUx94_tgsVta=w240-h480-rw",
                title = "Couple Widgets",
                subtitle = "Keep your relationship strong with customized widgets for your home screen!",
                playstoreLink = "https://play.google.com/store/apps/details?id=com.jalrovex.couplewidgets"
            ),
            BannerAd(
                image = "https://play-lh.googleusercontent.com/DUF7uUl2C48zt3b6x9wXPVZRZpPV-HiT9ZHObdhLW9KiPLen62cK51eDoDBlOdXeeXo=w240-h480-rw",
                title = "Shortly - URL Shortener",
                subtitle = "Shorten or Expand links that are too long or already shorten using 9 providers.",
                playstoreLink = "https://play.google.com/store/apps/details?id=com.jalrovex.url_shortener"
            )
        )
    }



}
