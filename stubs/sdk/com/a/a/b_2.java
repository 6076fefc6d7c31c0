/* Stand-in for Reservoir's ReservoirDeleteCallback (obfuscated com.a.a.b_2): a() on success, a(e) on failure. */
package com.a.a;

public interface b_2 {
	void a();

	void a(Exception e);
}
