/*
 * Exposes the menu screen's ad banner and its card container, the menu list, the pro-feature card,
 * the price label and the upgrade button as final fields. It also holds a view model slot that the
 * implementation class fills through setViewModel.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;
import com.jalrovex.reels_video_downloader.inhouseads.InHouseBannerAdsView;
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final InHouseBannerAdsView inHouseAdView;

  @NonNull
  public final CardView inHouseAdsContainer;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final CardView proFeatureLayout;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final Button upgradeButton;

  /**
   * Bindable, so the binding library treats it as a layout variable; it stays null until
   * setViewModel stores a value.
   */
  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Views arrive already cast by the implementation, in alphabetical order of parameter name
   * rather than layout order.
   */
  public FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InHouseBannerAdsView inHouseAdView, CardView inHouseAdsContainer,
      RecyclerView menuRecyclerView, JustifiedTextView premiumDescription,
      CardView proFeatureLayout, TextView productPrice, LinearLayout productPriceContainer,
      Button upgradeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inHouseAdView = inHouseAdView;
    this.inHouseAdsContainer = inHouseAdsContainer;
    this.menuRecyclerView = menuRecyclerView;
    this.proFeatureLayout = proFeatureLayout;
    this.productPrice = productPrice;
    this.upgradeButton = upgradeButton;
  }

  /**
   * Implemented by the concrete binding, whose setVariable routes variable id 27 here.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
