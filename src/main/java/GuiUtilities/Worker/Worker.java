/*
 * A task contract: call() does the work, and the handlers receive cancellation, the result or the
 * exception.
 */
package GuiUtilities.Worker;

public interface Worker {
    
    public Object call() throws Exception;
    
    public void handleCancel();
    
    public void handleSuccess(Object result);
    
    public void handleException(Exception e);
}
