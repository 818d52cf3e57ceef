package com.skydoves.bindables;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The value of a picks which activity base class receives the context-available event.
 */
public final class a_2 implements OnContextAvailableListener {
  public final int a;
  public final ComponentActivity b;
  public a_2(ComponentActivity activity, int switching_field) {
    this.a = switching_field;
    this.b = activity;
  }
  @Override
  public final void onContextAvailable(Context context) {
    // b must match a: 0 is BindingActivity, 1 is BindingComponentActivity, and any other value is
    // BindingFragmentActivity. A mismatch throws ClassCastException.
    switch (a) {
      case 0: {
        ((com.skydoves.bindables.BindingActivity<?>) b).getBinding().notifyChange();
        return;
      }
      case 1: {
        ((com.skydoves.bindables.BindingComponentActivity<?>) b).getBinding().notifyChange();
        return;
      }
      default: {
        ((com.skydoves.bindables.BindingFragmentActivity<?>) b).getBinding().notifyChange();
        return;
      }
    }
  }
}
