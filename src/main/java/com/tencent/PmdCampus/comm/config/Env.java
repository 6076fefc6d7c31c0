package com.tencent.PmdCampus.comm.config;

/**
 * URLs of the selected server environment (see EnvConfig).
 */
public class Env {

	/** The page that exchanges the coupon cid for Q coins. */
	public static String getQbExchangeHttpUrl(String cid) {
		return EnvConfig.getGuessQbExchangeUrl(cid);
	}
}
