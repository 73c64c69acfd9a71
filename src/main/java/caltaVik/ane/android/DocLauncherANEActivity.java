/*
 * An activity that shows its main layout and, on a click, tries to open a local file in a viewer
 * app chosen by MIME type. onClick builds a file Uri, takes the extension from the text after the
 * last dot and looks up its MIME type. For office extensions it searches the installed packages
 * for a name containing a fixed fragment and starts from that package's launch intent; otherwise
 * it uses a blank intent. Either intent becomes an ACTION_VIEW for the Uri and type, and a missing
 * handler is only logged.
 */
package caltaVik.ane.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class DocLauncherANEActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }

    /**
     * The clicked view is not used; the click does anything only when the file at fileUrl exists.
     */
    public void onClick(View view) {
		String fileUrl = "";

		File docFile = new File(fileUrl);
		if (docFile.exists()) {
			Uri fileUri = Uri.fromFile(docFile);
			Log.i("DocLauncherOpenFunction (docFile)", docFile.getPath());
			try {
				MimeTypeMap mime = MimeTypeMap.getSingleton();
				// The suffix keeps the dot, so "report.DOCX" gives ".DOCX",
				// getFileExtensionFromUrl turns that into "DOCX", and lowercasing makes it "docx".
				String suffix = fileUrl.substring(fileUrl.lastIndexOf('.'));
				String extension = MimeTypeMap.getFileExtensionFromUrl(suffix);
				extension = extension.toLowerCase(new Locale("de", "CH"));
				Log.i("DocLauncherOpenFunction (extension)", extension);
				String mimeType = mime.getMimeTypeFromExtension(extension);
				Log.i("DocLauncherOpenFunction (mimeType)", mimeType);
				Intent intent = new Intent();
				// Only these eight office extensions trigger the package search; any other type
				// goes straight to the blank intent.
				if (extension.equals("doc") || extension.equals("docx")
						|| extension.equals("xls") || extension.equals("xlsx")
						|| extension.equals("ppt") || extension.equals("pptx")
						|| extension.equals("pps") || extension.equals("ppsx")) {
					PackageManager manager = getPackageManager();
					String packageName = null;
					List<ApplicationInfo> applications = manager.getInstalledApplications(PackageManager.GET_META_DATA);
					for (ApplicationInfo applicationInfo : applications) {
						Log.i("DocLauncherOpenFunction (packageName)", applicationInfo.packageName);
						// The first package whose name contains the fragment wins, and the loop
						// stops there.
						if (applicationInfo.packageName.indexOf("cn.wps.moffice") != -1) {
							packageName = applicationInfo.packageName;
							Log.i("DocLauncherOpenFunction (packageName 'cn.wps.moffice' found)", packageName);
							break;
						}
					}
					// With no match the blank intent is kept, and the system picks the viewer.
					if (packageName != null) {
						intent = manager.getLaunchIntentForPackage(packageName);
					}
					Log.i("DocLauncherOpenFunction (packageName)", intent.toString());
				}
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(fileUri, mimeType);
				// setFlags replaces any flags the launch intent carried rather than adding to
				// them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.e("DocLauncherOpenFunction (mimeType)", "ActivityNotFoundException", e);
			}
		}
    }
}
