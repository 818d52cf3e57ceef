/*
 * Base of the video download dialog binding. It keeps the formats list passed in and holds the
 * bindable Data that DialogVideoDownloaderLayoutBindingImpl fills through its setData.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrovex.reels_video_downloader.model.Data;

public abstract class DialogVideoDownloaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView videoFormatsRecyclerView;

  /**
   * Written by setData in the subclass and read at the start of each binding pass.
   */
  @Bindable
  protected Data mData;

  public DialogVideoDownloaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomMenu, TextView downloadThumbnail,
      RecyclerView videoFormatsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoFormatsRecyclerView = videoFormatsRecyclerView;
  }
}
