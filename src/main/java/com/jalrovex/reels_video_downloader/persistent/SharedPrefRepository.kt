/*
 * Persists app state in one private SharedPreferences file: a pro flag, a permission-denial count,
 * daily ad quotas, a fetch counter with the last pasted link, and a user list cached as Gson JSON.
 * Each method opens the file itself, so no call order is needed and methods share state only
 * through the stored keys. Both ad methods first call resetDailyCountersIfNeeded, which zeroes
 * their shown counts on a new day. The user list carries its own timestamp so retrieveUserList can
 * drop it after fifteen minutes.
 */
package com.jalrovex.reels_video_downloader.persistent

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrovex.reels_video_downloader.model.ig.InsUser
import java.util.Calendar
import java.util.concurrent.TimeUnit

@Suppress("UNUSED")
class SharedPrefRepository(private val context: Context) {
    /**
     * Every method opens this one file; changing any key string below orphans values already saved
     * under the old one.
     */
    private val preferencesName = "reels_video_downloader"
    private val permissionDeniedKey = "permissionRequest"
    private val proFeatureKey = "proFeatureActivation"
    private val interstitialClicksKey = "interstitialClicks"
    private val lastInterstitialAdDateKey = "lastInterstitialAdDate"
    private val interstitialAdsShownKey = "interstitialAdsShown"
    private val rewardAdsShownKey = "rewardAdsShown"
    private val lastAdResetDateKey = "lastAdResetDate"
    private val userListKey = "userList"
    private val lastUserListResetKey = "lastUserListReset"
    private val savedUrlKey = "savedUrl"
    private val fetchCountKey = "fetchCount"

    fun setProFeatureActivated(value: Boolean) {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        editor.putBoolean(proFeatureKey, value)
        editor.apply()
    }

    fun isProFeatureActivated(): Boolean {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(proFeatureKey, false)
    }

    // region PermissionRequest
    fun incrementPermissionDinedCount(context: Context) {
        // Uses the passed-in context, not the constructor one; a missing key counts as 0, so the
        // first call stores 1.
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val count = sharedPreferences.getInt(permissionDeniedKey, 0) + 1

        val editor = sharedPreferences.edit()
        editor.putInt(permissionDeniedKey, count)
        editor.apply()
    }

    fun getPermissionDinedCount(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(permissionDeniedKey, 0)
    }
    // endregion

    // region AD_Managing
    fun shouldShowInterstitialAds(): Boolean {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // Runs before the reads so the shown count below is today's value.
        resetDailyCountersIfNeeded(sharedPreferences)
        val clicks = sharedPreferences.getInt(interstitialClicksKey, 0)
        val adsShown = sharedPreferences.getInt(interstitialAdsShownKey, 0)
        val lastAdDate = sharedPreferences.getLong(lastInterstitialAdDateKey, 0)

        // At 25 interstitials for the day it returns false without counting the click, so clicks
        // stay frozen until the daily reset.
        if (adsShown >= 25)
            return false

        val newClicks = clicks + 1
        // Every sixth call is a hit: from 0, calls one to five store 1..5 and return false, and
        // the sixth makes newClicks 6, resets clicks to 0 and counts one shown ad.
        if (newClicks > 5) {
            // Reset clicks count and update displayed ads
            val editor = sharedPreferences.edit()
            editor.putInt(interstitialClicksKey, 0)
            editor.putInt(interstitialAdsShownKey, adsShown + 1)
            editor.putLong(lastInterstitialAdDateKey, System.currentTimeMillis())
            editor.apply()
            return true
        } else {
            // Increment clicks count
            val editor = sharedPreferences.edit()
            editor.putInt(interstitialClicksKey, newClicks)
            editor.apply()
        }

        return false
    }

    fun shouldShowRewardAds(): Boolean {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        resetDailyCountersIfNeeded(sharedPreferences)

        val rewardAdsShown = sharedPreferences.getInt(rewardAdsShownKey, 0)

        // Allows ten reward ads a day: counts 0 to 9 are bumped and return true, while the
        // eleventh call and later return false until the day changes.
        if (rewardAdsShown < 10) {
            // Increment reward ads shown count
            val editor = sharedPreferences.edit()
            editor.putInt(rewardAdsShownKey, rewardAdsShown + 1)
            editor.apply()
            return true
        }
        return false
    }

    /**
     * Only the shown counts are reset; the interstitial click count is left alone, so progress
     * toward the next interstitial carries across days.
     */
    private fun resetDailyCountersIfNeeded(preferences: SharedPreferences) {
        val lastResetDate = preferences.getLong(lastAdResetDateKey, 0)
        val currentDate = System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastResetDate
        val lastResetDay = calendar.get(Calendar.DAY_OF_YEAR)

        calendar.timeInMillis = currentDate
        // Compares day-of-year in the default time zone only; with no stored date the epoch is
        // used, so the first call resets unless today shares the epoch's day-of-year.
        if (calendar.get(Calendar.DAY_OF_YEAR) != lastResetDay) {
            // Reset daily counters if it's a new day
            val editor = preferences.edit()
            editor.putInt(interstitialAdsShownKey, 0)
            editor.putInt(rewardAdsShownKey, 0)
            editor.putLong(lastAdResetDateKey, currentDate)
            editor.apply()
        }
    }
    // endregion

    // region SavedUrl
    /**
     * Keeps the last pasted link and counts it as one more fetch.
     */
    fun setSavedUrl(url: String) {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // The count is read before this edit is applied, so a call raises the stored count by one.
        sharedPreferences.edit()
            .putString(savedUrlKey, url)
            .putInt(fetchCountKey, getFetchCount() + 1)
            .apply()
    }

    fun getFetchCount(): Int {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(fetchCountKey, 0)
    }
    // endregion

    //region UserList
    fun storeUserList(userList: List<InsUser>) {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val gson = Gson()
        val json = gson.toJson(userList)
        editor.putString(userListKey, json)
        // Storing stamps the reset time, so the fifteen-minute expiry in retrieveUserList counts
        // from the last store.
        editor.putLong(lastUserListResetKey, System.currentTimeMillis())
        editor.apply()
    }

    fun retrieveUserList(shouldReset: Boolean): List<InsUser>? {
        val sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

        if (shouldReset) {
            val lastResetTime = sharedPreferences.getLong(lastUserListResetKey, 0)
            val currentTime = System.currentTimeMillis()

            // Check if 15 minutes have passed since last reset
            if (currentTime - lastResetTime >= TimeUnit.MINUTES.toMillis(15)) {
                val editor = sharedPreferences.edit()
                editor.remove(userListKey)
                editor.putLong(lastUserListResetKey, currentTime)
                editor.apply()
            }
        }
        // apply updates the in-memory preferences at once, so a removal just above is already seen
        // here and yields null.
        val json = sharedPreferences.getString(userListKey, null)

        return if (json != null) {
            val gson = Gson()
            // The TypeToken keeps the List<InsUser> element type, which erasure would drop, so
            // Gson builds InsUser items.
            val type = object : TypeToken<List<InsUser>>() {}.type
            gson.fromJson<List<InsUser>>(json, type)
        } else {
            null
        }
    }
    // endregion
}
