package com.syrobex.tools.lib.concurrent;

/**
 * An object which can execute asynchronously and call a <CODE>CallListener</CODE> to notify of completion.
 */
public interface AsynchronousCallable {

    /**
     * Have the object execute, with notification using <CODE>eventHandler</CODE>.
     * @param eventHandler the object to handle events such as success or failure
     * @return a <CODE>TaskController</CODE> from which the result may be retrieved
     */
    TaskController call(CallListener eventHandler);

}
