/*
 * Declares the Q&A screen binding with one typed handle, an ExpandableRecyclerView, and one
 * bindable dispatcher variable. A subclass implements that variable's abstract setter for back
 * navigation.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import pokercc.android.expandablerecyclerview.ExpandableRecyclerView;

public abstract class ActivityQAndABinding extends ViewDataBinding {
  @NonNull
  public final ExpandableRecyclerView recyclerView;

  @Bindable
  protected OnBackPressedDispatcherOwner mDispatcher;

  /**
   * Only the recycler view is kept as a field; it is assigned once here and stays final.
   */
  public ActivityQAndABinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableRecyclerView recyclerView, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setDispatcher(@Nullable OnBackPressedDispatcherOwner dispatcher);
}
