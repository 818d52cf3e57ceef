/*
 * Holds the gallery row's VideoFile in mVideo, which getVideo returns and the subclass's setVideo
 * writes before scheduling a rebind.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.model.VideoFile;

/**
 * Binding of one gallery row (item_video_file): the file's thumbnail, name, size and date.
 */
public abstract class ItemVideoFileBinding extends ViewDataBinding {
  /**
   * Null until setVideo runs; each binding pass reads it once.
   */
  @Bindable
  protected VideoFile mVideo;

  public ItemVideoFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVideo(@Nullable VideoFile video);

  @Nullable
  public VideoFile getVideo() {
    return mVideo;
  }
}
