/*
 * An extension entry point that supplies the native context; its setup and teardown do nothing.
 */
package com.selrinix.android.extension.evernote.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class EvernoteExtension implements FREExtension 
{
	/**
	 * contextType is ignored, and each call builds a new context.
	 */
	@Override
	public FREContext createContext(String contextType) 
	{
		return new EvernoteExtensionContext();
	}
	@Override
	public void dispose() 
	{
		
	}
	@Override
	public void initialize() 
	{
		
	}
}
