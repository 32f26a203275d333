/*
 * Wraps the app's default SharedPreferences behind one lazily created instance, with typed getters
 * and setters addressed either by a string resource id or by a raw key. Each id-based method turns
 * the id into its string through the app context and then calls the key-based method. Getters
 * treat a value stored under a different type as corrupt: they remove the key and return the
 * caller's default. Writes use apply(), so disk writes happen asynchronously while later reads see
 * the new value at once.
 */
package org.calbetec.common.settings

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import model.ValueCodec
import resources.SdkStarter

open class AppSettings private constructor() {

    /**
     * Requires SdkStarter to hold an app context before the first getInstance call.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(SdkStarter.getAppContext())

    fun getBoolean(id: Int, defaultValue: Boolean): Boolean {
        return getBooleanForKey(getKey(id), defaultValue)
    }

    fun getBooleanForKey(key: String, defaultValue: Boolean): Boolean {
        return try {
            prefs.getBoolean(key, defaultValue)
        } catch (e: ClassCastException) {
            // A ClassCastException means the key holds another type, for example a string where a
            // boolean is asked for. Removing the key lets the next put start fresh.
            prefs.edit().remove(key).apply()
            defaultValue
        }
    }

    fun getSerializable(id: Int, defaultValue: ValueCodec): ValueCodec? {
        return getSerializableForKey(getKey(id), defaultValue)
    }

    /**
     * The default is encoded and used as the fallback string, then decoded by the default object
     * itself. The codec instance therefore decides both the stored format and the result type.
     */
    fun getSerializableForKey(key: String, defaultValue: ValueCodec): ValueCodec? {
        val value = getStringForKey(key, defaultValue.encode())
        return try {
            defaultValue.decode(value)
        } catch (e: ClassCastException) {
            prefs.edit().remove(key).apply()
            defaultValue
        }
    }

    fun getFloat(id: Int, defaultValue: Float): Float {
        return getFloatForKey(getKey(id), defaultValue)
    }

    fun getFloatForKey(key: String, defaultValue: Float): Float {
        return try {
            prefs.getFloat(key, defaultValue)
        } catch (e: ClassCastException) {
            prefs.edit().remove(key).apply()
            defaultValue
        }
    }

    fun getInt(id: Int, defaultValue: Int): Int {
        return getIntForKey(getKey(id), defaultValue)
    }

    fun getIntForKey(key: String, defaultValue: Int): Int {
        return try {
            prefs.getInt(key, defaultValue)
        } catch (e: ClassCastException) {
            prefs.edit().remove(key).apply()
            defaultValue
        }
    }

    fun getLong(id: Int, defaultValue: Long): Long {
        return getLongForKey(getKey(id), defaultValue)
    }

    fun getLongForKey(key: String, defaultValue: Long): Long {
        return try {
            prefs.getLong(key, defaultValue)
        } catch (e: ClassCastException) {
            prefs.edit().remove(key).apply()
            defaultValue
        }
    }

    fun getPreferences() : SharedPreferences {
        return prefs
    }

    private fun getKey(id: Int): String {
        return SdkStarter.getAppContext().getString(id)
    }

    fun getString(id: Int, defaultValue: String): String {
        return getStringForKey(getKey(id), defaultValue)
    }

    fun getStringForKey(key: String, defaultValue: String): String {
        // A stored null also yields the default, through the elvis return below.
        val value = try {
            prefs.getString(key, defaultValue)
        } catch (e: ClassCastException) {
            prefs.edit().remove(key).apply()
            return defaultValue
        } ?: return defaultValue
        return value
    }

    fun putBoolean(id: Int, value: Boolean) {
        putBooleanForKey(getKey(id), value)
    }

    fun putBooleanForKey(key: String, value: Boolean) {
        prefs.edit()
            .putBoolean(key, value)
            .apply()
    }

    fun putSerializable(id: Int, value: ValueCodec) {
        putStringForKey(getKey(id), value.encode())
    }

    fun putFloat(id: Int, value: Float) {
        putFloatForKey(getKey(id), value)
    }

    fun putFloatForKey(key: String, value: Float) {
        prefs.edit()
            .putFloat(key, value)
            .apply()
    }

    fun putInt(id: Int, value: Int) {
        putIntForKey(getKey(id), value)
    }

    fun putIntForKey(key: String, value: Int) {
        prefs.edit()
            .putInt(key, value)
            .apply()
    }

    fun putLong(id: Int, value: Long) {
        putLongForKey(getKey(id), value)
    }

    fun putLongForKey(key: String, value: Long) {
        prefs.edit()
            .putLong(key, value)
            .apply()
    }

    fun putStringForKey(key: String, value: String) {
        prefs.edit()
            .putString(key, value)
            .apply()
    }

    companion object {
        @Volatile
        private var instance: AppSettings? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set. The
         * second check inside synchronized stops two threads from each creating an instance.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: AppSettings().also { instance = it }
        }
    }
}
