/*
 * Robolectric tests of TurboCtAd run against SDK classes whose load manager keeps the last content
 * page and tube page it loaded, so each test can reach the listeners TurboCtAd attached and fire
 * them by hand. The tests check which fragments reach the load callback and how the shared isPause
 * flag follows video and page events. They also check that caller listeners receive every event,
 * and that reloading or destroy detaches listeners from the previous page or destroys it. The SDK
 * object, its load manager and TurboCtAd's state outlive a single test instance, so setUp
 * re-initialises and clears them before each test.
 */
package com.evvator.qingdan.video

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evvator.qingdan.video.utils.KSSdkInitUtil
import com.evvator.qingdan.video.utils.TurboCtAdPageListener
import com.evvator.qingdan.video.utils.TurboCtAdVideoListener
import com.evvator.qingdan.video.utils.TurboDjInteractListener
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TurboCtAdTest {
    /**
     * This is the same instance the library loads through, because the SDK object holds a single
     * load manager; its lastContentPage and lastTubePage give each test the page made by the
     * latest load.
     */
    private val loadManager = KSSdkInitUtil.getLoadManager()
    private val item = KsContentPage.ContentItem()
    /**
     * Every fragment handed to loadSuccess is added in order, so the size of this list counts the
     * loads that reached the callback.
     */
    private val fragments = mutableListOf<Fragment>()
    private val callback = object : TurboCtAd.Callback {
        override fun loadSuccess(fragment: Fragment) {
            fragments += fragment
        }
    }

    /** The caller's listeners: each event is noted with the isPause it saw. */
    private class Recorder : TurboCtAdVideoListener, TurboCtAdPageListener, TurboDjInteractListener {
        val events = mutableListOf<String>()
        var channel: KSTubeChannelData? = null
        var reward: KsTubePage.RewardCallback? = null

        private fun note(event: String) {
            // isPause is read at the moment the relayed call arrives, so an entry such as
            // paused:true shows the flag was updated before the event was passed on.
            events += "$event:${TurboCtAd.isPause}"
        }

        override fun onVideoPlayStart(contentItem: KsContentPage.ContentItem) = note("start")
        override fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem) = note("paused")
        override fun onVideoPlayResume(contentItem: KsContentPage.ContentItem) = note("resume")
        override fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem) = note("completed")
        override fun onVideoPlayError(contentItem: KsContentPage.ContentItem, what: Int, extra: Int) =
            note("error $what $extra")

        override fun onPageEnter(contentItem: KsContentPage.ContentItem) = note("enter")
        override fun onPageResume(contentItem: KsContentPage.ContentItem) = note("pageResume")
        override fun onPagePause(contentItem: KsContentPage.ContentItem) = note("pagePause")
        override fun onPageLeave(contentItem: KsContentPage.ContentItem) = note("leave")

        override fun onTubeChannelClick(tubeChannelData: KSTubeChannelData?) {
            channel = tubeChannelData
        }

        /**
         * Answers true so that a test can tell the caller's answer from the false answer a tube
         * page gives when no caller listener is passed.
         */
        override fun isNeedBlock(item: KsContentPage.ContentItem?) = true

        override fun showAdIfNeeded(
            activity: Activity?,
            item: KsContentPage.ContentItem,
            rewardCallback: KsTubePage.RewardCallback
        ) {
            // The callback is kept and never invoked, so the test can check that the same object
            // came through.
            reward = rewardCallback
        }
    }

    /** Drives every video and page event in turn, as the SDK would. */
    private fun driveAll(video: KsContentPage.VideoListener?, page: KsContentPage.PageListener?) {
        // The !! make a page with no listener attached fail with a NullPointerException. Page
        // pause runs before page resume, so a resume that leaves isPause alone still sees true.
        video!!.onVideoPlayStart(item)
        video.onVideoPlayPaused(item)
        video.onVideoPlayResume(item)
        video.onVideoPlayCompleted(item)
        video.onVideoPlayError(item, 1, 2)
        page!!.onPageEnter(item)
        page.onPagePause(item)
        page.onPageResume(item)
        page.onPageLeave(item)
    }

    @Before
    fun setUp() {
        // Every load needs an app id, because with an empty one the load manager gives no page;
        // one test sets it empty, so it is set again here before each test.
        TurboCtAd.init(RuntimeEnvironment.getApplication(), "test-app")
        // Detaches the listeners from pages that an earlier test loaded.
        TurboCtAd.destroy()
        // The tests read isPause directly, so each one starts from false.
        TurboCtAd.isPause = false
    }

    @Test
    fun loadVideoHandsOverThePageFragmentOnlyAfterInit() {
        TurboCtAd.loadVideo(1, callback)
        assertEquals(listOf(loadManager.lastContentPage!!.fragment), fragments)
        assertEquals(1L, loadManager.lastContentPage!!.scene.posId)

        // With an empty app id neither load gets a page, so loadSuccess is not called again and
        // the count stays at 1.
        TurboCtAd.init(RuntimeEnvironment.getApplication(), "")
        TurboCtAd.loadVideo(2, callback)
        TurboCtAd.loadDj(3, callback)
        assertEquals(1, fragments.size)
    }

    @Test
    fun loadVideoKeepsIsPauseInStepWithThePage() {
        TurboCtAd.loadVideo(1, callback)
        val page = loadManager.lastContentPage!!
        val video = page.videoListener!!
        val seen = mutableListOf<Boolean>()
        video.onVideoPlayPaused(item); seen += TurboCtAd.isPause
        video.onVideoPlayCompleted(item); seen += TurboCtAd.isPause
        video.onVideoPlayError(item, 1, 2); seen += TurboCtAd.isPause
        video.onVideoPlayResume(item); seen += TurboCtAd.isPause
        video.onVideoPlayCompleted(item); seen += TurboCtAd.isPause
        page.pageListener!!.onPagePause(item); seen += TurboCtAd.isPause
        page.pageListener!!.onPageResume(item); seen += TurboCtAd.isPause
        video.onVideoPlayStart(item); seen += TurboCtAd.isPause
        // Pause sets the flag to true. Completed and error keep it, true before the resume and
        // false after it. Page pause sets it to true, page resume leaves it true, and only video
        // start clears it.
        assertEquals(listOf(true, true, true, false, false, true, true, false), seen)
    }

    @Test
    fun loadVideoWithListenersRelaysEventsAndDetachesThemOnReload() {
        val first = Recorder()
        TurboCtAd.loadVideo(1, callback, first, first)
        val page = loadManager.lastContentPage!!
        assertEquals(listOf(page.fragment), fragments)
        driveAll(page.videoListener, page.pageListener)
        assertEquals(
            listOf(
                "start:false", "paused:true", "resume:false", "completed:false", "error 1 2:false",
                "enter:false", "pagePause:true", "pageResume:true", "leave:true"
            ),
            first.events
        )

        // Loads a tube page with the same recorder, to show that reloading video leaves the other
        // page's listeners attached.
        TurboCtAd.loadDj(3, callback, first, first, first)
        val dj = loadManager.lastTubePage!!
        TurboCtAd.loadVideo(2, callback, Recorder(), Recorder())
        assertNull(page.videoListener)
        assertNull(page.pageListener)
        assertTrue(listOf(dj.videoListener, dj.pageListener, dj.interactListener).none { it == null })
        // The three fragments come from video 1, tube 3 and video 2.
        assertEquals(3, fragments.size)
    }

    @Test
    fun loadDjHandsOverTheFragmentBlocksNoEpisodeAndDestroysThePreviousPage() {
        TurboCtAd.loadDj(1, callback)
        val first = loadManager.lastTubePage!!
        assertEquals(listOf(first.fragment), fragments)
        // Even without a caller listener, an interact listener is attached, and it blocks no
        // episode.
        assertFalse(first.interactListener!!.isNeedBlock(item))
        // The test expects the tube page to be loaded with a free episode count of 1000, an unlock
        // episode count of 1 and the title bar hidden.
        assertEquals(1000, first.param.freeEpisodeCount)
        assertEquals(1, first.param.unlockEpisodeCount)
        assertFalse(first.param.showTitleBar)

        TurboCtAd.loadDj(2, callback)
        assertTrue(first.isDestroyed)
        assertFalse(loadManager.lastTubePage!!.isDestroyed)
        assertEquals(2, fragments.size)
    }

    @Test
    fun loadDjWithListenersRelaysEveryEventAndLeavesIsPause() {
        val recorder = Recorder()
        TurboCtAd.loadDj(1, callback, recorder, recorder, recorder)
        val page = loadManager.lastTubePage!!
        assertEquals(listOf(page.fragment), fragments)
        val interact = page.interactListener!!
        val channel = KSTubeChannelData()
        interact.onTubeChannelClick(channel)
        assertSame(channel, recorder.channel)
        assertTrue(interact.isNeedBlock(item))
        val reward = object : KsTubePage.RewardCallback {
            override fun onRewardArrived() {}
            override fun onRewardFail(errorCode: Int) {}
        }
        interact.showAdIfNeeded(null, item, reward)
        assertSame(reward, recorder.reward)

        // isPause is set by hand because tube page events never change it, so each note records
        // whatever value was last set here.
        TurboCtAd.isPause = true
        page.videoListener!!.onVideoPlayStart(item)
        TurboCtAd.isPause = false
        driveAll(page.videoListener, page.pageListener)
        assertEquals(
            listOf(
                "start:true", "start:false", "paused:false", "resume:false", "completed:false",
                "error 1 2:false", "enter:false", "pagePause:false", "pageResume:false", "leave:false"
            ),
            recorder.events
        )

        TurboCtAd.loadVideo(3, callback, recorder, recorder)
        val video = loadManager.lastContentPage!!
        TurboCtAd.loadDj(2, callback, recorder, recorder, recorder)
        // Reloading the tube page destroys the old one and detaches its interact listener, while
        // the content page loaded in between keeps its listeners.
        assertTrue(page.isDestroyed)
        assertNull(page.interactListener)
        assertTrue(listOf(video.videoListener, video.pageListener).none { it == null })
    }

    @Test
    fun destroyDetachesEveryListenerFromBothPages() {
        val recorder = Recorder()
        TurboCtAd.loadVideo(1, callback, recorder, recorder)
        TurboCtAd.loadDj(2, callback, recorder, recorder, recorder)
        // destroy is called after both loads, so both pages carry listeners for it to detach.
        TurboCtAd.destroy()
        val video = loadManager.lastContentPage!!
        val dj = loadManager.lastTubePage!!
        assertEquals(
            listOf(null, null, null, null, null),
            listOf(video.videoListener, video.pageListener, dj.videoListener, dj.pageListener, dj.interactListener)
        )
    }
}
