/*
 * Base binding type for the browser screen: it keeps the URL edit field, paste, refresh and search
 * buttons, progress bar, site icon and WebView that a subclass finds. It also holds the
 * BaseViewModel variable, which only a subclass setter can assign.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel;

public abstract class FragmentBrowserBinding extends ViewDataBinding {

  @Bindable
  protected BaseViewModel mViewModel;

  public final AppCompatEditText urlEditText;

  public final AppCompatImageButton pasteUrlButton;

  public final ProgressBar progressBar;

  public final AppCompatImageButton refreshUrlButton;

  public final AppCompatImageButton searchUrlButton;

  public final ImageView siteIcon;

  public final WebView webView;

  /**
   * Each view is stored once in a final field. _localFieldCount tells the base class how many
   * observable slots the subclass will use, and FragmentBrowserBindingImpl passes 1.
   */
  public FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText urlEditText, AppCompatImageButton pasteUrlButton, ProgressBar progressBar,
      AppCompatImageButton refreshUrlButton, AppCompatImageButton searchUrlButton,
      ImageView siteIcon, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urlEditText = urlEditText;
    this.pasteUrlButton = pasteUrlButton;
    this.progressBar = progressBar;
    this.refreshUrlButton = refreshUrlButton;
    this.searchUrlButton = searchUrlButton;
    this.siteIcon = siteIcon;
    this.webView = webView;
  }

  /**
   * An implementation has to store the model and schedule a rebind so the URL field picks up the
   * new value.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }
}
