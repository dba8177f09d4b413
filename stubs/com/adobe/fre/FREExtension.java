/*
 * Stand-in for the AIR runtime's FREExtension: the class the runtime creates first, then asks
 * for a context.
 */
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String _ext_id);

	void dispose();
}
