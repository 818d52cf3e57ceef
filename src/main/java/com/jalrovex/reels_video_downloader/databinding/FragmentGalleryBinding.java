/*
 * Base binding type for the gallery screen: it keeps the included message layout's binding, a
 * PhotoView, an AndExoPlayerView, two image buttons (open in external player and resize mode) and
 * a SwipeRefreshLayout. It also declares bindable VideoFileAdapter and GalleryViewModel variables,
 * which a subclass sets through the abstract setters. Each view field is final and assigned once
 * in the constructor.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalrovex.reels_video_downloader.view.adapter.VideoFileAdapter;
import com.jalrovex.reels_video_downloader.view.viewmodel.GalleryViewModel;
import com.potyvideo.library.AndExoPlayerView;

import io.getstream.photoview.PhotoView;

public abstract class FragmentGalleryBinding extends ViewDataBinding {

  @Bindable
  protected VideoFileAdapter mAdapter;

  /**
   * The view model is bindable as well, and the subclass observes it for its videos and loading
   * changes.
   */
  @Bindable
  protected GalleryViewModel mViewModel;

  public final LayoutMessageBinding layoutMessage;

  public final PhotoView mediaPhotoView;

  public final AppCompatImageButton openInExternalPlayerButton;

  public final AppCompatImageButton playerResizeModeButton;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final AndExoPlayerView videoPlayerView;

  /**
   * The subclass takes these views from its bindings array. _localFieldCount is the number of
   * observable slots it uses, and FragmentGalleryBindingImpl passes 2.
   */
  public FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMessageBinding layoutMessage, PhotoView mediaPhotoView,
      AppCompatImageButton openInExternalPlayerButton, AppCompatImageButton playerResizeModeButton,
      SwipeRefreshLayout swipeRefreshLayout, AndExoPlayerView videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMessage = layoutMessage;
    this.mediaPhotoView = mediaPhotoView;
    this.openInExternalPlayerButton = openInExternalPlayerButton;
    this.playerResizeModeButton = playerResizeModeButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.videoPlayerView = videoPlayerView;
  }

  /**
   * An implementation has to store the adapter and schedule a rebind so the RecyclerView receives
   * it.
   */
  public abstract void setAdapter(@Nullable VideoFileAdapter adapter);

  /**
   * An implementation has to store and observe the model so that list and visibility updates
   * follow its changes.
   */
  public abstract void setViewModel(@Nullable GalleryViewModel viewModel);

  @Nullable
  public VideoFileAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public GalleryViewModel getViewModel() {
    return mViewModel;
  }
}
