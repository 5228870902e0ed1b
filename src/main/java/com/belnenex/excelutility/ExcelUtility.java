package com.belnenex.excelutility;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelUtility {
	
	private Workbook wb;
	private DataFormatter formatter = new DataFormatter();
	
	public ExcelUtility(String path) throws IOException{
		this(path,null);
	}
	
	/**
	 * Loads the whole workbook, decrypting it when a password is given, and closes the file.
	 */
	public ExcelUtility(String path, String password) throws IOException{
		try (InputStream in = new FileInputStream(path)) {
			wb = WorkbookFactory.create(in, password);
		}
	}
	
	// Index of the last row, not the number of rows.
	public int getRowCount(String sheetName){
		return wb.getSheet(sheetName).getLastRowNum();
	}
	
	public int getcellCount(String sheetName, int rownum){
		Row row = wb.getSheet(sheetName).getRow(rownum);
		return row == null ? 0 : row.getLastCellNum();
	}
	
	// The value as Excel shows it; "" for a missing row or cell.
	public String getCellData(String sheetName, int rownum, int colnum){
		Row row = wb.getSheet(sheetName).getRow(rownum);
		return row == null ? "" : formatter.formatCellValue(row.getCell(colnum));
	}

}
