/*
 * Fetches Instagram data over HttpURLConnection and turns the JSON replies into the app's post,
 * user and saved-post models: stories, the story tray, user ids and profiles, single posts and the
 * saved feed. Each public suspend function switches to Dispatchers.IO, builds a GET request
 * (usually with the stored cookie string and a fixed User-Agent), and treats any status other than
 * 200 as a failure. Successful bodies are read through buildResultString and then parsed field by
 * field. Results and errors go only through the onSuccess and onFailure callbacks, never through a
 * return value. Stories.get may first call User.getId to resolve a missing user id, and Search.get
 * picks one of two parsers by looking at the raw response text.
 */
package com.jalrovex.reels_video_downloader.network

import com.jalrovex.reels_video_downloader.extensions.extractUsername
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.model.AppUserObject
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost
import com.jalrovex.reels_video_downloader.model.ig.InsUser
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Both callbacks run on the IO dispatcher thread that did the request, so a caller that touches UI
 * state has to switch context itself.
 */
object InstagramRemoteManager {

    /**
     * Returns the whole response body as one string and closes the stream. The body is
     * decompressed only when the Content-Encoding header is exactly "gzip"; the match is
     * case-sensitive.
     */
    private fun buildResultString(connection: HttpURLConnection): String {
        // The reader is created before the encoding check so that a plain body needs no second
        // step; for "gzip" it is replaced by one that wraps the stream in a GZIPInputStream.
        var inputStreamReader = BufferedReader(InputStreamReader(connection.inputStream))
        if ("gzip" == connection.contentEncoding) {
            inputStreamReader = BufferedReader(InputStreamReader(GZIPInputStream(connection.inputStream)))
        }

        // readLine drops line terminators and the lines are appended with nothing between them, so
        // a body of "{\n\"a\":1\n}" comes back as "{\"a\":1}"; JSON parses the same either way.
        val stringBuffer = StringBuffer()
        var line = ""
        // use closes the reader, and with it the connection's input stream, even when reading
        // throws.
        inputStreamReader.use { reader ->
            while (reader.readLine()?.also { line = it } != null) {
                stringBuffer.append(line)
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Product type of a post: 1 for reels, 2 for IGTV, 0 for feed posts
     */
    private fun getProductType(productType: String): Int {
        // The API names reels "clips" and IGTV "igtv"; a path is matched by substring, "/reel/"
        // first. Any other value, such as "feed", gives 0.
        return if (productType == "clips" || productType.contains("/reel/")) 1
        else if (productType == "igtv" || productType.contains("/tv/")) 2 else 0
    }

    private fun isInstagramUrl(url: URL): Boolean {
        val host = url.host?.lowercase() ?: return false
        return url.protocol.equals("https", ignoreCase = true) &&
            (host == "instagram.com" || host.endsWith(".instagram.com"))
    }

    /**
     * Story requests send the stored cookie and the same User-Agent, and read the user's
     * reel_media or the reels tray.
     */
    object Stories {

        /**
         * Builds one story post for storyUrl, holding at most the single item whose pk matches the
         * id at the end of the URL. If userId is null, the id is looked up first from the URL via
         * User.getId. Errors in either step go to onFailure.
         */
        suspend fun get(
            storyUrl: String,
            userId: String?,
            cookieManager: InstagramCookieManager,
            onFailure: (String) -> Unit = {},
            onSuccess: suspend (InsPost) -> Unit = {},
        ) {
            withContext(Dispatchers.IO) {
                try {
                    // The cookie is read once, before any user id lookup, and the callback below
                    // captures it.
                    val cookie = cookieManager.retrieveCookies()

                    // A local suspend function, so it can serve both as the direct path and as the
                    // onSuccess of User.getId. Its return statements leave only this function, not
                    // get.
                    suspend fun callback(userId: String) {
                        // The story id is the last path segment, a trailing slash aside: both
                        // ".../stories/name/123" and ".../stories/name/123/" give "123".
                        val pathSegments = storyUrl.trimEnd('/').split("/")
                        val storyId = pathSegments.last()
                        // The userId in scope here is the callback's parameter, which shadows
                        // get's nullable argument, so the formatted URL always has a concrete id.
                        val reelsUrl = "https://i.instagram.com/api/v1/feed/user/%s/reel_media/".format(userId)

                        val connection = URL(reelsUrl).openConnection() as HttpURLConnection
                        connection.requestMethod = "GET"
                        connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")
                        connection.setRequestProperty("Cookie", cookie)

                        // Reading responseCode is what sends the request; the headers above must
                        // be set before this line.
                        val responseCode = connection.responseCode

                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            onFailure("Unexpected code $responseCode")
                            return
                        }

                        // This try covers parsing and the onSuccess call, so an exception thrown
                        // by onSuccess itself is also reported through onFailure.
                        try {
                            val jsonRespString = buildResultString(connection)
                            val story = JSONObject(jsonRespString)
                            val userObject = story.getJSONObject("user")
                            val username = userObject.getString("username")
                            val profilePic = userObject.getString("profile_pic_url")
                            val itemsArray = story.getJSONArray("items")

                            // Uri for downloads
                            val medias = ArrayList<MediaItem>()

                            val post = InsPost(
                                ownerUsername = username,
                                ownerId = userId,
                                ownerProfilePicUrl = profilePic,
                                isStory = true,
                            )

                            // Items are scanned in order until one matches the story id. When none
                            // matches, the loop finishes with medias empty.
                            for (j in 0 until itemsArray.length()) {
                                val itemObject = itemsArray.getJSONObject(j)
                                // The pk may be a JSON number or a string; toString lets either
                                // compare with storyId as text, for example 123 and "123" both
                                // give "123".
                                val id = itemObject.get("pk").toString()
                                if (storyId != id) {
                                    continue
                                }
                                // A video item uses the first entry of video_versions. An item
                                // without that array uses the first image_versions2 candidate, and
                                // a missing image block throws into the catch below.
                                val videoVersions = itemObject.optJSONArray("video_versions")

                                val mediaUrl: String = if (videoVersions != null) {
                                    videoVersions.getJSONObject(0).getString("url")
                                } else {
                                    val imageVer = itemObject.getJSONObject("image_versions2").getJSONArray("candidates")
                                    imageVer.getJSONObject(0).getString("url")
                                }

                                // Hashtag names become the caption, each with a leading "#" and a
                                // trailing space: names "cats" and "dogs" give "#cats #dogs ". No
                                // hashtags give "".
                                val hashtags = itemObject.optJSONArray("story_hashtags")
                                val sb = StringBuilder()
                                if (hashtags != null) {
                                    for (k in 0 until hashtags.length()) {
                                        val hashtag = hashtags.getJSONObject(k).getJSONObject("hashtag")
                                        val hashtagName = hashtag.getString("name")
                                        sb.append("#").append(hashtagName).append(" ")
                                    }
                                }
                                val mediaItem = MediaItem(
                                    storyPk = id,
                                    storyCaption = sb.toString(),
                                    isVideo = videoVersions != null,
                                    url = mediaUrl
                                )

                                medias.add(mediaItem)

                                // Stops after the first match, so medias never holds more than one
                                // item here.
                                break
                            }

                            post.media = medias

                            // If nothing matched, onSuccess still receives the post with empty
                            // media, and shortcode, url and caption keep whatever InsPost gives
                            // them by default.
                            if (medias.isNotEmpty()) {
                                post.shortcode = medias.first().storyPk
                                post.url = medias.first().url
                                post.caption = medias.first().storyCaption
                            }

                            onSuccess(post)

                        } catch (e: Exception) {
                            onFailure(e.message ?: "Unknown error")
                        }
                    }

                    // The id lookup shares this onFailure, so a failed lookup never reaches
                    // callback. Note that getId sends no cookie.
                    if (userId == null) {
                        User.getId(storyUrl, onFailure) { userId -> callback(userId) }
                    } else callback(userId)

                } catch (e: Exception) {
                    onFailure(e.message ?: "Unknown error")
                }
            }
        }

        /**
         * Lists the users who appear in the stories tray, one InsUser for each tray entry, in the
         * order the API returns them.
         */
        suspend fun getStories(
            cookieManager: InstagramCookieManager,
            onFailure: (String) -> Unit = {},
            onSuccess: suspend (List<InsUser>) -> Unit
        ) {
            withContext(Dispatchers.IO) {
                try {
                    val users = ArrayList<InsUser>()

                    val cookie = cookieManager.retrieveCookies()

                    val insStoriesUrl = "https://i.instagram.com/api/v1/feed/reels_tray/"

                    val connection = URL(insStoriesUrl).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")
                    connection.setRequestProperty("Cookie", cookie)

                    val responseCode = connection.responseCode

                    // return@withContext ends the whole call after the failure is reported, so
                    // onSuccess is not called for this request.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        onFailure("Unexpected code $responseCode")
                        return@withContext
                    }

                    try {
                        val jsonRespString = buildResultString(connection)

                        // A reply without "tray" throws here, and the inner catch reports the
                        // exception message.
                        val reels = JSONObject(jsonRespString).getJSONArray("tray")
                        for (l in 0 until reels.length()) {
                            val tray = reels.getJSONObject(l)
                            val user = tray.getJSONObject("user")

                            val insUser = InsUser()
                            // get(...).toString() takes numbers and strings alike; a JSON null
                            // becomes the text "null" rather than a Kotlin null, and a missing key
                            // throws.
                            insUser.profilePictureUrl = user.get("profile_pic_url").toString()
                            insUser.realName = user.get("full_name").toString()
                            insUser.userName = user.get("username").toString()
                            insUser.userId = user.get("pk").toString()

                            users.add(insUser)
                        }

                        // An empty tray still calls onSuccess with an empty list, not onFailure.
                        onSuccess(users)

                    } catch (e: Exception) {
                        // This catch also receives exceptions thrown by onSuccess, since the call
                        // sits inside the same try.
                        onFailure(e.message ?: "Unknown error")
                    }

                } catch (e: Exception) {
                    onFailure(e.message ?: "Unknown error")
                }
            }
        }

        /**
         * Like Stories.get, but every item in the user's reel_media becomes a MediaItem instead of
         * just one, and userId must already be known.
         */
        suspend fun getUserStories(
            userId: String,
            cookieManager: InstagramCookieManager,
            onFailure: (String) -> Unit = {},
            onSuccess: suspend (InsPost) -> Unit
        ) {
            withContext(Dispatchers.IO) {
                try {
                    val cookie = cookieManager.retrieveCookies()

                    val profileReelUrl = "https://i.instagram.com/api/v1/feed/user/%s/reel_media/".format(userId)

                    val connection = URL(profileReelUrl).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")
                    connection.setRequestProperty("Cookie", cookie)

                    val responseCode = connection.responseCode

                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        onFailure("Unexpected code $responseCode")
                        return@withContext
                    }

                    try {
                        val jsonRespString = buildResultString(connection)

                        val story = JSONObject(jsonRespString)
                        val userObject = story.getJSONObject("user")
                        val username = userObject.getString("username")
                        val profilePic = userObject.getString("profile_pic_url")
                        // A reply that lacks any of user, username, profile_pic_url or items
                        // throws, so no partial post is delivered.
                        val itemsArray = story.getJSONArray("items")

                        // Uri for downloads
                        val medias = ArrayList<MediaItem>()

                        val post = InsPost(
                            ownerUsername = username,
                            ownerId = userId,
                            ownerProfilePicUrl = profilePic,
                            isStory = true,
                        )

                        // Each item is kept, in API order; an item lacking both video_versions and
                        // image_versions2 throws and fails the whole call.
                        for (j in 0 until itemsArray.length()) {
                            val mediaUrl: String
                            val itemObject = itemsArray.getJSONObject(j)
                            val id = itemObject.get("pk").toString()

                            val videoVersions = itemObject.optJSONArray("video_versions")

                            mediaUrl = if (videoVersions != null) {
                                // video
                                videoVersions.getJSONObject(0).getString("url")
                            } else {
                                val imageVersions = itemObject.getJSONObject("image_versions2").getJSONArray("candidates")
                                imageVersions.getJSONObject(0).getString("url")
                            }

                            // Builds the caption text the same way as Stories.get, for example
                            // "#cats #dogs " from two hashtags.
                            val hashtags = itemObject.optJSONArray("story_hashtags")
                            val sb = StringBuilder()
                            if (hashtags != null) {
                                for (k in 0 until hashtags.length()) {
                                    val hashtag = hashtags.getJSONObject(k).getJSONObject("hashtag")
                                    val hashtagName = hashtag.getString("name")
                                    sb.append("#").append(hashtagName).append(" ")
                                }
                            }

                            val mediaItem = MediaItem(
                                storyPk = id,
                                storyCaption = sb.toString(),
                                isVideo = videoVersions != null,
                                url = mediaUrl
                            )

                            medias.add(mediaItem)
                        }

                        post.media = medias

                        // The post's own shortcode, url and caption come from the first item only;
                        // with no items they are left unset.
                        if (medias.isNotEmpty()) {
                            post.shortcode = medias.first().storyPk
                            post.url = medias.first().url
                            post.caption = medias.first().storyCaption
                        }

                        onSuccess(post)
                    } catch (e: Exception) {
                        onFailure(e.message ?: "Unknown error")
                    }

                } catch (e: Exception) {
                    onFailure(e.message ?: "Unknown error")
                }
            }
        }
    }

    object User {

        /**
         * Resolves the numeric id for the username taken from url by extractUsername and passes it
         * to onSuccess as a string.
         */
        suspend fun getId(
            url: String,
            onFailure: (String) -> Unit = {},
            onSuccess: suspend (String) -> Unit
        ) {
            withContext(Dispatchers.IO) {
                try {
                    val requestUrl = "https://i.instagram.com/api/v1/users/web_profile_info/"
                    val username = url.extractUsername()

                    // This request sets no Cookie header, unlike the other calls in this object.
                    val connection = URL(String.format("$requestUrl?username=%s", username)).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")

                    val responseCode = connection.responseCode

                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        onFailure("Unexpected code $responseCode")
                        return@withContext
                    }

                    val jsonRespString = buildResultString(connection)

                    // The id is read from data.user.id; any missing level throws, and the outer
                    // catch reports the message.
                    val id = JSONObject(jsonRespString).getJSONObject("data").getJSONObject("user").getString("id")

                    onSuccess(id)
                } catch (e: Exception) {
                    onFailure(e.message ?: "Unknown error")
                }
            }
        }

        /**
         * Loads a profile and maps username, full_name and profile_pic_url into an AppUserObject.
         */
        suspend fun get(
            url: String,
            cookieManager: InstagramCookieManager,
            onFailure: (String) -> Unit = {},
            onSuccess: suspend (AppUserObject) -> Unit
        ) {
            withContext(Dispatchers.IO) {
                try {
                    // Get stored cookies
                    val cookie = cookieManager.retrieveCookies()

                    // The url argument is placed as the path segment between users/ and /info/, so
                    // it is used as an id rather than parsed as a link.
                    val insProfileUrl = "https://i.instagram.com/api/v1/users/%s/info/".format(url)

                    val connection = URL(insProfileUrl).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")
                    connection.setRequestProperty("Cookie", cookie)

                    val responseCode = connection.responseCode

                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        onFailure("Unexpected code $responseCode")
                        return@withContext
                    }

                    val jsonRespString = buildResultString(connection)

                    // The three fields are read with getString, so a missing one throws and
                    // onSuccess is skipped.
                    val userObject = JSONObject(jsonRespString).getJSONObject("user")
                    val username = userObject.getString("username")
                    val fullname = userObject.getString("full_name")
                    val avatar = userObject.getString("profile_pic_url")

                    onSuccess(AppUserObject(
                        userName = username,
                        realName = fullname,
                        profilePicUrl = avatar,
                    ))

                } catch (e: Exception) {
                    onFailure(e.message ?: "Unknown error")
                }
            }
        }
    }

    /**
     * Post lookup: Search.get fetches a post URL with "__a=1&__d=dis" appended and hands the body
     * to one of the two private parsers below.
     */
    object Search {

        /**
         * Parses the older graphql.shortcode_media shape into an InsPost. It returns null when a
         * JSONException occurs; other exception types reach the caller's catch.
         */
        private fun getPostOrReelOrIgtvDataFromGraphqlNode(response: String, postUrl: String): InsPost? {
            try {
                val jsonObject = JSONObject(response)
                val graphQLObject = jsonObject.getJSONObject("graphql")
                val shortCodeMedia = graphQLObject.getJSONObject("shortcode_media")
                val shortcode = shortCodeMedia.getString("shortcode")
                var videoUrl: String? = null
                var isVideo: Boolean
                val mediaList = ArrayList<MediaItem>()

                // The branch is chosen by searching the raw text, not the parsed object. If the
                // key appears only elsewhere in the reply, getJSONObject throws and the result is
                // null.
                if (response.contains("edge_sidecar_to_children")) {
                    val edgeSideCar = shortCodeMedia.getJSONObject("edge_sidecar_to_children")
                    val edgesArray = edgeSideCar.getJSONArray("edges")
                    // MEDIA_TYPE_SIDECAR
                    isVideo = false
                    // Each carousel child gives one MediaItem, using video_url for video nodes and
                    // display_url for images.
                    for (i in 0 until edgesArray.length()) {
                        val edge = edgesArray.getJSONObject(i)
                        val node = edge.getJSONObject("node")
                        val isNodeVideo = node.getBoolean("is_video")
                        val url = if (isNodeVideo) {
                            node.getString("video_url")
                        } else {
                            node.getString("display_url")
                        }
                        val item = MediaItem(url = url, isVideo = isNodeVideo)
                        mediaList.add(item)

                        // videoUrl is null only before the first child, so the post's URL and
                        // isVideo come from the first child: children [image, video] give the
                        // image URL and isVideo false.
                        if (videoUrl == null) {
                            videoUrl = url
                            isVideo = isNodeVideo
                        }
                    }
                } else {
                    // A single post stores its one URL in videoUrl even when it is an image, and
                    // adds it as the only MediaItem.
                    isVideo = shortCodeMedia.getBoolean("is_video")
                    videoUrl = if (isVideo) {
                        shortCodeMedia.getString("video_url") // MEDIA_TYPE_VIDEO
                    } else {
                        shortCodeMedia.getString("display_url") // MEDIA_TYPE_IMAGE
                    }
                    mediaList.add(
                        MediaItem(
                            url = videoUrl,
                            isVideo = isVideo
                        )
                    )
                }
                var caption: String? = null
                val dataArray = shortCodeMedia.optJSONObject("edge_media_to_caption")
                    ?.getJSONArray("edges")
                // Only the first caption edge is used; a missing or empty edge list leaves caption
                // null.
                if (dataArray != null && dataArray.length() != 0) {
                    caption = dataArray.getJSONObject(0).getJSONObject("node").getString("text")
                }
                val owner = shortCodeMedia.getJSONObject("owner")
                // Arguments are positional up to isVideo, so their order must match the InsPost
                // constructor. Like and comment counts are null when their objects are absent, and
                // videoUrl is passed only for a video.
                return InsPost(
                    postUrl,
                    shortcode,
                    owner.getString("username"),
                    owner.getString("id"),
                    owner.getString("profile_pic_url"),
                    shortCodeMedia.getString("taken_at_timestamp"),
                    caption,
                    videoUrl,
                    shortCodeMedia.optJSONObject("edge_media_preview_like")?.getInt("count"),
                    shortCodeMedia.optJSONObject("edge_media_to_parent_comment")?.getInt("count"),
                    isVideo,
                    videoUrl = if (isVideo) videoUrl else null,
                    media = mediaList,
                    isSponsored = shortCodeMedia.optBoolean("is_ad", false),
                    altText = shortCodeMedia.optString("accessibility_caption")
                )

            } catch (e: JSONException) {
                // Not able to parse the data.
            }

            // Reached only after a JSONException was caught.
            return null
        }

        /**
         * Parses the items-array reply shape, using only the first item. Any exception, including
         * an empty items array, makes it return null.
         */
        private fun getPostOrReelOrIgtvDataFromItemArrayNode(response: String, postUrl: String): InsPost? {
            try {
                val itemArray = JSONObject(response).getJSONArray("items")
                val shortJsonObj = itemArray.getJSONObject(0)
                val shortcode = shortJsonObj.getString("code")

                var videoUrl: String? = null
                var isVideo: Boolean
                val mediaList = ArrayList<MediaItem>()

                // Like the graphql parser, the branch is picked by a substring search over the
                // whole response text.
                if (response.contains("carousel_media")) {
                    val carouselMedia = shortJsonObj.getJSONArray("carousel_media")

                    // MEDIA_TYPE_SIDECAR
                    isVideo = false
                    // Each carousel child gives a MediaItem, from its first video version when it
                    // has one, or else from its first image candidate.
                    for (i in 0 until carouselMedia.length()) {
                        val item = carouselMedia.getJSONObject(i)

                        var mediaUrl: String

                        val videoVersion = item.optJSONArray("video_versions")
                        if (videoVersion == null) {
                            val imageVer = item.getJSONObject("image_versions2").getJSONArray("candidates")
                            mediaUrl = imageVer.getJSONObject(0).getString("url")
                            // TYPE_IMAGE
                        } else {
                            mediaUrl = videoVersion.getJSONObject(0).getString("url")
                            // TYPE_VIDEO
                            isVideo = true
                        }

                        val mediaItem = MediaItem(
                            storyPk = null,
                            storyCaption = null,
                            isVideo = videoVersion != null,
                            url = mediaUrl
                        )

                        mediaList.add(mediaItem)
                    }
                } else if (response.contains("video_versions")) {
                    // MEDIA_TYPE_VIDEO
                    isVideo = true
                    // A post with video_versions uses the first entry as its only media URL.
                    val videoVersion = shortJsonObj.getJSONArray("video_versions")
                    videoUrl = videoVersion.getJSONObject(0).getString("url")

                    val mediaItem = MediaItem(
                        storyPk = null,
                        storyCaption = null,
                        isVideo = true,
                        url = videoUrl
                    )

                    mediaList.add(mediaItem)

                } else {
                    // Anything else is treated as an image, using the first image_versions2
                    // candidate.
                    isVideo = false
                    val imageVer = shortJsonObj
                        .getJSONObject("image_versions2")
                        .getJSONArray("candidates")
                    videoUrl = imageVer.getJSONObject(0).getString("url")
                    val mediaItem = MediaItem(
                        storyPk = null,
                        storyCaption = null,
                        isVideo = false,
                        url = videoUrl
                    )

                    mediaList.add(mediaItem)
                    // MEDIA_TYPE_IMAGE
                }
                // A missing caption object gives null; a caption object without "text" throws and
                // the parser returns null.
                val captionJsonObject = shortJsonObj.optJSONObject("caption")
                val caption = captionJsonObject?.getString("text")
                val user = shortJsonObj.getJSONObject("user")
                // The display and video URLs come from the first MediaItem. Counts are kept only
                // when the values are numbers, so a missing or non-numeric like_count gives null.
                return InsPost(
                    postUrl,
                    shortcode,
                    user.getString("username"),
                    user.getString("pk"),
                    user.getString("profile_pic_url"),
                    shortJsonObj.getString("taken_at"),
                    caption,
                    mediaList.firstOrNull()?.url,
                    (shortJsonObj.opt("like_count") as? Number)?.toInt(),
                    (shortJsonObj.opt("comment_count") as? Number)?.toInt(),
                    isVideo,
                    videoUrl = if (isVideo) mediaList.firstOrNull()?.url else null,
                    media = mediaList,
                    isSponsored = shortJsonObj.optBoolean("is_sponsored", false),
                    altText = shortJsonObj.optString("accessibility_caption")
                )
            } catch (e: Exception) {
                // Not able to parse this data.
            }

            // Reached only after an exception was caught above.
            return null
        }

        /**
         * Retrieve a post data
         */
        suspend fun get(
            url: String,
            cookieManager: InstagramCookieManager,
            onFailure: (String) -> Unit = {},
            onSuccess: suspend (InsPost) -> Unit
        ) {
            // Report order: a non-200 status, a login marker in the body and a parser returning
            // null each call onFailure once and stop; otherwise onSuccess receives the post.
            withContext(Dispatchers.IO) {
                try {
                    // The query is appended to url as given, so url is expected to carry no query
                    // of its own.
                    val requestUrl = "$url?__a=1&__d=dis"

                    // Get stored cookies
                    val cookie = cookieManager.retrieveCookies()

                    // The cookie is sent only when the manager reports a login and has a CSRF
                    // token, a user id and a session id.
                    val isLoggedIn = cookieManager.isLoggedIn()
                    val csrfTokenAvailable = cookieManager.getCsrfToken() != null
                    val userIdAvailable = cookieManager.getUserId() != null
                    val sessionIdAvailable = cookieManager.getSessionId() != null

                    val parsedUrl = URL(requestUrl)
                    val connection = parsedUrl.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"

                    // The cookie also goes out only to an https instagram.com host. In that branch
                    // no User-Agent is set; in the other, only the User-Agent is set and no
                    // cookie.
                    if (cookie != null && isLoggedIn && csrfTokenAvailable && userIdAvailable && sessionIdAvailable && isInstagramUrl(parsedUrl)) {
                        connection.setRequestProperty("Cookie", cookie)
                    } else {
                        connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")
                    }

                    val responseCode = connection.responseCode

                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        // The status message is printed to stdout before the failure is reported.
                        println("Error response: -> ${connection.responseMessage}")
                        onFailure("Unexpected code $responseCode")
                        return@withContext
                    }

                    val jsonRespString = buildResultString(connection)
                    // A plain text search of the body: either marker anywhere in it is reported as
                    // "Login is required!" before any parsing.
                    if (jsonRespString.contains("not-logged-in") || jsonRespString.contains("login_required")) {
                        onFailure("Login is required!")
                        return@withContext
                    }

                    // Any occurrence of "graphql" in the text selects the graphql parser;
                    // otherwise the items-array parser is used.
                    val isGraphQlData = jsonRespString.contains("graphql")
                    val post =
                        if (isGraphQlData) getPostOrReelOrIgtvDataFromGraphqlNode(jsonRespString, url)
                        else getPostOrReelOrIgtvDataFromItemArrayNode(jsonRespString, url)

                    // The error text names which parser failed, so the two reply shapes can be
                    // told apart in reports.
                    if (post == null) {
                        val errorMessage =
                            if (isGraphQlData) "Failed to parse GraphQL data"
                            else "Failed to parse Item Array data"

                        onFailure(errorMessage)

                        return@withContext

                    } else onSuccess(post)
                } catch (e: Exception) {
                    onFailure(e.message ?: "Unknown error")
                }
            }
        }

    }

    /**
     * Saved posts: reads the saved feed and builds a thumbnail entry with a web post URL for each
     * item.
     */
    object Collection {

        /**
         * Maps the product type from getProductType to a path segment: 2 gives tv/, 1 gives reel/,
         * and 0 or anything else gives p/.
         */
        private fun getPostUrl(shortcode: String?, productType: Int): String {
            val type: String
            when (productType) {
                2 -> {
                    type = "tv/"
                }

                1 -> {
                    type = "reel/"
                }

                0 -> {
                    type = "p/"
                }

                else -> {
                    type = "p/"
                }
            }
            // For example, productType 1 and shortcode "ABC" give a path of reel/ABC/ under the
            // www host.
            return "https://www.instagram.com/$type$shortcode/"
        }

        /**
         * Lists the saved posts in API order. A single malformed item makes the whole call fail
         * through onFailure, and no partial list is delivered.
         */
        suspend fun getSaved(
            cookieManager: InstagramCookieManager,
            onFailure: (String) -> Unit,
            onSuccess: suspend (List<InsSavedPost>) -> Unit
        ) {
            withContext(Dispatchers.IO) {
                try {
                    val saved = ArrayList<InsSavedPost>()
                    val httpCookie = cookieManager.retrieveCookies()

                    val requestUrl = "https://i.instagram.com/api/v1/feed/saved"

                    val connection = URL(requestUrl).openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("User-Agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+")
                    connection.setRequestProperty("Cookie", httpCookie)

                    val responseCode = connection.responseCode

                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        onFailure("Unexpected code $responseCode")
                        return@withContext
                    }

                    val responseString = buildResultString(connection)
                    val jsonObject = JSONObject(responseString)

                    // A reply of zero results is reported as a failure, not as an empty list, and
                    // a missing num_results throws.
                    if (jsonObject.getInt("num_results") == 0) {
                        onFailure("No saved post")
                        return@withContext
                    }

                    val itemsArray = jsonObject.getJSONArray("items")

                    for (i in 0 until itemsArray.length()) {
                        val item = itemsArray.getJSONObject(i)

                        val mediaObject = item.getJSONObject("media")

                        val shortCode = mediaObject.getString("code")
                        // product_type drives both productType and mediaType below: "clips" gives
                        // productType 1, and "carousel_container" gives mediaType 102.
                        val productType = mediaObject.getString("product_type")

                        val savedPost = InsSavedPost()
                        savedPost.shortcode = shortCode
                        savedPost.productType = getProductType(productType)
                        // 102 for carousels, 100 for images, 101 for videos
                        savedPost.mediaType = if (productType == "carousel_container")
                            // A non-carousel item is a video exactly when video_versions is
                            // present.
                            102 else if (mediaObject.optJSONArray("video_versions") == null)
                            100 else 101

                        // The thumbnail is the first image candidate; an item without
                        // image_versions2 throws and aborts the whole list.
                        val imageVersionObject = mediaObject.getJSONObject("image_versions2")
                        val candidatesArray = imageVersionObject.getJSONArray("candidates")
                        savedPost.thumbnailUrl = candidatesArray.getJSONObject(0).getString("url")

                        val userObject = mediaObject.getJSONObject("user")
                        savedPost.ownerUsername = userObject.getString("username")
                        savedPost.ownerProfilePicUrl = userObject.getString("profile_pic_url")
                        // Runs after shortcode and productType are set, since the URL is built
                        // from both.
                        savedPost.postUrl = getPostUrl(savedPost.shortcode, savedPost.productType)

                        saved.add(savedPost)
                    }

                    // Called once with every item, only after the loop has finished without error.
                    onSuccess(saved)

                } catch (e: Exception) {
                    onFailure(e.message ?: "Unknown error")
                }
            }
        }
    }
}
