/*
 * Reads a file from the app's assets into a String, 1024 bytes at a time, through an AssetManager
 * stream. Errors are printed rather than thrown, so the result holds only the bytes read before a
 * failure, and none if the file could not be opened.
 */
package com.drarotra.passenger.mode;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {
	public static String getJson(final Context context,String filename) {  
	    //将json数据变成字符串  
	    InputStream is = null;
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    BufferedInputStream bis = null;
	    try {  
	        //获取assets资源管理器  
	        AssetManager assetManager = context.getAssets();  
	        //通过管理器打开文件并读取  
	         is = assetManager.open(filename);//assets下的json文件
			 bis = new BufferedInputStream(is);
			 byte[] buffer = new byte[1024];
			 int length;
			 while ((length = bis.read(buffer)) != -1) {
				 output.write(buffer, 0, length);
			 }
		} catch (IOException e){
			e.printStackTrace();
		} finally {
			try {
				if (bis != null) {
					// Closing the buffered wrapper also closes is beneath it, so is is closed
					// directly only when the wrapper was never made.
					bis.close();
				} else if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	        // toString decodes the bytes with the platform's default charset.
	        return output.toString();
	}
}
