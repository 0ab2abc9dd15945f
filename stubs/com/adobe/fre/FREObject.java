// Stand-in for the Adobe AIR runtime's extension API (no registry serves it): an
// ActionScript value, here a boolean or a String.
package com.adobe.fre;

public class FREObject {

	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/**
	 * Here a boolean value throws ClassCastException, whereas AIR throws FRETypeMismatchException.
	 */
	public String getAsString() {
		return (String) value;
	}

	public boolean getAsBool() {
		return (Boolean) value;
	}
}
