/*
 * Builds storage paths under a CampusX folder in external storage, creating directories as needed.
 * A file path is the root, or a per-user folder named from the encrypted user id, then a type
 * folder, then three two-character folders cut from the encrypted file name, and finally a type
 * prefix, the encrypted name and a suffix. Every step that must create a missing directory throws
 * IOException when it cannot.
 */
package com.tencent.PmdCampus.comm.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class StoragePathUtils {

	/**
	 * 根目录
	 */
	public static String getMediaRootDir() throws IOException {
		// The returned path always ends with a slash, which later path building relies on.
		String directoryPath = Environment.getExternalStorageDirectory()
				+ "/tencent/CampusX/";
		File destination = new File(directoryPath);
		if (!destination.exists()) {
			boolean result = destination.mkdirs();
			if (result == false) {
				throw new IOException("Path to file could not be created");
			}
		}

		return directoryPath;
	}

	/**
	 * Types outside 1 to 4 give an empty folder name.
	 */
	private static String getMediaTypeDir(int type) {
		String typeStr = "";
		switch (type) {
		case 1:
			typeStr = "normal";
			break;
		case 2:
			typeStr = "pic";
			break;
		case 3:
			typeStr = "voice";
			break;
		case 4:
			typeStr = "download";
		default:
			break;
		}
		return typeStr;
	}

	/**
	 * 根据用户id 获取用户目录
	 */
	public static String getUserDir(String uId) throws IOException {
		// One folder per user, named by the encrypted id, so raw ids do not show in paths.
		String directoryPath = getMediaRootDir() + CryptUtils.encrypt(uId) + "/";
		File destination = new File(directoryPath);
		if (!destination.exists()) {
			boolean result = destination.mkdirs();
			if (result == false) {
				throw new IOException();
			}
		}
		return directoryPath;
	}

	/**
	 * 根据文件名称 文件夹类型 和用户id 生成 文件保存路径
	 */
	public static String buildFilePath(String fileName, int type, String uId)
			throws IOException {
		String file = getFileExtension(type);
		return buildFilePathWithSuffix(fileName, type, uId, file);
	}

	/**
	 * 根据文件名称 文件夹类型 和用户id，文件后缀名 生成 文件保存路径
	 */
	public static String buildFilePathWithSuffix(String fileName, int type,
			String uId, String file) throws IOException {
		// 文件的完整路径
		StringBuffer directoryPathBuf = new StringBuffer();

		// 加密处理文件名
		if (TextUtils.isEmpty(fileName)) {
			// An empty name is replaced by the current time in milliseconds, so unnamed files
			// still get a path.
			fileName = String.valueOf(System.currentTimeMillis());
		}

		// The encrypted name must have at least six characters, since its first six form the three
		// nested folders; for example "abcdef12" with type 2 gives pic/ab/cd/ef/pic_abcdef12.
		fileName = CryptUtils.encrypt(fileName);

		// Without a user id, files go straight under the media root.
		String userDir = TextUtils.isEmpty(uId) ? getMediaRootDir()
				: getUserDir(uId);

		// 创建保存路径
		directoryPathBuf.append(userDir).append(getMediaTypeDir(type))
				.append("/").append(fileName.subSequence(0, 2)).append("/")
				.append(fileName.subSequence(2, 4)).append("/")
				.append(fileName.subSequence(4, 6)).append("/");

		// 创建保存文件名 prefix+加密文件名+后缀

		directoryPathBuf.append(getFileNamePrefix(type)).append(fileName)
				.append(file);

		File destination = new File(directoryPathBuf.toString());
		// Only the parent folders are created; the file itself is left for the caller to write.
		if (!destination.getParentFile().exists()) {
			boolean result = destination.getParentFile().mkdirs();
			if (result == false) {
				throw new IOException("Path to file could not be created");
			}
		}

		return directoryPathBuf.toString();
	}

	/**
	 * 创建文件名字的前缀
	 */
	private static String getFileNamePrefix(int type) {
		String prefixStr = "";
		switch (type) {
		case 1:
			prefixStr = "normal_";
			break;
		case 2:
			prefixStr = "pic_";
			break;
		case 3:
			prefixStr = "voice_";
			break;
		case 4:
			prefixStr = "download_";
			break;
		default:
			break;
		}
		return prefixStr;
	}

	/**
	 * Only voice files (type 3) get a suffix, ".amr"; every other type gets none.
	 */
	private static String getFileExtension(int type) {
		String fileExtension = "";
		switch (type) {
		case 3:
			fileExtension = ".amr";
			break;
		default:
			break;
		}
		return fileExtension;
	}
}
