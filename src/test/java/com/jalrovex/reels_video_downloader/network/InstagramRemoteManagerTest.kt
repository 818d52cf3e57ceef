/*
 * Tests InstagramRemoteManager's post parsing and failure reports against a local server that the
 * app's requests are redirected to. Each test registers users and media, calls redirectHere, and
 * then fetches through get, which runs Search.get blocking and returns the parsed post or the
 * failure message. The cookie manager built on the test application supplies the session cookies
 * for the requests. The server is stopped and Koin cleared after each test.
 */
package com.jalrovex.reels_video_downloader.network

import com.instagram.standin.InstagramServer
import com.instagram.standin.InstagramServer.Media
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The post parsing rules the Search tab rests on, against the Instagram stand-in. */
@RunWith(RobolectricTestRunner::class)
class InstagramRemoteManagerTest {

    private val server = InstagramServer().start()
    private val cookies = InstagramCookieManager(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun graphqlAndItemsFormsGiveTheSameCarouselVideoAndImage() {
        val alice = server.addUser("1", "alice", "Alice")
        server.addPost("CAR", alice, Media.image("a.jpg", 640, 640), Media.video("b.mp4", "b.jpg", 640, 640)).caption = "two"
        server.addPost("VID", alice, Media.video("v.mp4", "v.jpg", 720, 1280))
        server.addPost("IMG", alice, Media.image("i.jpg", 640, 640))
        server.redirectHere()

        // Each post is fetched once in each response form, and both forms must give the same media
        // list, owner fields and caption.
        for (graphql in listOf(false, true)) {
            server.graphql = graphql
            // The carousel's media keep their order, and only the mp4 item is flagged as a video.
            val carousel = get("https://www.instagram.com/p/CAR/").first!!
            assertEquals(
                listOf(server.mediaUrl("a.jpg") to false, server.mediaUrl("b.mp4") to true),
                carousel.media.map { it.url to it.isVideo }
            )
            assertEquals(listOf("CAR", "alice", "1", "two"), listOf(carousel.shortcode, carousel.ownerUsername, carousel.ownerId, carousel.caption))

            val video = get("https://www.instagram.com/reel/VID/").first!!
            assertEquals(listOf(server.mediaUrl("v.mp4") to true), video.media.map { it.url to it.isVideo })
            // A single-video post also sets isVideo and videoUrl at the post level; an image post
            // sets isVideo to false and leaves videoUrl null.
            assertEquals(true to server.mediaUrl("v.mp4"), video.isVideo to video.videoUrl)

            val image = get("https://www.instagram.com/p/IMG/").first!!
            assertEquals(listOf(server.mediaUrl("i.jpg") to false), image.media.map { it.url to it.isVideo })
            assertEquals(false to null, image.isVideo to image.videoUrl)
        }
    }

    @Test
    fun loginWallAsksForLoginUntilTheSessionCookieIsSent() {
        server.addPost("ABC", server.addUser("1", "alice", "Alice"), Media.image("a.jpg", 640, 640))
        server.postsNeedLogin = true
        server.redirectHere()

        val (post, failure) = get("https://www.instagram.com/p/ABC/")
        assertNull(post)
        // Without cookies, the manager reports this message and delivers no post.
        assertEquals("Login is required!", failure)

        // Saving a session cookie string is enough for the same request to succeed.
        cookies.saveCookies("ds_user_id=9; sessionid=s1; csrftoken=c1")
        assertEquals("ABC", get("https://www.instagram.com/p/ABC/").first!!.shortcode)
    }

    @Test
    fun aFailedStatusIsReportedOnceAndNotParsed() {
        server.addStory(server.addUser("2", "bob", "Bob"), Media.image("s1.jpg", 720, 1280))
        server.redirectHere()

        // Logged out, the story, tray and user requests answer 401.
        val failures = ArrayList<String>()
        runBlocking {
            InstagramRemoteManager.Stories.get("https://www.instagram.com/stories/bob/1/", "2", cookies, { failures += it })
            InstagramRemoteManager.Stories.getStories(cookies, { failures += it }) {}
            InstagramRemoteManager.User.get("2", cookies, { failures += it }) {}
        }
        // Three identical messages for three calls mean each call reports its failed status
        // exactly once, with the code in the text.
        assertEquals(List(3) { "Unexpected code 401" }, failures)
    }

    /**
     * Returns the post with a null failure when the post callback fires, or a null post with the
     * message when the failure callback fires. Both stay null if neither callback runs.
     */
    private fun get(url: String): Pair<InsPost?, String?> = runBlocking {
        var post: InsPost? = null
        var failure: String? = null
        InstagramRemoteManager.Search.get(url, cookies, { failure = it }) { post = it }
        post to failure
    }
}
