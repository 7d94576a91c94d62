/*
 * Unchecked cancellation signal; extending IllegalStateException means callers need no throws
 * clause.
 */
package com.syrobex.tools.lib.concurrent;

public class CancellationException extends IllegalStateException {

    public CancellationException() {
    };

    public CancellationException(String s) {
        super(s);
    }

}
