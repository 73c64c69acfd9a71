package com.adobe.fre;

/**
 * Stand-in for the Adobe AIR runtime's FREExtension: the initializer class that the runtime
 * creates, initializes and asks for contexts.
 */
public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
