/*
 * Exposes an answer row's text view as titleView. inflate builds the row from q_and_a_child_item
 * with DataBindingUtil's default component, optionally attaching it to the given parent.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.R;

/**
 * An answer row: its text.
 */
public abstract class QAndAChildItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  public QAndAChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static QAndAChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params and the caller must add the
    // row itself.
    return ViewDataBinding.<QAndAChildItemBinding>inflateInternal(inflater, R.layout.q_and_a_child_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
