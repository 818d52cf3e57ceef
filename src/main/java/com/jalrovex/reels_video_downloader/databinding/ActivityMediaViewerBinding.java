/*
 * Declares the media viewer screen binding: typed handles for the download and share buttons, the
 * ViewPager2 and the title text, plus three bindable variables with getters and abstract setters.
 * A subclass supplies the looked-up views to the constructor. It implements the setters so that
 * assigning a variable also schedules a rebind.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrovex.reels_video_downloader.view.adapter.MediaViewPagerAdapter;
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel;

public abstract class ActivityMediaViewerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton downloadButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final TextView titleView;

  /**
   * Like the other two variables, this stays null until its setter runs; the getters below return
   * the fields as stored.
   */
  @Bindable
  protected MediaViewPagerAdapter mMediaAdapter;

  @Bindable
  protected LinkParsingViewModel mViewModel;

  @Bindable
  protected OnBackPressedDispatcherOwner mDispatcher;

  /**
   * The order of the view arguments fixes which field each lookup lands in; they are stored once
   * and never reassigned.
   */
  public ActivityMediaViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton downloadButton, ViewPager2 viewPager, AppCompatImageButton shareButton,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.viewPager = viewPager;
    this.shareButton = shareButton;
    this.titleView = titleView;
  }

  public abstract void setMediaAdapter(@Nullable MediaViewPagerAdapter mediaAdapter);

  @Nullable
  public MediaViewPagerAdapter getMediaAdapter() {
    return mMediaAdapter;
  }

  public abstract void setViewModel(@Nullable LinkParsingViewModel viewModel);

  @Nullable
  public LinkParsingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDispatcher(@Nullable OnBackPressedDispatcherOwner dispatcher);

  @Nullable
  public OnBackPressedDispatcherOwner getDispatcher() {
    return mDispatcher;
  }
}
