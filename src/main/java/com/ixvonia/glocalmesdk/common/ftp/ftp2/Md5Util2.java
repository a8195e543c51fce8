/*
 * Computes a file's MD5 digest as a 32-character lower-case hex string, reading the file in 1 KB
 * chunks. It returns null when the path is not a regular file or when reading fails.
 */
package com.ixvonia.glocalmesdk.common.ftp.ftp2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util2 {
	public static String getMD5(String filepath)  {
		MessageDigest messagedigest = null;
		File file = new File(filepath);
		if(file.isFile()){
			byte[] buffer = new byte[1024];
			int len;
			InputStream in = null;
			try {
				messagedigest = MessageDigest.getInstance("MD5");
				in = new FileInputStream(file);
				//一步一步加载过程中
				while ((len = in.read(buffer, 0, 1024)) != -1) {
					messagedigest.update(buffer, 0, len);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including an unavailable algorithm, clears the digest, so null is
				// returned instead of a partial hash.
				messagedigest = null;
			}finally {
				if(in!=null){
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if(messagedigest!=null){
				return byteArrayToHex(messagedigest.digest());
			}else {
				return null;
			}
		}else {
			return null;
		}
	}

	private static String byteArrayToHex(byte[] byteArray) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		char[] resultCharArray = new char[byteArray.length * 2];
		int index = 0;
		for (byte b : byteArray) {
			// b is sign-extended to int, so & 0xf keeps only the high nibble: (byte)0xA5 gives 0xA
			// and then 0x5, written as "a5".
			resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
			resultCharArray[index++] = hexDigits[b & 0xf];
		}
		return new String(resultCharArray);
	}
}
