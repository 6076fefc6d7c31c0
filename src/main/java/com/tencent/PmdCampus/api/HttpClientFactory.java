/*
 * Builds OkHttp clients from one shared base builder that holds a 5 second connect timeout and,
 * once a certificate is set, an SSL socket factory trusting it. Call setCertificate and
 * setCookieJar before buildClient or createDefaultClient, since both are read only at build time.
 * Each build copies the base builder and adds the cache, proxy, interceptors and authenticator to
 * the copy alone.
 */
package com.tencent.PmdCampus.api;

import android.content.Context;

import com.tencent.PmdCampus.comm.utils.CloseUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.intercepter.AuthorizationInterceptor;
import com.tencent.PmdCampus.intercepter.CreateInterceptor;
import com.tencent.PmdCampus.intercepter.ErrorResponseInterceptor;
import com.tencent.PmdCampus.intercepter.StatsInterceptor;
import com.tencent.PmdCampus.intercepter.TokenAuthenticator;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientFactory {

    private final static String TAG = "HttpClientFactory";
    private final static String CERT_ALIAS = "campus";
    private final Context context;
    private final OkHttpClient.Builder clientBuilder;
    /**
     * When not null, buildClient attaches this as the client's response cache.
     */
    private Cache cookieJar;
    private Certificate certificate;
    private Proxy proxy;

    public HttpClientFactory(Context context) {
        this.context = context;
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
    }

    /**
     * keyStore is a raw resource id; the opened stream goes to parseCertificate, which passes it
     * to CloseUtils.close.
     */
    public static Certificate loadCertificate(Context context, int keyStore) throws CertificateException {
        return parseCertificate(context.getResources().openRawResource(keyStore));
    }

    /**
     * Parse errors are logged rather than thrown, and the result is then null; only getting the
     * X.509 factory throws CertificateException out.
     */
    public static Certificate parseCertificate(InputStream inputStream) throws CertificateException {
        BufferedInputStream caInput = null;

        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        Certificate ca = null;

        try {
            caInput = new BufferedInputStream(inputStream);
            ca = cf.generateCertificate(caInput);
            LogUtils.logDebug(TAG, "ca="
                    + ((X509Certificate) ca).getSubjectDN());
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        } finally {
            CloseUtils.close(caInput);
        }

        return ca;
    }

    /**
     * Only logs when no certificate is set. Otherwise it puts a socket factory on the shared
     * builder whose trust manager reads a key store holding just that certificate, replacing any
     * earlier factory on each build.
     */
    private void installTrustManager()
            throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException,
            KeyManagementException {

        if (certificate == null) {
            LogUtils.logInfo(TAG, "Certificate is null");
            return;
        }

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with nulls creates an empty store; setCertificateEntry throws KeyStoreException
        // on a store that was never loaded.
        keyStore.load(null, null);

        keyStore.setCertificateEntry(CERT_ALIAS, certificate);

        // Create an TrustManager that trusts the Certification in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers offer no client certificate, and the null random source means the
        // default one is used.
        sslContext.init(null, tmf.getTrustManagers(), null);

        clientBuilder.sslSocketFactory(sslContext.getSocketFactory());
    }

    public OkHttpClient createDefaultClient() {
        return buildClient(
                new TokenAuthenticator(),
                new CreateInterceptor(),
                new AuthorizationInterceptor(context),
                new ErrorResponseInterceptor(context),
                new StatsInterceptor()
        );
    }

    /**
     * If installing the trust manager fails, the error is logged and the client is built anyway.
     * Interceptors are added in argument order, and a null authenticator is skipped.
     */
    public OkHttpClient buildClient(Authenticator authenticator, Interceptor... interceptors) {
        try {
            installTrustManager();
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }

        // Calling newBuilder on a built client gives a copy, so what is added below stays off
        // clientBuilder and doesn't pile up over calls.
        final OkHttpClient.Builder builder = clientBuilder.build().newBuilder();

        if (cookieJar != null) {
            builder.cache(cookieJar);
        }

        if (proxy != null) {
            builder.proxy(proxy);
        }

        for (Interceptor i : interceptors) {
            builder.addInterceptor(i);
        }

        if (authenticator != null) {
            builder.authenticator(authenticator);
        }

        final OkHttpClient client = builder.build();

        return client;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    public void setCookieJar(Cache cookieJar) {
        this.cookieJar = cookieJar;
    }
}
