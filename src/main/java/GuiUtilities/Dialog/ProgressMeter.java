package GuiUtilities.Dialog;

/** Interface which defines methods for updating a progress bar. </p>
 */
public interface ProgressMeter {

    /** Null implementation of a progress meter.
     */
    public static final ProgressMeter NULL_PROGRESS_METER =
        new ProgressMeter() {
            // Does nothing, so callers can pass this instead of null and skip null checks.
            public final void advanceMeter(double fractionDone) {
            }
        };

    /** Sets the progress meter to the given fraction of the task done.
     *
     *  @param fractionDone The fraction of this task completed.
     */
    void advanceMeter(double fractionDone);

}
