/*
 * A native function that opens a local file with an installed viewer and reports the outcome
 * through its return value and a toast. call reads the path from args[0] and builds an ACTION_VIEW
 * intent typed by the MIME type of its extension, which is started from the extension context's
 * activity. For office extensions the intent is the launch intent of the first installed package
 * whose name contains a fixed fragment. It returns true once the activity starts, false when the
 * file is missing or no app handles it, and null after any other exception.
 */
package caltaVik.ane.android.docLauncher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class DocLauncherOpenFunction implements FREFunction 
{
	/**
	 * Arguments: args[0] is the path, args[1] and args[2] are the missing-file text and the flag
	 * to append the path, and args[3] and args[4] are the no-handler text and the flag to append
	 * the exception message.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject returnValue = null;
		try{
			String fileUrl = args[0].getAsString();
			File docFile = new File(fileUrl);
			
			if(docFile.exists())
			{
				Uri fileUri = Uri.fromFile(docFile);
				Log.i("DocLauncherOpenFunction (docFile)", docFile.getPath());
				try{
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					// The suffix keeps the dot: "a.XLSX" gives ".XLSX", which becomes "XLSX" and
					// then "xlsx".
					String suffix = fileUrl.substring(fileUrl.lastIndexOf('.'));
					String extension = MimeTypeMap.getFileExtensionFromUrl(suffix);
					extension = extension.toLowerCase(new Locale("de", "CH"));
					String mimeType = mime.getMimeTypeFromExtension(extension);
					// The cast requires the context to be a DocLauncherExtensionContext, whose
					// activity supplies the package manager and starts the intent.
					DocLauncherExtensionContext docLauncherExtensionContext = (DocLauncherExtensionContext) context;
					Activity act = docLauncherExtensionContext.getActivity();
					Intent intent = new Intent();
					if (extension.equals("doc") || extension.equals("docx") ||
						extension.equals("xls") || extension.equals("xlsx") ||
						extension.equals("ppt") || extension.equals("pptx") ||
						extension.equals("pps") || extension.equals("ppsx"))
					{
						PackageManager manager = act.getPackageManager();
						String packageName = null;
						List<ApplicationInfo> applications = manager.getInstalledApplications(PackageManager.GET_META_DATA);
						for (ApplicationInfo applicationInfo : applications) {
							if (applicationInfo.packageName.indexOf("cn.wps.moffice") != -1)
							{
								packageName = applicationInfo.packageName;
								break;
							}
						}
						// With no match the blank intent from above is kept, and the system
						// chooses the viewer.
						if (packageName != null) 
						{
							intent = manager.getLaunchIntentForPackage(packageName);
						}
					}
					// Action, data and type are set after the swap, so a found launch intent keeps
					// its target component but now asks it to view the file.
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(fileUri, mimeType);
					act.startActivity(intent);
					returnValue = FREObject.newObject(true);
				}
				catch(ActivityNotFoundException e1){
					String errorMsgNoActivity = args[3].getAsString();
					Boolean errorMsgWriteError = args[4].getAsBool();
					String msg = "Error:";
					// An empty custom text keeps "Error:". For example, text "Cannot open" with
					// the flag true gives "Cannot open " followed by the exception message.
					if(errorMsgNoActivity.length() != 0){
						msg = errorMsgNoActivity;
					}
					if(errorMsgWriteError == true){
						msg += (" " + e1.getMessage());
					}

					Toast.makeText(context.getActivity(),msg,Toast.LENGTH_LONG).show();
					returnValue = FREObject.newObject(false);
				}
			}
			else{
				String msg = "No file found:";
				String errorMsgFileNotFound = args[1].getAsString();
				Boolean errorMsgFileNotFoundURL = args[2].getAsBool();
				// For example, args[1] "" and args[2] true give "No file found: /sdcard/a.pdf".
				if(errorMsgFileNotFound.length() != 0){
					msg = errorMsgFileNotFound;
				}
				if(errorMsgFileNotFoundURL == true){
					msg += (" " + fileUrl);
				}
				Toast.makeText(context.getActivity(),msg,Toast.LENGTH_LONG).show();
				returnValue = FREObject.newObject(false);
			}
		}
		catch(Exception e)
		{
			// This is reached for missing or wrongly typed arguments and any other exception;
			// returnValue stays null unless it was already set.
			Toast.makeText(context.getActivity(),"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
		}
		return returnValue;
	}

}
