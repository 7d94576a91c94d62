/*
 * Checked exception for task failures; public constructors take a cause, while the protected
 * cause-less ones serve only subclasses and this package.
 */
package com.syrobex.tools.lib.concurrent;

public class ExecutionException extends Exception {

    protected ExecutionException() {
    }

    protected ExecutionException(String s) {
        super(s);
    }

    public ExecutionException(String s, Throwable cause) {
        super(s, cause);
    }

    public ExecutionException(Throwable cause) {
        super(cause);
    }

}
