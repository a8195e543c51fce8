/*
 * Static helpers for formatting numbers, trimming and comparing text, and parsing key=value
 * strings. The two number formatters are built on first use and then shared by all later calls.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StringUtils {
	private static DecimalFormat mNumFormat;
	private static DecimalFormat  mJPNumFormat;

	/**
	 * 格式化数据
	 * @param amount
	 * @return
	 */
	public static String processAmountFormat(double amount) {
		if (mNumFormat==null) {
			mNumFormat = (DecimalFormat) NumberFormat
					.getNumberInstance(Locale.US);
			// Locale.US fixes '.' as the decimal mark, and ###.## keeps up to two decimals with no
			// grouping. For example, 3.456 gives 3.46, 2.0 gives 2 and 1234.5 gives 1234.5.
			mNumFormat.applyPattern("###.##");
		}

		return mNumFormat.format(amount);
	}

	/**
	 * 格式化数据
	 * @param amount
	 * @return
	 */
	public static String processJPProjectAmountFormat(double  amount) {
		if (mJPNumFormat==null) {
			mJPNumFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		}
		// Rounds up to a whole number before formatting, and the US number instance groups
		// thousands, so 1234.1 gives 1,235.
		return mJPNumFormat.format(Math.ceil(amount));
	}

	/**
	 * 2015-09-18 16：28：00-》2015-09-18
	 * @param dateStr
	 * @return
     */
	public static String getGMT8DateString(String dateStr){
		if (dateStr!=null) {
			try {
				dateStr = convertToGMT8DateTime(dateStr);
				// Keeps only the text before the first space. A string with no space comes back
				// whole, and null passes through as null.
				dateStr = dateStr.split(" ")[0];
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return dateStr;
	}

	/**
	 * Returns its input unchanged.
	 */
	public static String convertToGMT8DateTime(String dateTime) {
		// 北京东八区直接部转换

		return dateTime;
	}

	/**
	 * 格式化数据
	 * @param amount 需要格式化的浮点数
	 * @param scale 保留的小数位数，多余部分直接舍去
	 * @return
	 */
	public static String processAmountFormat(double amount,int scale) {
		try {
			// String.valueOf avoids the binary expansion of the double. For example, 2.19 with scale
			// 1 gives "2.1", not a rounded value. NaN and infinity throw here and come back from
			// String.valueOf.
			BigDecimal b = new BigDecimal(String.valueOf(amount));
			return b.setScale(scale, BigDecimal.ROUND_DOWN).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return String.valueOf(amount);
		}
	}



	public static String formatVolume(String flowStr) {
		try {
			// Non-numeric text throws NumberFormatException and null throws NullPointerException,
			// and in both cases the input is returned as is. 1024.567 becomes 1024.57.
			return StringUtils.processAmountFormat(Double.valueOf(flowStr));
		} catch (Exception e) {
			e.printStackTrace();
			return flowStr;
		}
	}


	public static String trim(String text) {
		return null!=text ? text.trim() : text;
	}


	public static boolean isContextEq (CharSequence cs1, CharSequence cs2) {
		if (cs1 == null && cs2 == null) return true;
		// Null and an empty String count as equal. An empty CharSequence that is not a String
		// fails these checks.
		if ("".equals(cs1) && cs2 == null) return true;
		if ("".equals(cs2) && cs1 == null) return true;
		return android.text.TextUtils.equals(cs1, cs2);
	}

	public static Map<String, String> parseParams (String params) {
		return parseParams(params, ";");
	}

	public static Map<String, String> parseParams (String params, String regex) {
		try {
			if (params == null) return null;
			Map<String, String> paramsMap = new HashMap<>();
			String strArr[] = params.split(regex);
			for (String str : strArr) {
				// A piece is kept only if it has exactly one '=' with text after it. a=1;b=2 gives
				// two entries, while a= and a=b=c are skipped, and a later duplicate key
				// overwrites an earlier one.
				String keyValuesArr[] = str.split("=");
				if (keyValuesArr != null && keyValuesArr.length == 2) {
					paramsMap.put(keyValuesArr[0], keyValuesArr[1]);
				}
			}
			return paramsMap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


}
