/*
 * Shows one InsSavedPost as a card with a thumbnail image, an inner card whose visibility depends
 * on the media type, and a media-type icon. setObj stores the post, sets bit 0x1 and requests a
 * rebind. executeBindings then reads the thumbnail URL and the media type once and applies them to
 * all three views together. A full invalidation uses bit 0x2, which the same 0x3 mask also
 * catches.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.binding.ViewBinding;
import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost;

public class ItemMyCollectionBindingImpl extends ItemMyCollectionBinding  {

    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView1;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView mboundView2;
    @androidx.annotation.NonNull
    public final android.widget.ImageView mboundView3;

    public ItemMyCollectionBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Length 4 covers the root card and three child views, which are found by layout tags
        // rather than ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemMyCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is not setObj's bit but lies inside mask 0x3, so the first pass after
                // construction binds every view even before a post is set.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the same id that setObj passes to notifyPropertyChanged; other ids return false.
        if (16 == variableId) {
            setObj((InsSavedPost) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable InsSavedPost Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            // The snapshot and the clear happen in one locked step, so the bit from a concurrent
            // setObj survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String objThumbnailUrl = null;
        InsSavedPost obj = mObj;
        int objMediaType = 0;
        boolean objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1 = false;
        int mboundView2AndroidVisibilityObjMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null post, the URL stays null and the media type stays 0, which is not
                // -1, so the inner card ends up visible.
                if (obj != null) {
                    // read obj.thumbnailUrl
                    objThumbnailUrl = obj.getThumbnailUrl();
                    // read obj.mediaType
                    objMediaType = obj.getMediaType();
                }


                // read obj.mediaType == -1
                objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1 = (objMediaType) == (-1);
            if((dirtyFlags & 0x3L) != 0) {
                if(objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read obj.mediaType == -1 ? View.GONE : View.VISIBLE
                mboundView2AndroidVisibilityObjMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1ViewGONEViewVISIBLE = ((objMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBinding.bindSrcURL(this.mboundView1, objThumbnailUrl);
            // Example: a post with media type -1 hides this card with GONE, which also removes it
            // from layout; any other value, including 0 for a missing post, shows it.
            this.mboundView2.setVisibility(mboundView2AndroidVisibilityObjMediaTypeJavaLangObjectNULLEQMINUS1JavaLangIntegerValueOfN1ViewGONEViewVISIBLE);
            // The raw media type is passed unchanged; the -1 test above decides only the card's
            // visibility.
            ViewBinding.bindMediaType(this.mboundView3, objMediaType);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
    flag mapping end*/
}
