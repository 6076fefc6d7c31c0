/* Stand-in for Reservoir's ReservoirClearCallback. */
package com.anupcowkur.reservoir;

public interface ReservoirClearCallback {
	void onSuccess();

	void onFailure(Exception e);
}
