// Stand-in for KJFrame's HttpConfig (the library is not served).
package org.kymjs.kjframe.http;

public class HttpConfig {
    /** Connect and read timeout of every request, in milliseconds. */
    public static int TIMEOUT = 5000;
    public boolean useDelayCache;
}
