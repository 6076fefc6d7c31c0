/*
 * Tests a page URL against two success conditions, each based on its host plus either its content
 * or its last path segment. The URL is lower-cased once in the constructor, so both checks ignore
 * case, and a null URL makes construction throw.
 */
package com.tencent.PmdCampus.view.order;

import android.net.Uri;

public class UrlChecker {

	private String	url;
	private String	successKeyword;
	
	public UrlChecker(String url) {
		this.url = url.toLowerCase();
		this.successKeyword = "success";
	}

	public boolean isJinshujukSuccess() {
		String host = Uri.parse(url).getHost();
		if ( host != null && host.startsWith("jinshuju.net") ) {
			// The keyword may appear anywhere in the URL, including the path or the query.
			if ( url.contains(successKeyword) ) {
				return true;
			}
		}
		return false;
	}

	public boolean isConfirmAccountSuccess() {
		Uri uri = Uri.parse(url);
		// The host must end with the given domain, and the last path segment must equal the page
		// name exactly.
		return uri.getHost() != null && uri.getHost().endsWith("portal.example") && "confirm-account-success.php".equals(uri.getLastPathSegment());
	}

}
