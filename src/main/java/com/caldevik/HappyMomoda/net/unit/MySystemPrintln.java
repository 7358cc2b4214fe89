/*
 * Gates console output behind the static isPrinlnt flag and writes the accumulated wirterStr text
 * to a file. The two- and one-argument println forms delegate to the three-argument form, the
 * latter with "TERDY" as head.
 */
package com.caldevik.HappyMomoda.net.unit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MySystemPrintln {
	
	public static boolean isPrinlnt = false;
	public static String wirterStr="";

	public static void println(String strHead, String fuhao, String msg) {
		if (isPrinlnt) {
			System.out.println(strHead + fuhao + msg);
		}
	}

	public static void println(String strHead, String msg) {
		if (isPrinlnt) {
			println(strHead, ":", msg);
		}
	}

	public static void println(String msg) {
		if (isPrinlnt) {
			println("TERDY", ":", msg);
		}
	}

	/**
	 * Does nothing when wirterStr is null or empty; otherwise overwrites the file and clears
	 * wirterStr only after a successful write, so a failure leaves the text in place.
	 */
	public static void writeFile(String Path) throws IOException { 
		if (wirterStr == null ||"".equals(wirterStr)) {
			return;
		}
	    System.out.println("写文件到SD卡");
		File file = new File(Path);   
		if (!file.exists()) {    
		    file.createNewFile();   
		}    
		System.out.println(wirterStr);
        OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file));    
		try {
			osw.write(wirterStr);    
			osw.flush();   
		} finally {
			osw.close();
		}
		wirterStr="";
	} 
	
	public static void writeFile() throws IOException{ 
		writeFile("/mnt/sdcard/caldevikError.txt");
	}

}
