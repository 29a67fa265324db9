/*
 * Hands out one shared HttpHelper and one SaveHelper per process, each created on first request.
 * The getters are synchronized, so two threads asking at once still get the same single instance,
 * and every later call returns it.
 */
package com.melmebex.taobaoer.data;

/**
 * Entry point to the data helpers: http() for the shop API, save() for local files.
 */
public class Data {
    private static HttpHelper http;
    private static SaveHelper save;

    public static synchronized HttpHelper http() {
        if (http == null)
            http = new HttpHelper();
        return http;
    }

    public static synchronized SaveHelper save() {
        if (save == null)
            save = new SaveHelper();
        return save;
    }
}
