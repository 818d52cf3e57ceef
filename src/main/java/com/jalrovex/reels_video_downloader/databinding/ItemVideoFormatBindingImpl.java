/*
 * Binds a Formats object to a format row: quality icon, quality label, file size and the
 * pro-filter button, each through a ViewBinding static method. setFormat stores the object, sets
 * flag 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings swaps the flags to
 * zero under the lock. When either flag is set and a format exists, it calls all four bind
 * methods.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.binding.ViewBinding;

public class ItemVideoFormatBindingImpl extends ItemVideoFormatBinding {

    // views
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ItemVideoFormatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root row, 1 to 3 the bound views and 4 the pro-filter button, all found by
        // their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemVideoFormatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the superclass's proFilterButton field, which is why its tag is cleared
        // through that field below.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.proFilterButton.setTag(null);
        setRootTag(root);
        // Sets only 0x2, so the first pass runs but binds nothing until a format is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 6 is the id of the "format" variable.
        if (6 == variableId) {
            // A value of another type throws ClassCastException; null is stored and skips binding.
            setFormat((com.jalrovex.reels_video_downloader.model.parser.Formats) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormat(@Nullable com.jalrovex.reels_video_downloader.model.parser.Formats Format) {
        this.mFormat = Format;
        synchronized(this) {
            // OR keeps a pending 0x2, e.g. 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setFormat during this pass raise
            // a fresh flag for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all four calls see one object; setting null later leaves the views showing
        // the last bound format.
        com.jalrovex.reels_video_downloader.model.parser.Formats format = mFormat;

        // qualityLabel and proFilter take a non-null format, so nothing is bound before one is set.
        if ((dirtyFlags & 0x3L) != 0 && format != null) {

            ViewBinding.bindQualityImage(this.mboundView1, format);
            ViewBinding.bindQualityLabel(this.mboundView2, format);
            ViewBinding.bindFileSizeFromFormat(this.mboundView3, format);
            ViewBinding.bindProFilter(this.proFilterButton, format);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): format
        flag 1 (0x2L): null
    flag mapping end*/
}
