/*
 * Exposes a question row's expand arrow and text view. inflate builds the row from
 * q_and_a_parent_item with DataBindingUtil's default component, optionally attaching it to the
 * given parent.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.R;

/**
 * A question row: its text and the expand arrow.
 */
public abstract class QAndAParentItemBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of QAndAParentItemBindingImpl's bindings array.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleView;

  public QAndAParentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.titleView = titleView;
  }

  @NonNull
  public static QAndAParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params and the caller must add the
    // row itself.
    return ViewDataBinding.<QAndAParentItemBinding>inflateInternal(inflater, R.layout.q_and_a_parent_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
