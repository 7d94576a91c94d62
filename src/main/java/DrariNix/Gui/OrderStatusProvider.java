package DrariNix.Gui;

import GartaTro.OrderHeader;

/**
 * Called for every STATUS cell render and each comparison when sorting by status.
 */
public interface OrderStatusProvider
	{
	/** Access order status from an external source. */
	public String getStatus
		(
		OrderHeader	order
		);
	}
