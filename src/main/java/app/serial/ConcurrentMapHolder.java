/*
 * Each holder owns one ConcurrentHashMap created at construction, and the static getter returns
 * that same live map.
 */
package app.serial;

import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentMapHolder {
    private final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public ConcurrentMapHolder() {}

    public static final ConcurrentHashMap getCache(ConcurrentMapHolder holder) {
        return holder.cache;
    }
}
