/*
 * An otherwise empty class carrying only the androidx BindingBuildInfo annotation.
 */
package com.jalrovex.reels_video_downloader;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
