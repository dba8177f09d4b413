/*
 * Stand-in for the AIR runtime's FREArray: an ActionScript Array of FREObjects.
 */
package com.adobe.fre;

import java.util.Arrays;

/**
 * Holds the elements in a fixed-length Java array; unset elements read as null.
 */
public class FREArray extends FREObject {

	private FREArray(int _length) {
		super(new FREObject[_length]);
	}

	public static FREArray newArray(int _length) {
		return new FREArray(_length);
	}

	public long getLength() {
		return ((FREObject[]) value).length;
	}

	public FREObject getObjectAt(long _index) {
		return ((FREObject[]) value)[(int) _index];
	}

	public void setObjectAt(long _index, FREObject _value) {
		((FREObject[]) value)[(int) _index] = _value;
	}

	@Override
	public String toString() {
		return Arrays.toString((FREObject[]) value);
	}
}
