/*
 * Declares the binding for the image download dialog and holds the bindable ImageDetectorResponse.
 * It keeps the bottom menu and photo view that subclasses pass in. Its inflate methods build the
 * binding from the dialog_image_downloader_layout resource. DialogImageDownloaderLayoutBindingImpl
 * supplies setData, which stores the response and schedules a rebind that fills the file name and
 * size views.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrovex.reels_video_downloader.R;
import com.jalrovex.reels_video_downloader.model.ImageDetectorResponse;

import io.getstream.photoview.PhotoView;

public abstract class DialogImageDownloaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final PhotoView mediaPhotoView;

  @Bindable
  protected ImageDetectorResponse mData;

  public DialogImageDownloaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomMenu, PhotoView mediaPhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.mediaPhotoView = mediaPhotoView;
  }

  /**
   * In DialogImageDownloaderLayoutBindingImpl this stores the value in mData, marks it dirty and
   * requests a rebind; null is accepted.
   */
  public abstract void setData(@Nullable ImageDetectorResponse data);

  @Nullable
  public ImageDetectorResponse getData() {
    return mData;
  }

  @NonNull
  public static DialogImageDownloaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImageDownloaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImageDownloaderLayoutBinding>inflateInternal(inflater, R.layout.dialog_image_downloader_layout, root, attachToRoot, component);
  }
}
