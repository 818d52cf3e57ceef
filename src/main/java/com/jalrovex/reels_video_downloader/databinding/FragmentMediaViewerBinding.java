/*
 * Holds final references to the media viewer layout's photo view, video frame layout and video
 * player. Callers can then use them as fields instead of finding them by id. The views reach it
 * already found and cast by the implementation class.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.potyvideo.library.AndExoPlayerView;

import io.getstream.photoview.PhotoView;

public abstract class FragmentMediaViewerBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView mediaPhotoView;

  @NonNull
  public final FrameLayout mediaVideoFrameLayout;

  @NonNull
  public final AndExoPlayerView videoPlayerView;

  /**
   * _localFieldCount tells the parent how many observable slots to reserve; the media viewer
   * implementation passes 0.
   */
  public FragmentMediaViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, PhotoView mediaPhotoView, FrameLayout mediaVideoFrameLayout,
      AndExoPlayerView videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaPhotoView = mediaPhotoView;
    this.mediaVideoFrameLayout = mediaVideoFrameLayout;
    this.videoPlayerView = videoPlayerView;
  }
}
