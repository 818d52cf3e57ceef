// Stands in for Chaquopy's com.chaquo.python.Python. Modules run in the machine's python3, see
// PyObject.
package com.chaquo.python;

import java.util.Collections;

public class Python {

    public interface Platform {
    }

    private static Python instance;

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    public static synchronized void start(Platform platform) {
        if (instance != null) {
            throw new IllegalStateException("Python already started");
        }
        instance = new Python();
    }

    // Like Chaquopy, getInstance starts Python when start was not called.
    public static synchronized Python getInstance() {
        if (instance == null) {
            instance = new Python();
        }
        return instance;
    }

    private Python() {
    }

    // Imports the module once in python3 so a missing or broken module throws PyException here.
    public PyObject getModule(String name) {
        PyObject.run(name, null, "[]", Collections.emptyList());
        return new PyObject(name, null, null);
    }
}
