/*
 * Implements the javax.net.ssl hostname check by handing each hostname and session to
 * HttpsURLConnection's default verifier and returning its answer.
 */
package drarevia.me.akaka.utils;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifier implements javax.net.ssl.HostnameVerifier{
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
