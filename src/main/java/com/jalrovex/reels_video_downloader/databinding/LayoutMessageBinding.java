package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

/**
 * The message block (title, description and an action button) that the Search, Collections and
 * Gallery screens include. The layout declares no variables; updateMessage fills it.
 */
public abstract class LayoutMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final TextView titleTextview;

  public LayoutMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton actionButton, TextView descriptionTextview, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.descriptionTextview = descriptionTextview;
    this.titleTextview = titleTextview;
  }
}
