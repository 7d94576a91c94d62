/*
 * A Worker base whose progress meter is set by package code before it runs; the meter is null
 * until then.
 */
package GuiUtilities.Worker;

import GuiUtilities.Dialog.ProgressMeter;

public abstract class ProgressMeterWorker implements Worker {
    private ProgressMeter meter;
    
    protected ProgressMeter getProgressMeter() {
        return meter;
    }
    
    void setProgressMeter(ProgressMeter meter) {
        this.meter = meter;
    }
}
