/*
 * Reads sheet contents into String arrays through ExcelUtility, and builds a new workbook through
 * static fields shared by the writer methods. The write path runs in order: openFile creates the
 * workbook, the heading cell and the output stream. writeDataOnExcel and fillYellowColor then
 * change cells of that same sheet. closeFile writes the workbook to the stream and closes both.
 * Calling any writer before openFile leaves these fields null.
 */
package com.belnenex.excelutility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class TestData {
	
	public static XSSFWorkbook wb;
	public static XSSFSheet sheet;
	public static FileOutputStream file;
	public static XSSFRow row;
	public static XSSFCell cell;
	public static XSSFCellStyle style;
		
	/**
	 * Copies sheet rows 1 through rownum into array rows 0 through rownum-1, so sheet row 0 is
	 * never read. Every row gets the column count of sheet row 1; with rownum 3 and colnum 2 the
	 * result is 3 x 2.
	 */
	private static String[][] data(ExcelUtility excel, String sheetName) throws IOException{
		int rownum = excel.getRowCount(sheetName);
		int colnum = excel.getcellCount(sheetName, 1);
		String data[][] = new String[rownum][colnum];
		for (int r=1; r<=rownum; r++){
			for(int c=0; c<colnum; c++){
				data[r-1][c]= excel.getCellData(sheetName,r,c);
			}
		}
		return data;
	}
	
	public static String[][] getDataFromExcel(String path, String sheetName) throws IOException{
		ExcelUtility excel = new ExcelUtility(path);
		return data(excel,sheetName);
	}
	
	public static String[][] getDataFromPasswordProtectedExcel(String path, String sheetName, String password) throws IOException{
		ExcelUtility excel = new ExcelUtility(path,password);
		return data(excel,sheetName);
	}
	
	public static String[][] getSingleRowFromExcel(String path, String sheetName,int rownum) throws IOException{
		
		ExcelUtility excel = new ExcelUtility(path);
				
	    int colnum = excel.getcellCount(sheetName, 1);
	    // Always a 1 x colnum array; rownum is passed through as the sheet row index.
	    String data[][] = new String[1][colnum];

	    for(int c=0;c<colnum;c++)
	    {
	        data[0][c]=excel.getCellData(sheetName, rownum, c);
	     }
	    
	    return data;
	}
	
	public static void openFile(String filePath, String sheetName, String heading) throws IOException {
		File path = new File(filePath);
		// Removes any earlier output so each run starts from an empty workbook.
		if(path.exists())
			path.delete();
				
		wb = new XSSFWorkbook();
		sheet = wb.createSheet(sheetName);
		sheet.createRow(0).createCell(0).setCellValue(heading);
		fillYellowColor(0,0);
		file = new FileOutputStream(filePath);
	}
	
	public static void fillYellowColor(int rownum, int cellnum) throws IOException{
		row = sheet.getRow(rownum);
		// The row and cell must already exist, because this method does not create them. Each call
		// adds a new cell style to the workbook.
		cell = row.getCell(cellnum);
		style = wb.createCellStyle();
		style.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		cell.setCellStyle(style);	  
	}
	
	public static void writeDataOnExcel(int rownum, int cellnum, String text){
		row = sheet.getRow(rownum);
		if(row == null)
			row = sheet.createRow(rownum);
		// createCell replaces any cell already at this position. Only column 0 is auto-sized,
		// whatever cellnum is.
		row.createCell(cellnum).setCellValue(text);
		sheet.autoSizeColumn(0);
	}
	
	public static void closeFile(){
		// Failures are printed and not rethrown, so callers cannot tell that the write failed.
		try {
			wb.write(file);
			file.close();
			wb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
