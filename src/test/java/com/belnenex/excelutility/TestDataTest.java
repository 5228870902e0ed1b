/*
 * Checks the static Excel helpers of TestData against workbooks that the test builds with Apache
 * POI and saves in a JUnit temporary folder. sample builds the sheets, save writes them to disk,
 * and each test reads the file back through TestData and compares the result with expected string
 * arrays. The write test calls openFile, then writeDataOnExcel, then closeFile, and only then
 * reads the file.
 */
package com.belnenex.excelutility;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestDataTest {
	
	/**
	 * Expected data rows of the Login sheet: the heading row is left out, ann's number 7 comes
	 * back as the text "7", and bob's row, which has no second cell, gets "".
	 */
	private static final String[][] ROWS = {{"ann","7"},{"bob",""}};
	
	@TempDir
	Path dir;
	
	// Heading, a row with a number, a shorter row, and a sheet holding only its heading.
	private XSSFWorkbook sample(){
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("Login");
		sheet.createRow(0).createCell(0).setCellValue("user");
		Row row = sheet.createRow(1);
		row.createCell(0).setCellValue("ann");
		// Stored as a number, not text, so reading it checks that the shown value is returned.
		row.createCell(1).setCellValue(7);
		sheet.createRow(2).createCell(0).setCellValue("bob");
		// A sheet with only a heading row, expected to give zero data rows.
		wb.createSheet("Empty").createRow(0).createCell(0).setCellValue("user");
		return wb;
	}
	
	private String save(XSSFWorkbook wb) throws IOException{
		// Each test gets its own temporary folder, so a fixed file name can't clash between tests.
		String path = dir.resolve("data.xlsx").toString();
		try (OutputStream out = new FileOutputStream(path)) {
			wb.write(out);
		}
		return path;
	}
	
	@Test
	void readsDataRowsAsShown() throws IOException{
		String path = save(sample());
		assertArrayEquals(ROWS, TestData.getDataFromExcel(path, "Login"));
		assertEquals(0, TestData.getDataFromExcel(path, "Empty").length);
	}
	
	@Test
	void readsPasswordProtectedWorkbook() throws Exception{
		// The sample is written through an agile encryptor's data stream into a POIFS container,
		// and that container is saved, which gives a password-protected xlsx file.
		POIFSFileSystem fs = new POIFSFileSystem();
		Encryptor enc = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
		enc.confirmPassword("secret");
		try (OutputStream out = enc.getDataStream(fs)) {
			sample().write(out);
		}
		String path = dir.resolve("locked.xlsx").toString();
		try (OutputStream out = new FileOutputStream(path)) {
			fs.writeFilesystem(out);
		}
		assertArrayEquals(ROWS, TestData.getDataFromPasswordProtectedExcel(path, "Login", "secret"));
		// A wrong password is expected to fail with POI's EncryptedDocumentException.
		assertThrows(EncryptedDocumentException.class, () -> TestData.getDataFromPasswordProtectedExcel(path, "Login", "wrong"));
	}
	
	@Test
	void readsSingleRow() throws IOException{
		// Row 2 is bob's row, and it comes back as a one-row array with the missing cell as "".
		assertArrayEquals(new String[][] {{"bob",""}}, TestData.getSingleRowFromExcel(save(sample()), "Login", 2));
	}
	
	@Test
	void writesResultsWorkbook() throws IOException{
		String path = dir.resolve("results.xlsx").toString();
		// Later asserts expect "Link" at row 0, column 0, so the third argument becomes the first
		// heading cell.
		TestData.openFile(path, "Results", "Link");
		TestData.writeDataOnExcel(0, 1, "Status");
		TestData.writeDataOnExcel(1, 0, "http://localhost/c");
		TestData.writeDataOnExcel(1, 1, "404");
		// The file on disk is read back afterwards, so closeFile must run first.
		TestData.closeFile();
		assertArrayEquals(new String[][] {{"Link","Status"}}, TestData.getSingleRowFromExcel(path, "Results", 0));
		// Reading data rows skips the heading, so only row 1 is expected.
		assertArrayEquals(new String[][] {{"http://localhost/c","404"}}, TestData.getDataFromExcel(path, "Results"));
		try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(path))) {
			// The heading cell is expected to carry a yellow fill.
			assertEquals(IndexedColors.YELLOW.getIndex(), wb.getSheet("Results").getRow(0).getCell(0).getCellStyle().getFillForegroundColor());
		}
	}

}
