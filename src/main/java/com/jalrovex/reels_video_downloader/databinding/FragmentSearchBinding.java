/*
 * Exposes the search screen's views, with the included message layout as its own nested binding.
 * It also holds two layout variables, a story adapter and a link parsing view model. The setters
 * are abstract so the implementation can mark dirty bits and schedule a rebind. The getters return
 * the last value set, null before any set.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrovex.reels_video_downloader.view.adapter.StoryAdapter;
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so its root view and its own bindings are reached through
   * it.
   */
  @NonNull
  public final LayoutMessageBinding messageLayout;

  @NonNull
  public final AppCompatImageButton pasteUrlButton;

  @NonNull
  public final AppCompatImageButton searchUrlButton;

  @NonNull
  public final AppCompatEditText searchUrlEditText;

  @NonNull
  public final RecyclerView storyRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  /**
   * Read during executeBindings in the implementation, which attaches it to the story list.
   */
  @Bindable
  protected StoryAdapter mStoryAdapter;

  /**
   * Its stories, loading, toast and module-initialized values drive view visibility and list
   * content in the implementation.
   */
  @Bindable
  protected LinkParsingViewModel mViewModel;

  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMessageBinding messageLayout, AppCompatImageButton pasteUrlButton,
      AppCompatImageButton searchUrlButton, AppCompatEditText searchUrlEditText,
      RecyclerView storyRecyclerView, SwipeRefreshLayout swipeRefreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageLayout = messageLayout;
    this.pasteUrlButton = pasteUrlButton;
    this.searchUrlButton = searchUrlButton;
    this.searchUrlEditText = searchUrlEditText;
    this.storyRecyclerView = storyRecyclerView;
    this.swipeRefreshView = swipeRefreshView;
  }

  /**
   * The implementation stores the adapter and marks only its own bit, so changing it does not
   * reread the view model.
   */
  public abstract void setStoryAdapter(@Nullable StoryAdapter storyAdapter);

  @Nullable
  public StoryAdapter getStoryAdapter() {
    return mStoryAdapter;
  }

  public abstract void setViewModel(@Nullable LinkParsingViewModel viewModel);

  @Nullable
  public LinkParsingViewModel getViewModel() {
    return mViewModel;
  }
}
