/*
 * Declares the binding for the media chooser dialog and holds the bindable LinkParsingViewModel.
 * It keeps the bottom menu, the expandable caption and the video formats list that subclasses pass
 * in. Its inflate methods build it from the dialog_media_chooser layout.
 * DialogMediaChooserBindingImpl implements setViewModel and, unlike the other dialog bindings
 * here, observes the view model, so loading and post changes refresh the dialog without another
 * set call.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrovex.reels_video_downloader.R;
import com.jalrovex.reels_video_downloader.view.viewmodel.LinkParsingViewModel;

import io.github.giangpham96.expandable_textview.ExpandableTextView;

public abstract class DialogMediaChooserBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final ExpandableTextView postCaption;

  @NonNull
  public final RecyclerView videoFormatsRecyclerView;

  @Bindable
  protected LinkParsingViewModel mViewModel;

  public DialogMediaChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomMenu, ExpandableTextView postCaption,
      RecyclerView videoFormatsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.postCaption = postCaption;
    this.videoFormatsRecyclerView = videoFormatsRecyclerView;
  }

  /**
   * In DialogMediaChooserBindingImpl this registers the model as observed field 0 before storing
   * it, then marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LinkParsingViewModel viewModel);

  @Nullable
  public LinkParsingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogMediaChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMediaChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMediaChooserBinding>inflateInternal(inflater, R.layout.dialog_media_chooser, root, attachToRoot, component);
  }
}
