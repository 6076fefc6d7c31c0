/*
 * Wraps a TcpSocket with a connect retry loop and mode-dependent read timeouts, logging socket
 * failures before passing them on. setKeepAlive must run before connect, because connect copies
 * the timeout and keep-alive flag onto the socket on each attempt. read closes the connection
 * after one reply, while readWithoutDisconnect leaves it open for more reads.
 */
package com.tencent.PmdCampus.module.base.net.http;

import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;

import java.io.IOException;

public class TcpConnection {

	private TcpSocket socket = null;
	private long startTime; // 记录开始连接的时间
	/**
	 * With 1, connect makes a single attempt and never sleeps; each extra retry adds an attempt
	 * preceded by a 6 second wait.
	 */
	private int maxRetries = 1;
	private int timeout = 15000;
	private boolean keepAlive = false;

	public TcpConnection() {
		socket = new TcpSocket();
	}

	public void setKeepAlive(boolean keepAlive) {
		this.keepAlive = keepAlive;
		if (keepAlive) {
			this.timeout = 270000;
		} else {
			this.timeout = 15000;
		}
	}

	// 连接主机
	public void connect() throws NetErrorException {
		setStartTime(System.currentTimeMillis()); // 连接时间
		int connectedCount = 0;
		while (connectedCount < maxRetries) {

			// Each attempt gets a fresh TcpSocket unless the current one is still connected.
			if (socket == null || !socket.isConnected()) {
				socket = new TcpSocket();
			}

			socket.setTimeout(timeout);
			socket.setKeepAlive(keepAlive);

			try {
				Logger.i(keepAlive ? ">TCP长连接连接服务器<" : ">TCP连接服务器<");
				socket.connect(AppConfig.getSocketAddress());
			} catch (Exception e) {
				try {
					Logger.e(">TCP连接服务器失败, 6秒后重新连接<");
					socket.disconnect();
					++connectedCount;
					// No wait follows the last attempt; an interrupted wait still counts as an
					// attempt.
					if (connectedCount != maxRetries) {
						Thread.sleep(6000L);
					}
					continue;
				} catch (InterruptedException e1) {
					++connectedCount;
					continue;
				}
			}

			Logger.i(keepAlive ? ">TCP长连接连接服务器成功<" : ">TCP连接服务器成功<");
			break;
		}

		// A failed attempt's disconnect clears the inner socket, so this check is false and
		// NetErrorException is thrown.
		if (!socket.isConnected())
			throw new NetErrorException();
	}

	public void write(final byte[] content) throws IOException {
		if (socket != null) {
			try {
				socket.write(content);
			} catch (IOException e) {
				Logger.e(keepAlive ? ">TCP长连接连接异常<" : ">TCP连接异常<", e);
				socket.disconnect();
				throw e;
			}
		}
	}

	public byte[] read() throws SocketException, IOException {
		if (socket != null) {
			try {
				return socket.read();
			} catch (IOException e) {
				Logger.e(keepAlive ? ">TCP长连接连接异常<" : ">TCP连接异常<", e);
				throw e;
			} finally {
				Logger.e(keepAlive ? ">TCP长连接连接中断<" : ">TCP连接中断<");
				socket.disconnect();
			}
		} else {
			throw new SocketException();
		}
	}

	public byte[] readWithoutDisconnect() throws SocketException, IOException {
		if (socket != null) {
			try {
				return socket.read();
			} catch (IOException e) {
				Logger.e(keepAlive ? ">TCP长连接连接异常<" : ">TCP连接异常<", e);
				throw e;
			}
		} else {
			throw new SocketException();
		}
	}

	public void disconnect() throws SocketException {
		if (socket != null) {
			Logger.e(keepAlive ? ">TCP长连接连接中断<" : ">TCP连接中断<");
			socket.disconnect();
		} else {
			throw new SocketException();
		}
	}

	public boolean isConnected() {
		if (socket != null && socket.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
