/*
 * Declares an empty class with no members, state or behavior.
 */
package com.downloader.internal

class DownloadRequestQueue
