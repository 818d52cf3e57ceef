/*
 * Holds typed handles to the base screen's ads container, main content frame and tab layout. A
 * subclass looks them up and assigns them once. It declares no bindable variables.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.oui.widgets.MarginsTabLayout;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final MarginsTabLayout tabsTabs;

  /**
   * Each argument must already be the matching view; the fields are final and set only here.
   */
  public ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adsContainer, FrameLayout mainContent, MarginsTabLayout tabsTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsContainer = adsContainer;
    this.mainContent = mainContent;
    this.tabsTabs = tabsTabs;
  }
}
