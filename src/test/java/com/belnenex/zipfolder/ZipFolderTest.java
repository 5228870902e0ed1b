/*
 * Checks the static helpers of ZipFolder against files in a JUnit temporary folder. setZipped is
 * expected to write a zip named after the folder plus ".zip" next to it, with entry names relative
 * to the folder and subfolders joined by "/". getDeleted is expected to return true when it
 * removes an existing file and false when none is there.
 */
package com.belnenex.zipfolder;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipFolderTest {
	
	@TempDir
	Path dir;
	
	private static String read(ZipFile zip, String name) throws IOException{
		// Decodes with the platform's default charset, which is enough for the ASCII content used
		// here.
		return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes());
	}
	
	@Test
	void zipsFolderWithSubFolders() throws IOException{
		Path folder = dir.resolve("report");
		Files.createDirectories(folder.resolve("css"));
		Files.writeString(folder.resolve("index.html"), "<p>ok</p>");
		Files.writeString(folder.resolve("css/site.css"), "p{}");
		ZipFolder.setZipped(folder.toString());
		try (ZipFile zip = new ZipFile(folder + ".zip")) {
			assertEquals("<p>ok</p>", read(zip, "index.html"));
			assertEquals("p{}", read(zip, "css/site.css"));
		}
		// A missing folder is expected to raise the unchecked UncheckedIOException rather than
		// IOException.
		assertThrows(UncheckedIOException.class, () -> ZipFolder.setZipped(dir.resolve("missing").toString()));
	}
	
	@Test
	void deletesZipOnlyWhenThere() throws IOException{
		// The content doesn't matter; the file only has to exist.
		Path zip = Files.writeString(dir.resolve("old.zip"), "x");
		assertTrue(ZipFolder.getDeleted(zip.toString()));
		assertFalse(Files.exists(zip));
		// A second call on the path that is now gone is expected to return false.
		assertFalse(ZipFolder.getDeleted(zip.toString()));
	}

}
