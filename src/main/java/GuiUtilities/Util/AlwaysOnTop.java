package GuiUtilities.Util;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Keeps windows above all others, where the platform supports it, and
 * gives dialogs a parent that is not hidden behind such a window.
 */
public class AlwaysOnTop {

    /**
     * @return true if windows can be kept on top on this platform.
     */
    public static boolean isAvailable() {
	return Toolkit.getDefaultToolkit().isAlwaysOnTopSupported();
    }

    /**
     * Sets or clears the always-on-top state of the window; a null window
     * is ignored.
     */
    public static void setAlwaysOnTop(Window window, boolean isAlwaysOnTop) {
	if (window != null && isAvailable()) {
	    window.setAlwaysOnTop(isAlwaysOnTop);
	}
    }

    /**
     * @return the visible frame that is always on top, or null if there is
     *   none.
     */
    public static Frame getAlwaysOnTopFrame() {
	Frame[] frames = Frame.getFrames();
	for (int i = 0; i < frames.length; i++) {
	    if (frames[i].isVisible() && frames[i].isAlwaysOnTop()) {
		return frames[i];
	    }
	}
	return null;
    }

    /**
     * @return the frame a dialog should be given as its parent: a modal
     *   dialog gets the always-on-top frame, if there is one, so that it is
     *   not hidden behind it; otherwise the given parent.
     */
    public static Frame getParentForDialog(Frame parent, boolean modal) {
	Frame alwaysOnTopFrame = getAlwaysOnTopFrame();
	if (modal && alwaysOnTopFrame != null) {
	    return alwaysOnTopFrame;
	}
	return parent;
    }
}
