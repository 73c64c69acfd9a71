/*
 * Extracts a zip archive into a folder on a background thread and reports progress through status
 * events on the native context. call stores the context, the archive path from args[0] and the
 * target folder from args[1] in fields, resets the counter, starts the thread and returns true at
 * once. The thread creates the target folder and hands each entry to unzipFile, which writes it,
 * increments the shared counter and sends UnzipInProgress for each file. UnzipFinish follows only
 * when the counter reaches the entry count. All calls on one instance share these fields, so a
 * call made while a thread runs replaces the values that thread reads.
 */
package com.selrinix.extension.ziparchive.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipFunction implements FREFunction {
	
	/**
	 * The number of entries handled so far by the running extraction; it is reset by call and
	 * incremented only inside unzipFile.
	 */
	private int progressBarStatus = 0;
	/**
	 * These fields are set by call and read by the background thread after call has returned.
	 */
	private FREContext _context = null;
	private String zipFile = null;
	private String location = null;
	
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		FREObject result = null;
		try {
			zipFile = args[0].getAsString();
			location = args[1].getAsString();
			// Each call counts its entries from zero.
			progressBarStatus = 0;
			new Thread(new Runnable() {
				public void run() {
					try {
						File file = new File(zipFile);
						ZipFile zip = new ZipFile(file);
						String newPath = location;
						// mkdir creates only the last folder level; parent folders for entries are
						// made in unzipFile.
						new File(newPath).mkdir();
						Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();
						while (zipFileEntries.hasMoreElements()) {
							ZipEntry entry = zipFileEntries.nextElement();
							// unzipFile returns the running count of written entries.
							progressBarStatus = unzipFile(zip, entry, newPath);
							try {
								// The pause adds 50 ms per entry, so an archive of 200 entries
								// takes at least 10 seconds.
								Thread.sleep(50);
							} catch (InterruptedException e) {
								_context.dispatchStatusEventAsync("UnzipException", "Exception (Thread progress): " + e.getMessage());
								Log.e("ZipArchiveExtension", "InterruptedException in progress", e);
							}
						}
						// Finish is signalled only when the written-entry count reaches zip.size(),
						// the total number of entries.
						if(progressBarStatus >= zip.size()) {
							// A failed entry is not counted, so 9 of 10 leaves the count below
							// zip.size() and no UnzipFinish is sent; on success the event waits 1
							// second.
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								_context.dispatchStatusEventAsync("UnzipException", "Exception (Thread finish): " + e.getMessage());
								Log.e("ZipArchiveExtension", "InterruptedException in finish", e);
							}
							_context.dispatchStatusEventAsync("UnzipFinish", "true");
						}
						zip.close();
					} catch (Exception e) {
						// A failure to open or list the archive ends the extraction and is
						// reported only as this event.
						_context.dispatchStatusEventAsync("UnzipException", "Exception (Thread): " + e.getMessage());
						Log.e("ZipArchiveExtension", "Runnable exception", e);
					}
				}
			}).start();
			// True means only that the thread has started; completion arrives later as
			// UnzipFinish.
			result = FREObject.newObject(true);
		} catch (Exception e) {
			_context.dispatchStatusEventAsync("UnzipException", "Exception (unzip): " + e.getMessage());
			Log.e("ZipArchiveExtension", "Unzip exception", e);
		}
		return result;
	}

	/**
	 * Writes one entry below newPath and returns the shared counter. An entry that fails while
	 * being written sends UnzipException and is not counted.
	 */
	public int unzipFile(ZipFile zip, ZipEntry entry, String newPath) {
		try {
			int BUFFER = 2048;
			BufferedInputStream is;
			BufferedOutputStream dest;
			String currentEntry = entry.getName();
			File destFile = new File(newPath, currentEntry);
			// refuse entries whose path leads outside the target folder
			String basePath = new File(newPath).getCanonicalPath() + File.separator;
			// For example, an entry "../x" resolves outside "/sd/out/" and is rejected; the
			// trailing separator stops "/sd/out2/x" from passing as inside "/sd/out".
			if (!destFile.getCanonicalPath().startsWith(basePath)) {
				throw new SecurityException("Entry outside of target folder: " + currentEntry);
			}
			File destinationParent = destFile.getParentFile();
			// Parents are made first because an archive may list a file before its folder, or have
			// no folder entry for it at all.
			destinationParent.mkdirs();
			if (!entry.isDirectory()) {
				is = new BufferedInputStream(zip.getInputStream(entry));
				int currentByte;
				byte data[] = new byte[BUFFER];
				try {
					FileOutputStream fos = new FileOutputStream(destFile);
					dest = new BufferedOutputStream(fos, BUFFER);
					try {
						// Copies in 2048-byte blocks until read returns -1; the finally blocks
						// close both streams even when a write fails.
						while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, currentByte);
						}
						dest.flush();
					} finally {
						dest.close();
					}
				} finally {
					is.close();
				}
				progressBarStatus++;
				String filename = destFile.getPath();
				// The payload is "path|count|total", e.g. "/sd/out/docs/a.txt|3|10", the path
				// of the file written.
				_context.dispatchStatusEventAsync("UnzipInProgress", filename + "|" + progressBarStatus + "|" + zip.size());
			} else {
				// Folder entries are written and counted too, as zip.size() counts every entry.
				destFile.mkdirs();
				progressBarStatus++;
			}
		} catch (Exception e) {
			_context.dispatchStatusEventAsync("UnzipException", "Exception (unzipFile): " + e.getMessage());
			Log.e("ZipArchiveExtension", "Unzip exception", e);
		}
		return progressBarStatus;
	}
}
