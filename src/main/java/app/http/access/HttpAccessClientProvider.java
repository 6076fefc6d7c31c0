/*
 * Lazily creates and returns one shared HttpAccessClientImpl; synchronization makes concurrent
 * first calls get the same instance.
 */
package app.http.access;

/**
 * HttpAccessClient 单例
 */
public final class HttpAccessClientProvider
{
    private static HttpAccessClientImpl instance;

    static
    {
        instance = null;
    }

    public static synchronized HttpAccessClientImpl getInstance()
    {
        if (instance == null)
            instance = new HttpAccessClientImpl();
        return instance;
    }
}
