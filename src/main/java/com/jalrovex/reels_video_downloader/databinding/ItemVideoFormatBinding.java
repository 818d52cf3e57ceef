/*
 * Exposes the format row's pro-filter button as a field fixed at construction and holds the row's
 * Formats in mFormat, which the subclass's setFormat writes and getFormat reads.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.model.parser.Formats;

/**
 * Binding of one format row (item_video_format): quality icon and label, size and the pro-filter
 * button.
 */
public abstract class ItemVideoFormatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton proFilterButton;

  /**
   * Null until setFormat runs.
   */
  @Bindable
  protected Formats mFormat;

  public ItemVideoFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton proFilterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.proFilterButton = proFilterButton;
  }

  public abstract void setFormat(@Nullable Formats format);

  @Nullable
  public Formats getFormat() {
    return mFormat;
  }
}
