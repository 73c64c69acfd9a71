package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adobe AIR runtime's FREArray: an ActionScript Array of FREObjects.
 */
public class FREArray extends FREObject {
	private final List<FREObject> items = new ArrayList<FREObject>();

	private FREArray() {
		super(null, null);
	}

	public static FREArray newArray(int numElements) throws FREWrongThreadException {
		FREArray array = new FREArray();
		array.setLength(numElements);
		return array;
	}

	/**
	 * An index at or past the length throws IndexOutOfBoundsException in this stub, where the AIR
	 * runtime lengthens the array to take it.
	 */
	public void setObjectAt(long index, FREObject value) {
		items.set((int) index, value);
	}

	public FREObject getObjectAt(long index) {
		return items.get((int) index);
	}

	public void setLength(long length) {
		while (items.size() > length) {
			items.remove(items.size() - 1);
		}
		while (items.size() < length) {
			items.add(null);
		}
	}

	public long getLength() {
		return items.size();
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
