/*
 * Tests the "unzip" function of ZipArchiveExtension, called through an ExtensionContext under
 * Robolectric with an archive path and a target folder. Each test writes its archive into a JUnit
 * temporary folder, calls unzip and then settle(), and only after that checks the files on disk
 * and the status events in order.
 */
package com.selrinix.extension.ziparchive.function;

import static air.ch.cyp.mycyp.AirRuntimeExample.settle;
import static air.ch.cyp.mycyp.AirRuntimeExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.ch.cyp.mycyp.AirRuntimeExample.ExtensionContext;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnzipTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ExtensionContext zipArchive;

	@Before
	public void setUp() throws Exception {
		start();
		zipArchive = new ExtensionContext(ZipArchiveExtension.class.getName());
	}

	/** A zip of the entries; a name that ends in "/" is a folder. */
	private String zip(String... names) throws Exception {
		File zip = folder.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : names) {
				out.putNextEntry(new ZipEntry(name));
				// A file entry holds its own name as UTF-8 bytes, so a test can compare a file's
				// content with its path, as is done for "docs/a.txt".
				out.write(name.endsWith("/") ? new byte[0] : name.getBytes("UTF-8"));
			}
		}
		return zip.getPath();
	}

	@Test
	public void extractsEveryEntryAndReportsEachFile() throws Exception {
		// The out folder is not created here, so unzip must create it and its subfolders before
		// the reads below can succeed.
		String out = new File(folder.getRoot(), "out").getPath();
		String zip = zip("docs/", "docs/a.txt", "docs/empty/", "b.txt");
		assertEquals("true", zipArchive.call("unzip", zip, out).toString());
		settle();
		assertEquals("docs/a.txt", new String(Files.readAllBytes(new File(out, "docs/a.txt").toPath()), "UTF-8"));
		assertTrue(new File(out, "docs/empty").isDirectory());
		// This second run goes into the folder the first run filled, and the expected events show
		// that it reports the same as the first.
		zipArchive.call("unzip", zip, out);
		settle();
		// Only files give progress events, numbered by their place among all entries: "docs/a.txt"
		// is entry 2 of the 4 entries, and "b.txt" is entry 4 of 4.
		String progress = "UnzipInProgress: " + out + "/docs/a.txt|2|4";
		String finished = "UnzipInProgress: " + out + "/b.txt|4|4";
		assertEquals(Arrays.asList(progress, finished, "UnzipFinish: true", progress, finished, "UnzipFinish: true"),
				zipArchive.events());
	}

	@Test
	public void reportsAMissingArchive() throws Exception {
		zipArchive.call("unzip", new File(folder.getRoot(), "none.zip").getPath(), folder.getRoot().getPath());
		settle();
		assertTrue(zipArchive.events().get(0).startsWith("UnzipException: "));
	}

	@Test
	public void refusesAnEntryOutsideTheFolder() throws Exception {
		File out = folder.newFolder("out");
		// The entry "../evil.txt" would resolve to the temporary root, one level above out, and
		// the check below confirms nothing was written there.
		zipArchive.call("unzip", zip("../evil.txt"), out.getPath());
		settle();
		assertEquals(Arrays.asList("UnzipException: Exception (unzipFile): Entry outside of target folder: ../evil.txt"),
				zipArchive.events());
		assertFalse(new File(folder.getRoot(), "evil.txt").exists());
	}
}
