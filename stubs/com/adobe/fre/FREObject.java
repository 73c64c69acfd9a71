package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value as an extension sees it.
 * It holds a Boolean, an int, a Number (double) or a String, or, made from a class name, an object
 * of that class with the properties set on it.
 */
public class FREObject {
	private final Object value;
	private final String className;
	private final Map<String, FREObject> properties = new LinkedHashMap<String, FREObject>();

	FREObject(Object value, String className) {
		this.value = value;
		this.className = className;
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value, null);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value, null);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		return new FREObject(value, null);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value, null);
	}

	public static FREObject newObject(String className, FREObject[] constructorArgs) throws FREWrongThreadException {
		return new FREObject(null, className);
	}

	public String getAsString() {
		return (String) as(String.class);
	}

	public boolean getAsBool() {
		return (Boolean) as(Boolean.class);
	}

	private Object as(Class<?> type) {
		if (!type.isInstance(value)) {
			throw new IllegalStateException("Type mismatch: " + this + " is no " + type.getSimpleName());
		}
		return value;
	}

	public void setProperty(String name, FREObject propertyValue) {
		if (className == null) {
			throw new IllegalStateException("No such property: " + name);
		}
		properties.put(name, propertyValue);
	}

	public FREObject getProperty(String name) {
		return properties.get(name);
	}

	@Override
	public String toString() {
		return className == null ? String.valueOf(value) : className + properties;
	}
}
