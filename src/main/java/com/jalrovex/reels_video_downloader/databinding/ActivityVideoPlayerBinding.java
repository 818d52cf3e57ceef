/*
 * Gives typed access to the video player screen's AndExoPlayerView, which a subclass finds in the
 * layout and passes to the constructor.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.potyvideo.library.AndExoPlayerView;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AndExoPlayerView videoPlayerView;

  /**
   * The player view is stored once in a final field and never reassigned.
   */
  public ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AndExoPlayerView videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayerView = videoPlayerView;
  }
}
