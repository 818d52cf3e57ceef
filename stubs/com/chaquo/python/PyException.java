// Stands in for Chaquopy's com.chaquo.python.PyException: a Python exception seen from Java.
package com.chaquo.python;

public class PyException extends RuntimeException {
    public PyException(String message) {
        super(message);
    }
}
