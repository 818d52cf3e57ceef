/*
 * Gives direct field access to the eleven views of the tools screen, from its header and list to a
 * username entry with download controls and progress output. It also holds a view model slot. The
 * implementation fills that slot through setViewModel, and getViewModel returns it.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton downloadButton;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView progressResult;

  @NonNull
  public final AppCompatImageButton toolsClose;

  @NonNull
  public final TextView toolsDescription;

  @NonNull
  public final AppCompatImageButton toolsIcon;

  @NonNull
  public final LinearLayout toolsLayoutView;

  @NonNull
  public final RecyclerView toolsRecyclerView;

  @NonNull
  public final TextView toolsTitle;

  @NonNull
  public final ChipGroup userChipGroup;

  @NonNull
  public final AppCompatEditText usernameEditText;

  /**
   * Bindable, so the binding library treats it as a layout variable; it is null until a view model
   * is stored.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Each view arrives already cast by the implementation, in alphabetical order of field name
   * rather than the layout's slot order, so the two orders must be kept matched when views change.
   */
  public FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton downloadButton, ProgressBar downloadProgress, TextView progressResult,
      AppCompatImageButton toolsClose, TextView toolsDescription, AppCompatImageButton toolsIcon,
      LinearLayout toolsLayoutView, RecyclerView toolsRecyclerView, TextView toolsTitle,
      ChipGroup userChipGroup, AppCompatEditText usernameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.downloadProgress = downloadProgress;
    this.progressResult = progressResult;
    this.toolsClose = toolsClose;
    this.toolsDescription = toolsDescription;
    this.toolsIcon = toolsIcon;
    this.toolsLayoutView = toolsLayoutView;
    this.toolsRecyclerView = toolsRecyclerView;
    this.toolsTitle = toolsTitle;
    this.userChipGroup = userChipGroup;
    this.usernameEditText = usernameEditText;
  }

  /**
   * Implemented by the concrete binding, whose setVariable routes variable id 27 here.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  /**
   * Returns the stored reference as it is, null before any set.
   */
  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }
}
