/*
 * Binds a BaseViewModel to the browser layout; the only bound value is urlEditText, filled from
 * getBrowserUrl(). The view model is observed in slot 0, so its change callbacks reach
 * onFieldChange, which sets dirty bits. setViewModel and invalidateAll set bits too and request a
 * rebind. executeBindings then takes the bits and, if any of the three is set, re-reads the URL
 * and writes it to the edit field.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.R;

public class FragmentBrowserBindingImpl extends FragmentBrowserBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no expressions. Slot 1, the URL field, is missing because it is
        // found through its binding expression, and slot 0 is the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.site_icon, 2);
        sViewsWithIds.put(R.id.refresh_url_button, 3);
        sViewsWithIds.put(R.id.paste_url_button, 4);
        sViewsWithIds.put(R.id.search_url_button, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.webview, 7);
    }

    public FragmentBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, for the view model. The arguments follow the base
        // constructor's parameter order, not slot order, so the paste button comes from slot 4
        // before the refresh button from slot 3.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.webkit.WebView) bindings[7]
            );
        this.urlEditText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; assigning it drops older bits, and it still falls
                // inside the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel ViewModel) {
        // updateRegistration moves slot 0's listener from any previous view model to this one, so
        // the old model can no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Per the flag map, field 0 (the whole object) sets 0x1 and field 2 (browserUrl) sets 0x2.
     * Returning true makes the base class schedule a rebind.
     */
    private boolean onChangeViewModel(com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Changes to any other field return false, so they cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBrowserUrl = null;
        com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel viewModel = mViewModel;

        // Mask 0x7 covers the model (0x1), browserUrl (0x2) and invalidate-all (0x4); any of them
        // re-reads the URL.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null view model leaves the URL null, and that null is still written to the
                // field.
                if (viewModel != null) {
                    // read viewModel.browserUrl
                    viewModelBrowserUrl = viewModel.getBrowserUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlEditText, viewModelBrowserUrl);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.browserUrl
        flag 2 (0x4L): null
    flag mapping end*/
}
