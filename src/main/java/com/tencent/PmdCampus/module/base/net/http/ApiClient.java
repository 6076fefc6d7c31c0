/*
 * Sends one command's request bytes over a new TCP connection, reads the framed reply, turns it
 * into a CheckIdResult and reports sizes and timings. sendRequest and parseResponse fix the
 * sequence number at 0 and pass on to sendAndReceive and createResponse. sendAndReceive runs
 * TcpConnection's connect, write and read in that order, reporting each stage's time, then reports
 * the overall outcome through reportStat. On any exception it reports a fixed error code and
 * rethrows.
 */
package com.tencent.PmdCampus.module.base.net.http;

import android.content.Context;

import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

public class ApiClient {

	protected Context context;
	protected HashMap params;

	/**
	 * The context comes from the application object, not the caller; reportStat sends nothing
	 * while it is null.
	 */
	public ApiClient(HashMap params) {
		this.params = params;
		this.context = IGameApplication.getIGameApplicationContext();
	}

	/**
	 * Durations outside 0 to 120000 ms are sent as 0. For example, a failed connect leaves
	 * startTime at 0, so now minus 0 is far above two minutes.
	 */
	private void reportStat(final int cmd, final int reqSize, final int rspSize, final long startTime,
			final int errcode) {
		if (context != null) {
			long duration = System.currentTimeMillis() - startTime;
			if (duration < 0 || duration > 120000) { // 如果小于0或大于2分钟，则该耗时设置为0
				duration = 0;
			}
			Logger.e("Interface stat cmd:" + cmd + " result:" + errcode + " duration(ms):" + duration + " req size:"
					+ reqSize + " rsp size:" + rspSize);
			StatUtils.trackCustomEvent(context, "interface_stat_" + cmd, reqSize, rspSize, duration, errcode);
			// Codes 0 and 1 and codes from 1000 up are not failures, so the codes 51, 52, 53 and
			// 99 used below all raise an interface_failed event keyed by the command.
			if (errcode != 0 && errcode != 1 && errcode < 1000) {
				Properties prop = new Properties();
				prop.put(String.valueOf(cmd), errcode);
				StatUtils.trackEventWithProperties(context, "interface_failed", prop);
			}
		}
	}

	protected void applyTiming(CheckIdResult resultObj, final int cmd, final int reqSize,
			final long startTime) {
		resultObj.setStatRecorded(true);
		resultObj.setCmd(cmd);
		resultObj.setReqSize(reqSize);
		resultObj.setStartTime(startTime);
		resultObj.setDuration(System.currentTimeMillis() - startTime);
		return;
	}

	protected CheckIdResult parseResponse(int cmd, byte[] content) throws IOException {
		return createResponse(cmd, 0, content);
	}

	/**
	 * Protected so a subclass can supply the reply parsing; as written here it returns null.
	 */
	protected CheckIdResult createResponse(int cmd, int seq, byte[] sid) throws IOException {
		return null;
	}

	protected CheckIdResult sendRequest(final int cmd, final byte[] content) throws NetErrorException,
			SocketException, IOException {
		return sendAndReceive(cmd, 0, content);
	}

	protected CheckIdResult sendAndReceive(final int cmd, final int seq, final byte[] content) throws NetErrorException,
			SocketException, IOException {

		// Stays 0 until connect succeeds, which the duration clamp in reportStat turns into a
		// reported 0.
		long startTime = 0;
		try {
			TcpConnection connector = new TcpConnection();

			long connectStart = System.currentTimeMillis();
			connector.connect();
			long connectEnd = System.currentTimeMillis();
			StatUtils.trackCustomEvent(context, "interface_connect_duration_" + cmd, 0, 0, connectEnd - connectStart, 0);// 上报连接时长
			// Taken before the first connect attempt, so the total duration includes any retry
			// waits.
			startTime = connector.getStartTime();

			long writeStart = System.currentTimeMillis();
			connector.write(content); // 发送请求
			long writeEnd = System.currentTimeMillis();
			StatUtils.trackCustomEvent(context, "interface_send_msg_duration_" + cmd, 0, 0, writeEnd - writeStart, 0);// 上报发送时长

			long readStart = System.currentTimeMillis();
			byte[] response = connector.read(); // 读取返回
			long readEnd = System.currentTimeMillis();
			StatUtils.trackCustomEvent(context, "interface_read_msg_duration_" + cmd, 0, 0, readEnd - readStart, 0);// 上报接受时长

			final CheckIdResult result = parseResponse(cmd, response);
			// The request size is the body length only; the 8 framing bytes added by
			// TcpSocket.write are not counted.
			reportStat(cmd, (content == null) ? 0 : content.length, (response == null) ? 0 : response.length,
					startTime, result.getResultCode());
			return result;
		} catch (NetErrorException e) {
			reportStat(cmd, (content == null) ? 0 : content.length, 0, startTime, 51);
			throw e;
		} catch (IOException e) {
			reportStat(cmd, (content == null) ? 0 : content.length, 0, startTime, 52);
			throw e;
		} catch (SocketException e) {
			reportStat(cmd, (content == null) ? 0 : content.length, 0, startTime, 53);
			throw e;
		} catch (Exception e) {
			reportStat(cmd, (content == null) ? 0 : content.length, 0, startTime, 99);
			throw e;
		}
	}
}
