/*
 * Declares the typed view handles and the back-navigation variable for the about screen's layout
 * binding, on top of the data binding library's ViewDataBinding. A subclass looks up the views and
 * passes them to the constructor. It also implements setDispatcher, which stores the owner that
 * the back button's click reads.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final AppCompatImageButton infoButton;

  @NonNull
  public final Button otherApp;

  @NonNull
  public final Button privacyPolicy;

  /**
   * Bindable, so setting it can notify observers; the back button click reads it each time, and a
   * null value makes that click do nothing.
   */
  @Bindable
  protected OnBackPressedDispatcherOwner mDispatcher;

  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion, AppCompatImageButton infoButton, Button otherApp, Button privacyPolicy,
      TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.infoButton = infoButton;
    this.otherApp = otherApp;
    this.privacyPolicy = privacyPolicy;
  }

  public abstract void setDispatcher(@Nullable OnBackPressedDispatcherOwner dispatcher);
}
