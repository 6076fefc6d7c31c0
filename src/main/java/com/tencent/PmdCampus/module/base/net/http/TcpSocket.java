/*
 * Frames each outgoing message as a 4-byte big-endian total length, a 4-byte header and the body,
 * and reads replies in the same frame, returning only the body. connect opens a java.net.Socket
 * with a 30 second connect timeout and applies the keep-alive flag and read timeout set
 * beforehand. After disconnect the socket and streams are null, so isConnected is false, write
 * does nothing and read returns an empty array.
 */
package com.tencent.PmdCampus.module.base.net.http;

import com.tencent.igame.tools.log.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

public class TcpSocket {

	private Socket socket;
	private DataOutputStream outputStream;
	private DataInputStream inputStream;
	private int timeout = 30000;
	private boolean keepAlive = false;

	private int version = 1;

	public TcpSocket() {
	}

	public boolean connect(SocketAddress adress) throws IOException {
		socket = new Socket();
		socket.setKeepAlive(keepAlive);
		socket.connect(adress, 30000);

		socket.setSoTimeout(timeout); // 如果setSoTimeout的参数为0(默认)，表示读取操作永远不会超时。
		if (isConnected()) {
			outputStream = new DataOutputStream(socket.getOutputStream());
			inputStream = new DataInputStream(socket.getInputStream());
		} else {
			return false;
		}
		if (isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	public boolean isConnected() {
		if (socket != null && !socket.isClosed()) {
			return socket.isConnected();
		} else {
			return false;
		}
	}

	public void write(byte[] content) throws IOException {
		if (outputStream != null) {
			byte[] buffer = null;

			// 计算消息总长度，包括4个字节的消息总长度，4个字节的头部字段（2字节版本号和2字节标识），以及内容
			int length = 4 + 4 + content.length;

			int lengthByteSize = 4; // 对于表示消息长度的字段来说，占用4个字节
			int commandByteSize = 4; // 版本号和标识字段共占用4个字节
			int index = 0; // 计算位置时使用的索引

			// 申请一个缓存区用来首先存储消息总长度和头部字段，然后再把消息内容拷贝进去
			buffer = new byte[length];

			// Bytes 0-3 hold the length high byte first, bytes 4-5 the version and bytes 6-7 the
			// value 1, giving the header 00 01 00 01.
			for (int i = 0; i < lengthByteSize + commandByteSize; ++i, ++index) {
				if (index < lengthByteSize) {
					buffer[index] = (byte) (length >> ((lengthByteSize - 1 - index) * 8));
				} else if (index >= lengthByteSize && index < lengthByteSize + commandByteSize / 2) {
					buffer[index] = (byte) (version >> ((lengthByteSize + (commandByteSize / 2) - 1 - index) * 8));
				} else {
					buffer[index] = (byte) (1 >> ((lengthByteSize
							+ commandByteSize - 1 - index) * 8));
				}
			}

			// 将消息内容拷贝到缓存区
			System.arraycopy(content, 0, buffer, index, content.length);

			// 将消息写入到服务器
			outputStream.write(buffer);
			outputStream.flush();
		}
	}

	/**
	 * Close errors are only logged; the finally block still nulls every field.
	 */
	public void disconnect() {
		try {

			if (socket != null) {
				if (!socket.isInputShutdown()) {
					socket.shutdownInput();
				}
				if (!socket.isOutputShutdown()) {
					socket.shutdownOutput();
				}
			}

			if (outputStream != null) {
				outputStream.close();
			}

			if (inputStream != null) {
				inputStream.close();
			}

			if (socket != null) {
				if (!socket.isClosed()) {
					socket.close(); // 关闭套接字
				}
			}
		} catch (Exception e) {
			Logger.e(e);
		} finally {
			outputStream = null;
			inputStream = null;
			socket = null;
		}
	}

	public byte[] read() throws IOException {
		byte[] buffer = null;
		byte[] result = new byte[0];
		byte[] incoming = new byte[0];
		int blocksize = 2 * 1024; // 2K

		if (inputStream != null) {
			// 先读消息总长度
			int lengthByteSize = 4; // 对于表示消息长度的字段来说，占用4个字节
			buffer = new byte[lengthByteSize];
			inputStream.readFully(buffer);
			int length = 0;
			for (int i = 0; i < lengthByteSize; ++i) {
				// Masking with 0xFF keeps bytes above 127 from sign-extending; 00 00 00 12 decodes
				// to 18.
				length += (buffer[i] & 0x000000FF) << ((lengthByteSize - 1 - i) * 8);
			}

			// 再读4个字节的头部字段
			int commandByteSize = 4; // 头部字段占用4个字节
			buffer = new byte[commandByteSize];
			inputStream.readFully(buffer); // 读取并丢弃头部字段

			// 最后再读消息内容
			length -= (lengthByteSize + commandByteSize);
			int offset = 0;
			while (offset < length) {
				buffer = new byte[(length - offset > blocksize) ? blocksize : length - offset];
				// A read may return fewer bytes than asked, so the loop runs until offset reaches
				// the body length; end of stream before that throws IOException.
				int sizeReaded = inputStream.read(buffer);
				if (sizeReaded == -1) {
					throw new IOException();
				}
				offset += sizeReaded;

				// Each pass copies the bytes so far plus the new chunk into an array of size
				// offset, so result always holds every body byte received.
				result = new byte[offset];
				System.arraycopy(incoming, 0, result, 0, incoming.length);
				System.arraycopy(buffer, 0, result, incoming.length, sizeReaded);
				incoming = new byte[offset];
				System.arraycopy(result, 0, incoming, 0, result.length);
			}
		}

		return result;
	}
}
