/*
 * Declares the how-to screen binding's two bindable variables: a HowToDownloadAdapter for its list
 * and an OnBackPressedDispatcherOwner for back navigation. Their abstract setters are implemented
 * by a subclass. It exposes no view fields; the subclass keeps its own references to the views it
 * binds.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.view.adapter.HowToDownloadAdapter;

public abstract class ActivityHowToDownloadBinding extends ViewDataBinding {
  @Bindable
  protected HowToDownloadAdapter mHowToAdapter;

  @Bindable
  protected OnBackPressedDispatcherOwner mDispatcher;

  public ActivityHowToDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHowToAdapter(@Nullable HowToDownloadAdapter howToAdapter);

  public abstract void setDispatcher(@Nullable OnBackPressedDispatcherOwner dispatcher);
}
