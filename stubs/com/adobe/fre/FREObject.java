/*
 * Stand-in for the AIR runtime's FREObject: an ActionScript value handed to or returned from a
 * function. It holds a String, an Integer or a Boolean, and a read as another type throws, as AIR
 * does.
 */
package com.adobe.fre;

public class FREObject {

	final Object value;

	FREObject(Object _value) {
		value = _value;
	}

	public static FREObject newObject(String _value) {
		return new FREObject(_value);
	}

	public static FREObject newObject(int _value) {
		return new FREObject(_value);
	}

	public static FREObject newObject(boolean _value) {
		return new FREObject(_value);
	}

	public String getAsString() throws FRETypeMismatchException {
		return as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException {
		return as(Integer.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException {
		return as(Boolean.class);
	}

	private <T> T as(Class<T> _type) throws FRETypeMismatchException {
		if (value != null && !_type.isInstance(value)) {
			throw new FRETypeMismatchException(value + " is not a " + _type.getSimpleName());
		}
		return _type.cast(value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
