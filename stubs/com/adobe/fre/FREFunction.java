package com.adobe.fre;

/**
 * Stand-in for the Adobe AIR runtime's FREFunction (the runtime is not to be had here): a native
 * function that the runtime calls by its name in the context's function map.
 */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
