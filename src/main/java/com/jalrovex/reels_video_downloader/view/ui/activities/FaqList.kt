/*
 * Holds the fixed question-and-answer text for a help screen as one top-level read-only list of
 * QNA entries. Every answer is a String, so T is inferred as String for each entry.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

/**
 * The entries keep the order they are written in. The first question has five answer paragraphs
 * and the others have one each, so any code that reads this list must handle more than one answer
 * per question. The comma after the first answer list is a trailing argument comma that Kotlin
 * allows, not a missing entry.
 */
val faqList = listOf(
    QNA(
        "I copied a link from Instagram, but why can't I download the video? Should I log in to Instagram?",
        listOf(
            "According to the requirements from Instagram, users need to log in to download some contents/videos. If the users don't log in, then we can't obtain content for analysis and download.",
            "Logged-in users have a higher parsing success rate. Also, if parsing fails, they can go to the browser. In the browser, Instagram official will notify you that the current link is expired or invalid.",
            "After logging in, you can download your favorite videos, IGTV, and reels.",
            "Please note that the login page is the official page from Instagram and it is required. We are not affiliated with Instagram.",
            "We do not collect your personal information. We only save cookies for your subsequent use so that you do not have to log in again after logging in once."
            ),

    ),
    QNA(
        "Why can't I download the link I pasted into the app?",
        listOf(
            "Ensure the link is valid and compatible with the app. If problems persist, check for app updates or contact support for assistance."
        )
    ),
    QNA(
        "Why do we need to see advertisements after downloading the videos?",
        listOf(
            "Advertisements often support free content or services. They help sustain the app and provide features without additional charges to users."
        )
    ),
    QNA(
        "Can I trust this app? Will I have privacy and security issues while logging into Instagram?",
        listOf(
            "Ensure the app is reputable and read privacy policies. Stick to well-known apps with good reviews to minimize privacy and security risks."
        )
    )
)
