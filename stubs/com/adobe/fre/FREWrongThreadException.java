package com.adobe.fre;

/**
 * Stand-in for the Adobe AIR runtime's FREWrongThreadException, declared by the calls that make
 * ActionScript values.
 */
public class FREWrongThreadException extends Exception {
}
