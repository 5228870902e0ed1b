/*
 * Packs a folder into a .zip file beside it using Selenium's Zip helper, and deletes a file by its
 * path.
 */
package com.belnenex.zipfolder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import org.openqa.selenium.io.Zip;

public class ZipFolder {
	
	public static void setZipped(String folderPath){
		try {
			String encodedZip = Zip.zip(new File(folderPath));
			
			// For folder /tmp/out the archive is /tmp/out.zip, and an existing file at that path
			// is overwritten.
			BufferedOutputStream buffer = new BufferedOutputStream(new FileOutputStream(folderPath+".zip"), 90000);
			// Zip.zip returns the archive Base64-encoded
			byte[] bytesArray = Base64.getDecoder().decode(encodedZip);
			buffer.write(bytesArray);
			buffer.close();
			
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}	
	
	}
	
	public static boolean getDeleted(String zipFolderPath){
		
		File f = new File(zipFolderPath);    //zip folder path which has to be deleted
	    
		// Returns false rather than throwing when the delete fails.
		return f.delete();
	}

}
