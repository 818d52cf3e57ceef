/*
 * Base binding type for the collections screen: it keeps the included message layout's binding, a
 * RecyclerView, a refresh button and a SwipeRefreshLayout. It also declares two bindable
 * variables, a MyCollectionAdapter and a BaseViewModel, whose setters are left to a subclass.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter;
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel;

public abstract class FragmentCollectionsBinding extends ViewDataBinding {

  @Bindable
  protected MyCollectionAdapter mAdapter;

  /**
   * The view model is also bindable, and the subclass observes it for change callbacks.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  public final LayoutMessageBinding layoutMessage;

  public final RecyclerView recyclerView;

  public final AppCompatImageButton refreshButton;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount is the number of observable slots the subclass will use, and
   * FragmentCollectionsBindingImpl passes 2.
   */
  public FragmentCollectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMessageBinding layoutMessage, RecyclerView recyclerView, AppCompatImageButton refreshButton,
      SwipeRefreshLayout swipeRefreshLayout, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMessage = layoutMessage;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * An implementation has to store the adapter and schedule a rebind so the RecyclerView receives
   * it.
   */
  public abstract void setAdapter(@Nullable MyCollectionAdapter adapter);

  @Nullable
  public MyCollectionAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * An implementation has to store the model and schedule a rebind so the list and the message
   * visibility are recomputed.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }
}
