/*
 * Holds final references to an intro screen's views: five frame layouts, a title, a GIF view and
 * two image views, ready for direct use after inflation. The constructor receives a wider set of
 * views, including several image buttons, two constraint layouts and header text views. It stores
 * only those nine.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

public abstract class IntroTwoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final FrameLayout thirdFrameLayout;

  @NonNull
  public final FrameLayout fourthFrameLayout;

  @NonNull
  public final FrameLayout fifthFrameLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Plays animated GIF content, unlike the two plain image views below.
   */
  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  /**
   * _localFieldCount tells the parent how many observable slots to reserve; this class declares no
   * bindable variables.
   */
  public IntroTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton downAppCompatImageButton,
      AppCompatImageButton instagramAppCompatImageButton, FrameLayout firstFrameLayout,
      FrameLayout secondFrameLayout, FrameLayout thirdFrameLayout,
      ConstraintLayout firstItemFrameLayout, ConstraintLayout fourthItemFrameLayout,
      FrameLayout fourthFrameLayout, FrameLayout fifthFrameLayout, TextView titleTextView,
      AppCompatTextView setHeaderTop7AppCompatTextView,
      AppCompatImageButton shareAppCompatImageButton,
      AppCompatImageButton shazamAppCompatImageButton,
      AppCompatTextView setHeaderTop8AppCompatTextView,
      AppCompatImageButton soundcloudAppCompatImageButton,
      AppCompatTextView setHeaderTop9AppCompatTextView, GifImageView gifImageView,
      AppCompatImageView firstImageView, AppCompatImageView secondImageView) {
    // The parent constructor runs first, and each final field is then assigned exactly once from
    // its matching parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdFrameLayout = thirdFrameLayout;
    this.fourthFrameLayout = fourthFrameLayout;
    this.fifthFrameLayout = fifthFrameLayout;
    this.titleTextView = titleTextView;
    this.gifImageView = gifImageView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
  }
}
