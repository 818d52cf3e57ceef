/*
 * Shows an InsUser as a circular profile picture with a username label. setObj stores the user,
 * marks bit 0x1 and requests a rebind. executeBindings reads the user name and the profile picture
 * URL once, passes "@" and the name to Strings.prefixed to get the label text, and sets both views
 * in one step. A full invalidation uses bit 0x2, which the 0x3 mask also covers.
 */
package com.jalrovex.reels_video_downloader.databinding;

import _COROUTINE.Strings;

import android.view.View;

import androidx.annotation.Nullable;

import com.jalrovex.reels_video_downloader.binding.ViewBinding;
import com.jalrovex.reels_video_downloader.model.ig.InsUser;

public class ItemStoryBindingImpl extends ItemStoryBinding  {

    @androidx.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView mboundView1;

    public ItemStoryBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: the root LinearLayout, the picture at slot 1 and the username at slot 2,
        // all found by layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        // The parent constructor assigns username, so its tag can be cleared only after super
        // returns.
        this.username.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies in mask 0x3, so the first pass binds both views even when no user
                // is set.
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
        // 16 matches the id that setObj notifies; any other id returns false.
        if (16 == variableId) {
            setObj((InsUser) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable InsUser Obj) {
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps the bit from a concurrent setObj for
            // the next pass.
            mDirtyFlags = 0;
        }
        String javaLangStringAtUsername = null;
        String objUserName = null;
        InsUser obj = mObj;
        String objProfilePictureUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves the name and the URL null, and both are still passed on
                // below, so the views receive nulls instead of being skipped.
                if (obj != null) {
                    // read obj.userName
                    objUserName = obj.getUserName();
                    // read obj.profilePictureUrl
                    objProfilePictureUrl = obj.getProfilePictureUrl();
                }


                // This runs whenever the block runs, including when the name is null.
                javaLangStringAtUsername = Strings.prefixed("@", objUserName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, javaLangStringAtUsername);
            ViewBinding.bindSrcURL(this.mboundView1, objProfilePictureUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
    flag mapping end*/
}
