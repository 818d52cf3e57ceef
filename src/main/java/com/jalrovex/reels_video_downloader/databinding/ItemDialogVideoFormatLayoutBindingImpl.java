/*
 * Binds a file URL and a media type to a card that holds an image, a type label and a size label.
 * Each setter stores its value, sets one dirty bit, notifies listeners and requests a rebind.
 * executeBindings takes a snapshot of the bits, clears them, and refreshes only the views whose
 * inputs changed. The image and size views both read the URL through helpers in ViewBinding, and
 * the label shows the media type text.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.binding.ViewBinding;

public class ItemDialogVideoFormatLayoutBindingImpl extends ItemDialogVideoFormatLayoutBinding  {

    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView1;
    @androidx.annotation.NonNull
    public final android.widget.TextView mediaTypeText;
    @androidx.annotation.NonNull
    public final android.widget.TextView mboundView3;

    public ItemDialogVideoFormatLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Length 4 covers the root card and three child views; with no id index, the views are
        // located by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemDialogVideoFormatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mediaTypeText = (android.widget.TextView) bindings[2];
        this.mediaTypeText.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses 0x4, but it falls inside both masks 0x5 and 0x6, so a full
                // invalidation refreshes every view.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 12 are the same property ids the setters pass to notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (5 == variableId) {
            setFileUrl((String) variable);
        }
        else if (12 == variableId) {
            setMediaType((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFileUrl(@Nullable String FileUrl) {
        this.mFileUrl = FileUrl;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x5 only, so a URL change redraws the image and size but not
            // the type label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMediaType(@Nullable String MediaType) {
        this.mMediaType = MediaType;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x6 only, so a media type change touches just the label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            // The copy and the clear happen in one locked step, so a setter that runs during this
            // pass sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fileUrl = mFileUrl;
        String mediaType = mMediaType;

        // Example: after only setMediaType, dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so this block
        // is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBinding.bindImage(this.mboundView1, fileUrl);
            ViewBinding.bindFileSize(this.mboundView3, fileUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null media type is passed straight to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaTypeText, mediaType);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fileUrl
        flag 1 (0x2L): mediaType
    flag mapping end*/
}
