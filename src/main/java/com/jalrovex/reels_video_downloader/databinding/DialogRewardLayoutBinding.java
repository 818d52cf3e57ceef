/*
 * Declares the binding for the reward dialog, which has no bindable variables. It holds the
 * justified description text and the watch button passed in by subclasses. The inflate overloads
 * build it from the dialog_reward_layout resource, and the shorter one uses the library's default
 * binding component.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.codesgood.views.JustifiedTextView;
import com.jalrovex.reels_video_downloader.R;

public abstract class DialogRewardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final JustifiedTextView premiumDescription;

  @NonNull
  public final Button watchButton;

  public DialogRewardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JustifiedTextView premiumDescription, Button watchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumDescription = premiumDescription;
    this.watchButton = watchButton;
  }

  @NonNull
  public static DialogRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is attached to root only when attachToRoot is true, as with
    // LayoutInflater.
    return ViewDataBinding.<DialogRewardLayoutBinding>inflateInternal(inflater, R.layout.dialog_reward_layout, root, attachToRoot, component);
  }
}
