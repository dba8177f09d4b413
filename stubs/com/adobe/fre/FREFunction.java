/*
 * Stand-in for the AIR runtime's FREFunction (the runtime is not served by any registry): the
 * native side of one function called from ActionScript.
 */
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext _context, FREObject[] _args);
}
