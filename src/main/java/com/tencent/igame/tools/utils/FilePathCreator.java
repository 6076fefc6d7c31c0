/*
 * Builds storage paths under the external storage root for files keyed by the MD5 of a URL.
 * getTencentExternalPath gives the shared base, and getTecentExternalUserPath adds a per-user
 * folder named by the MD5 of the user ID. getNewFilePath then appends a type folder, three
 * two-character levels taken from the URL hash, and a file name with a type prefix. The type code
 * picks the folder, prefix and suffix through three private switch helpers. The path builders
 * create directories as they go; getNewFileName only builds a name.
 */
package com.tencent.igame.tools.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.igame.tools.encrypt.MD5;

import java.io.File;
import java.io.IOException;

/**
 * 生成文件路径工具，根据地址获取文件存储路径
 */
public class FilePathCreator {

	/**
	 * Type codes accepted by the path and name builders; any other value gives an empty folder, an
	 * empty prefix and an empty suffix.
	 */
	public static final int FILE_TYPE_NORMAL = 1;
	public static final int FILE_TYPE_PIC = 2;
	public static final int FILE_TYPE_VOICE = 3;
	public static final int FILE_TYPE_DOWNLOAD = 4;
	/**
	 * Each of these is used as the type folder name and, with "_" appended, as the file name
	 * prefix.
	 */
	private static final String FILE_PREFIX_NORMAL = "normal";
	private static final String FILE_PREFIX_PIC = "pic";
	private static final String FILE_PREFIX_VOICE = "voice";
	private static final String FILE_PREFIX_DOWNLOAD = "download";
	private static final String FILE_SUFFIX_VOICE = ".amr";

	/**
	 * 根据用户账号获取文件夹地址
	 * @return 地址
	 * @throws IOException 基础路径无法创建
	 */
	public static String getTecentExternalUserPath(String userId) throws IOException {
		// The result is base path + MD5 of the user ID + "/", so it always ends with a separator
		// and names can be appended directly.
		StringBuffer sb = new StringBuffer();
		sb.append(getTencentExternalPath());
		sb.append(MD5.toMD5(userId));//对用户账号做MD5
		sb.append("/");

		// The user folder is created here when it is absent, so callers get the path of a folder
		// on disk.
		File file = new File(sb.toString());
		if(!file.exists()) {
			file.mkdirs();
		}
		return sb.toString();
	}

	/**
	 * 获取数据卡基础地址
	 * @return 地址
	 * @throws IOException 路径无法创建
	 */
	public static String getTencentExternalPath() throws IOException {
		// The trailing "/" lets callers append names directly; an existing directory is reused,
		// and IOException is thrown only when it is missing and mkdirs fails.
		String path = Environment.getExternalStorageDirectory() + "/tencent/igame/";
		File dir = new File(path);
		if(!dir.exists() && !dir.mkdirs()) {
			throw new IOException("Path to file could not be created");
		}
		return path;
	}

	/**
	 * 生成新的存储文件名
	 * @param url 文件路径地址
	 * @param type 文件类型
	 * @return 文件名
	 */
	public static  String getNewFileName(String url,int type) {
		// Only the voice type has a suffix (".amr"); for example a pic URL gives "pic_" followed
		// by the URL's MD5, with no extension.
		String suffix = FilePathCreator.getFileSuffix(type);
		return getNewFileName(url,type,suffix);
	}

	/**
	 * Builds a bare file name without touching the file system; unlike getNewFilePath it does not
	 * replace an empty URL.
	 */
	public static String getNewFileName(String url,int type, String suffix) {
		String prefix = FilePathCreator.getFilePrefix(type);
		StringBuffer sb = new StringBuffer();
		sb.append(prefix);
		sb.append(MD5.toMD5(url));
		sb.append(suffix);
		return sb.toString();
	}

	/**
	 * 生成存储的新的文件路径地址
	 * @param url  文件路径地址 地址
	 * @param type 文件类型
	 * @param qq   用户账号，为空则使用基础地址
	 * @return 文件路径地址
	 * @throws IOException
	 */
	public static String getNewFilePath(String url,int type,String qq) throws IOException {
		String suffix = FilePathCreator.getFileSuffix(type);
		return getNewFilePath(url,type,qq,suffix);
	}

	/**
	 * 生成存储的新的文件路径地址
	 *
	 * @param url    文件路径地址 地址
	 * @param type   文件类型
	 * @param userID 用户账号，为空则使用基础地址
	 * @param suffix 文件名后缀
	 * @return 文件路径地址
	 * @throws IOException
	 */
	public static String getNewFilePath(String url, int type, String userID, String suffix) throws IOException {

		// 文件名 MD5字符串，用作新生成的文件名和文件存储树形结构的路径
		if (TextUtils.isEmpty(url)) {
			// An empty URL falls back to the current time in milliseconds, so separate calls hash
			// to different names instead of sharing one.
			url = System.currentTimeMillis() + "";
		}
		String newname = MD5.toMD5(url);

		// 基础存储地址
		String base =  TextUtils.isEmpty(userID)?FilePathCreator.getTencentExternalPath():FilePathCreator.getTecentExternalUserPath(userID);

		StringBuffer sb = new StringBuffer();
		sb.append(base);
		sb.append(FilePathCreator.getFileFolder(type));
		sb.append("/");

		// 树形结构的路径地址
		sb.append(newname.subSequence(0, 2));
		sb.append("/");
		sb.append(newname.subSequence(2, 4));
		sb.append("/");
		sb.append(newname.subSequence(4, 6));
		sb.append("/");

		// 文件存储路径,根据文件类型设置加个文件类型前缀标记文件避免出现歧义
		sb.append(FilePathCreator.getFilePrefix(type));
		sb.append(newname);
		sb.append(suffix);

		// 路径不存在则创建文件夹（注意：这里创建文件夹，而不是文件名）
		File file = new File(sb.toString());
		File parent = file.getParentFile();
		if (!parent.exists() && !parent.mkdirs()) {
			throw new IOException("Path to file could not be created");
		}
		return sb.toString();
	}

	/**
	 * 存储的文件夹，注意这里文件夹的路径地址设计
	 * @param type 文件类型 不符合返回空字符串
	 * @return 文件路径地址
	 */
	private static String getFileFolder(int type) {
		String folder = "";
		switch(type) {
			case FILE_TYPE_NORMAL:
				folder = FILE_PREFIX_NORMAL;
				break;
			case FILE_TYPE_PIC:
				folder = FILE_PREFIX_PIC;
				break;
			case FILE_TYPE_VOICE:
				folder = FILE_PREFIX_VOICE;
				break;
			case FILE_TYPE_DOWNLOAD:
				folder = FILE_PREFIX_DOWNLOAD;
				break;
		}
		return folder;
	}

	/**
	 * 文件名前缀，用来区分不同类型文件
	 * @param type 文件类型 不符合返回空字符串
	 * @return 前缀
	 */
	private static String getFilePrefix(int type) {
		String prefix = "";
		switch(type) {
			case FILE_TYPE_NORMAL:
				prefix = FILE_PREFIX_NORMAL+"_";
				break;
			case FILE_TYPE_PIC:
				prefix = FILE_PREFIX_PIC+"_";
				break;
			case FILE_TYPE_VOICE:
				prefix = FILE_PREFIX_VOICE+"_";
				break;
			case FILE_TYPE_DOWNLOAD:
				prefix = FILE_PREFIX_DOWNLOAD+"_";
				break;
		}
		return prefix;
	}

	/**
	 * 获取文件后缀类型
	 *
	 * @param type 文件类型
	 * @return 文件后缀类型字符串
	 */
	private static String getFileSuffix(int type) {
		String suffix = "";
		switch (type) {
			case FILE_TYPE_VOICE:
				suffix = FILE_SUFFIX_VOICE;
				break;
		}
		return suffix;
	}
}
