package com.jalrovex.reels_video_downloader;

public final class BuildConfig {}
