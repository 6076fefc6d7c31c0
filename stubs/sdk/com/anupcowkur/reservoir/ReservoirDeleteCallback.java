/* Stand-in for Reservoir's ReservoirDeleteCallback. */
package com.anupcowkur.reservoir;

public interface ReservoirDeleteCallback {
	void onSuccess();

	void onFailure(Exception e);
}
