// Stands in for Chaquopy's com.chaquo.python.android.AndroidPlatform; the context is not used.
package com.chaquo.python.android;

import android.content.Context;
import com.chaquo.python.Python;

public class AndroidPlatform implements Python.Platform {
    public AndroidPlatform(Context context) {
    }
}
