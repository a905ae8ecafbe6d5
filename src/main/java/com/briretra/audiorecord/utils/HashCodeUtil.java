/*
 * Computes the MD5 digest of a stream or of a file path and returns it as lowercase hexadecimal
 * text. The hashing methods read the stream to its end, close it, and return an empty string on
 * any exception. The two md5HashCode32 variants pad every byte to two digits.
 */
package com.briretra.audiorecord.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HashCodeUtil 
{
	public static String md5HashCode(InputStream fis) //获得文件的MD5值
	{
		try 
		{
		MessageDigest md = MessageDigest.getInstance("MD5");//获得MD5摘要算法的 MessageDigest 对象
		byte[] buffer = new byte[1024];
		int length = -1;
		while ((length = fis.read(buffer, 0, 1024)) != -1) 
		 {
		  md.update(buffer, 0, length);
		 }
		 fis.close();
		 // BigInteger drops leading zeros, so a digest whose first byte is below 0x10 yields fewer
		 // than 32 digits; md5HashCode32 keeps them.
		 BigInteger bigInt = new BigInteger(1, md.digest());//md.digest()方法获得16位长度的哈希值，BigInteger(1,byte[])由获得的哈希值构造一个大整数
		 return bigInt.toString(16);//转换为16进制的值
		} 
		catch (Exception e) 
		{
		 e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Opening the file throws FileNotFoundException before any hashing starts.
	 */
	public static String md5HashCode(String path) throws FileNotFoundException 
	{
		return md5HashCode(new FileInputStream(path));
	}
	
	public static String md5HashCode32(InputStream fis) //获得文件的MD5值
	{
		try 
		{
		MessageDigest md = MessageDigest.getInstance("MD5");//获得MD5摘要算法的 MessageDigest 对象
		byte[] buffer = new byte[1024];
		int length = -1;
		while ((length = fis.read(buffer, 0, 1024)) != -1) 
		 {
		  md.update(buffer, 0, length);
		 }
		 fis.close();
		 byte[] b = md.digest();
		 StringBuffer buf = new StringBuffer(); 
		 for (int offset = 0; offset < b.length; offset++) 
		 { 
		                // Adding 256 maps a signed byte into 0-255, so -1 becomes 255 and prints
		                // as "ff". Values below 16 get a leading 0, so 10 prints as "0a".
		                int i = b[offset]; 
		                if (i < 0) 
		                 i += 256; 
		                if (i < 16) 
		                 buf.append("0"); 
		                buf.append(Integer.toHexString(i)); 
		       }
		 return buf.toString();
		} 
		catch (Exception e) 
		{
		 e.printStackTrace();
		}
		return "";
	}
	
	public static String md5HashCode32(String path) throws FileNotFoundException 
	{
		return md5HashCode32(new FileInputStream(path));
	}
}
