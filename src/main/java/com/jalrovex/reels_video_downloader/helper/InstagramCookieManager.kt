/*
 * Keeps login state taken from a raw cookie header string in private SharedPreferences named
 * "InstagramCookiePrefs". saveCookies extracts ds_user_id, sessionid and csrftoken. With all three
 * present it writes them, the whole string and is_login; otherwise it clears every key. The
 * getters read those keys back, with null or false as defaults.
 */
package com.jalrovex.reels_video_downloader.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class InstagramCookieManager(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("InstagramCookiePrefs", Context.MODE_PRIVATE)
    
    fun isLoggedIn(): Boolean {
        return preferences.getBoolean("is_login", false)
    }
    
    fun getUserId(): String? {
        return preferences.getString("user_id", null)
    }
    
    fun getSessionId(): String? {
        return preferences.getString("session_id", null)
    }
    
    fun getCsrfToken(): String? {
        return preferences.getString("csrf_token", null)
    }
    
    fun retrieveCookies(): String? {
        return preferences.getString("cookie", null)
    }
    
    fun saveCookies(cookies: String?) {
        try {
            val userId = getCookieValue(cookies, "ds_user_id")
            val sessionId = getCookieValue(cookies, "sessionid")
            val csrfToken = getCookieValue(cookies, "csrftoken")
            
            // All or nothing: one missing value, such as a string with sessionid and csrftoken but
            // no ds_user_id, logs the user out.
            if (sessionId != null && csrfToken != null && userId != null) {
                // The core-ktx edit applies rather than commits by default, so getters see the new
                // values at once while the disk write happens later.
                preferences.edit {
                    putBoolean("is_login", true)
                    putString("user_id", userId)
                    putString("session_id", sessionId)
                    putString("cookie", cookies)
                    putString("csrf_token", csrfToken)
                }
            } else {
                preferences.edit {
                    putBoolean("is_login", false)
                    putString("user_id", null)
                    putString("session_id", null)
                    putString("cookie", null)
                    putString("csrf_token", null)
                }
            }
        } catch (e: Exception) {
            // On any exception the stored preferences stay as they were, and the error is only
            // printed.
            e.printStackTrace()
        }
    }
    
    companion object {
        /**
         * Returns the text after the first "=" in the first ";" segment whose name is key, or null
         * if none is. A matching segment with no "=" throws here.
         */
        private fun getCookieValue(cookieString: String?, key: String): String? {
            if (cookieString.isNullOrEmpty()) return null
            val cookies = cookieString.split(";")
            for (cookie in cookies) {
                if (cookie.trim().substringBefore("=") == key) {
                    // Example: the segment " sessionid=a=b" is trimmed only for the name test. The
                    // value comes from the untrimmed text and stops at the next "=", which gives
                    // "a".
                    return cookie.split("=")[1]
                }
            }
            return null
        }
    }
}
