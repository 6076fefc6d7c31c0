/* Stand-in for Reservoir's ReservoirClearCallback (obfuscated com.a.a.b). */
package com.a.a;

public interface b {
	void onSuccess();

	void onFailure(Exception e);
}
