/*
 * Connects an intro layout's views to typed fields without any bound variables, so a binding pass
 * makes no view updates. The static index maps nineteen view ids to slots 1 to 19 of the array
 * that mapBindings fills, with slot 0 holding the root LinearLayout. The private constructor casts
 * each slot to its widget type and hands the views to the abstract parent. The dirty-flag methods
 * only track whether a rebind is pending, and executeBindings just clears that flag.
 */
package com.jalrovex.reels_video_downloader.databinding;

import android.view.View;

import com.jalrovex.reels_video_downloader.R;

public class IntroTwoBindingImpl extends IntroTwoBinding  {

    public static final android.util.SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new android.util.SparseIntArray();
        // Each slot number here must match the bindings[] index cast in the private constructor;
        // for example action_delete is slot 10, which becomes the first button passed to the
        // parent.
        viewIdIndex.put(R.id.gif_image_view, 1);
        viewIdIndex.put(R.id.imu, 2);
        viewIdIndex.put(R.id.dayCounter, 3);
        viewIdIndex.put(R.id.ufm, 4);
        viewIdIndex.put(R.id.container_header, 5);
        viewIdIndex.put(R.id.container_leading, 6);
        viewIdIndex.put(R.id.exo_leading, 7);
        viewIdIndex.put(R.id.exo_video_title, 8);
        viewIdIndex.put(R.id.container_action_delete, 9);
        viewIdIndex.put(R.id.action_delete, 10);
        viewIdIndex.put(R.id.container_action_share, 11);
        viewIdIndex.put(R.id.action_share, 12);
        viewIdIndex.put(R.id.container_controllers, 13);
        viewIdIndex.put(R.id.container_play, 14);
        viewIdIndex.put(R.id.exo_pause, 15);
        viewIdIndex.put(R.id.exo_position, 16);
        viewIdIndex.put(R.id.exo_duration, 17);
        viewIdIndex.put(R.id.container_audio, 18);
        viewIdIndex.put(R.id.exo_unmute, 19);
    }

    public IntroTwoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 20 is the array length: slot 0 for the root plus the 19 indexed views. The null argument
        // means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdIndex));
    }
    private IntroTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange never has anything to
        // handle. The arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones starting flag with 0x1
        // and queues one first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested and executeBindings has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // This layout has no variables, yet every id is reported as accepted and nothing is
            // stored.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock that invalidateAll uses is the whole pass,
            // because no view depends on data.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
