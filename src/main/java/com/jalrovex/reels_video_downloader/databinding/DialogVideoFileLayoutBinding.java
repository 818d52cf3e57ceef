/*
 * Declares the binding for the video file dialog, keeping the bottom menu and the bindable
 * VideoFile. setVideo is left to a subclass, and getVideo returns the stored value. The inflate
 * overloads build it from the dialog_video_file_layout resource; the three-argument form uses the
 * default binding component.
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
import com.jalrovex.reels_video_downloader.model.VideoFile;

public abstract class DialogVideoFileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomMenu;

  @Bindable
  protected VideoFile mVideo;

  public DialogVideoFileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
  }

  /**
   * getVideo only returns mVideo, so it stays null until an implementation of this method stores a
   * value there.
   */
  public abstract void setVideo(@Nullable VideoFile video);

  @Nullable
  public VideoFile getVideo() {
    return mVideo;
  }

  @NonNull
  public static DialogVideoFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoFileLayoutBinding>inflateInternal(inflater, R.layout.dialog_video_file_layout, root, attachToRoot, component);
  }
}
