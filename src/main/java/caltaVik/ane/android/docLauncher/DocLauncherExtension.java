package caltaVik.ane.android.docLauncher;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DocLauncherExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		// contextType is ignored; every context is a new doc launcher context.
		return new DocLauncherExtensionContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
