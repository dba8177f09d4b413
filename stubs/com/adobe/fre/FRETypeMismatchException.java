/*
 * Stand-in for the AIR runtime's exception for an FREObject read as a type it does not hold.
 */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {

	public FRETypeMismatchException(String _message) {
		super(_message);
	}
}
