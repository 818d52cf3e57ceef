/*
 * Connects the menu layout's views to the abstract menu binding and handles its one variable, the
 * view model. Views are found once by id in the constructor. After that the class only moves dirty
 * bits: invalidateAll and view model changes set them, hasPendingBindings reads them, and
 * executeBindings clears them without writing to any view.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;
import com.jalrovex.reels_video_downloader.R;
import com.jalrovex.reels_video_downloader.inhouseads.InHouseBannerAdsView;
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel;

public class FragmentMenuBindingImpl extends FragmentMenuBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot indices follow layout order, and the constructor's casts pick views by these
        // numbers, for example bindings[5] for the upgrade button; slot 0 is the root ScrollView.
        sViewsWithIds.put(R.id.pro_feature_layout, 1);
        sViewsWithIds.put(R.id.product_price_container, 2);
        sViewsWithIds.put(R.id.product_price, 3);
        sViewsWithIds.put(R.id.premium_description, 4);
        sViewsWithIds.put(R.id.upgrade_button, 5);
        sViewsWithIds.put(R.id.in_house_ads_container, 6);
        sViewsWithIds.put(R.id.in_house_ad_view, 7);
        sViewsWithIds.put(R.id.menu_recycler_view, 8);
    }

    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids above, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable slot count, matching the single slot 0 that onFieldChange
        // maps to the view model.
        super(bindingComponent, root, 1
            , (InHouseBannerAdsView) bindings[7]
            , (CardView) bindings[6]
            , (RecyclerView) bindings[8]
            , (JustifiedTextView) bindings[4]
            , (CardView) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (Button) bindings[5]
            );
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit here, replacing any earlier bits; 0x1 is set only
                // when the observed view model reports a change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: viewModel
        if (27 == variableId) {
            // 27 is the view model's id in the binding library's variable table; any other id
            // returns false, so a caller can tell the variable does not belong to this layout.
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed; any other property id returns false and
        // leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets every bit, so hasPendingBindings reports false until the next invalidation or
            // view model change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
