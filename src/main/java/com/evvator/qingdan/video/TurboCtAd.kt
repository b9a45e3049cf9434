/*
 * Wraps two page types from the kwad SDK, a content feed page and a tube (series) page, behind one
 * global object. Each load builds a scene from a position id, asks KSSdkInitUtil's load manager
 * for the page, hands the page's Fragment to the caller's Callback and then attaches listeners.
 * The plain overloads attach only internal listeners, while the fuller overloads forward every SDK
 * event to the caller's listeners. At most one page of each kind is held, and each load replaces
 * the previous page of that kind. destroy detaches the listeners and drops both pages, and isPause
 * is shared state written from the feed page's callbacks.
 */
package com.evvator.qingdan.video

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.evvator.qingdan.video.utils.KSSdkInitUtil
import com.evvator.qingdan.video.utils.TurboCtAdPageListener
import com.evvator.qingdan.video.utils.TurboCtAdVideoListener
import com.evvator.qingdan.video.utils.TurboDjInteractListener

/**
 * Kotlin object, so both page fields and isPause are process-wide and shared by every caller; a
 * second loadVideo or loadDj replaces what the first one stored.
 */
object TurboCtAd {
    /**
     * Current feed page, or null before the first loadVideo, after destroy, or when the load
     * manager returned null.
     */
    private var ksVideoPage: KsContentPage? = null
    /**
     * Current tube page, replaced on each loadDj and the only page that destroy calls destroy()
     * on.
     */
    private var ksDjPage: KsTubePage? = null
    /**
     * Set true by video pause and page pause, and set false only by video start and resume, so a
     * page resume alone leaves it true. Only the feed page's listeners write it; the tube page's
     * forwarders never touch it.
     */
    var isPause = false


    @JvmStatic
    fun init(context: Application, appId: String) {
        KSSdkInitUtil.initSDK(context, appId)
    }

    /**
     * 加载视频
     * @param posId Long
     * @param callback Callback
     */
    @JvmStatic
    fun loadVideo(posId: Long, callback: Callback) {
        // Uses the overload that installs only the internal isPause tracking; no caller listener
        // receives events.
        initVideoContentPage(posId, callback)
    }

    /**
     * 清除listener
     */
    private fun clearListener() {
        // Passing null detaches the wrappers, so events from a page being dropped no longer reach
        // this object or the caller's listeners.
        ksVideoPage?.apply {
            setPageListener(null)
            setVideoListener(null)
        }
        // The tube page carries a third, interact listener, which is cleared as well.
        ksDjPage?.apply {
            setPageListener(null)
            setVideoListener(null)
            setPageInteractListener(null)
        }
    }

    /**
     * 视频广告参数
     * @param videoListener TurboCtAdVideoListener
     * @param pageListener TurboCtAdPageListener
     */
    @JvmStatic
    fun loadVideo(
        posId: Long, callback: Callback,
        videoListener: TurboCtAdVideoListener,
        pageListener: TurboCtAdPageListener
    ) {
        // Uses the forwarding overload: the caller's listeners get every video and page event
        // after isPause is updated.
        initVideoContentPage(posId, callback, videoListener, pageListener)
    }

    private fun initVideoContentPage(posId: Long, callback: Callback) {
        // Only forgets the previous feed page; its listeners are not set to null here, unlike in
        // the forwarding overload.
        ksVideoPage?.apply {
            ksVideoPage = null
        }
        val mKsScene: KsScene = KSSdkInitUtil.createKSSceneBuilder(posId).build()
        // The result may be null; everything below runs inside ?.apply, so a null page means no
        // callback and no listeners.
        ksVideoPage =
            KSSdkInitUtil.getLoadManager().loadContentPage(mKsScene) // 返回视频流页面
        ksVideoPage?.apply {
            // loadSuccess fires at most once, synchronously, before any listener is attached, and
            // only when the page has a fragment. With a null fragment the caller hears nothing,
            // yet the listeners are still installed.
            val fragment: Fragment? = ksVideoPage?.fragment
            if (fragment != null) {
                callback.loadSuccess(fragment)
            }
            // Completion and error leave isPause unchanged; for example, a pause followed by
            // completion keeps it true until the next start or resume.
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayStart(contentItem: KsContentPage.ContentItem) {
                    isPause = false
                }

                override fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem) {
                    isPause = true
                }

                override fun onVideoPlayResume(contentItem: KsContentPage.ContentItem) {
                    isPause = false
                }

                override fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem) {
                }

                override fun onVideoPlayError(
                    contentItem: KsContentPage.ContentItem,
                    what: Int,
                    extra: Int
                ) {
                }
            })
            // Page pause also sets isPause, but onPageResume does not clear it; the flag returns
            // to false only through a video start or resume event.
            setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(contentItem: KsContentPage.ContentItem) {
                }

                override fun onPageResume(contentItem: KsContentPage.ContentItem) {
                }

                override fun onPagePause(contentItem: KsContentPage.ContentItem) {
                    isPause = true
                }

                override fun onPageLeave(contentItem: KsContentPage.ContentItem) {
                }
            })
        }
    }

    private fun initVideoContentPage(
        posId: Long,
        callback: Callback,
        videoListener: TurboCtAdVideoListener,
        pageListener: TurboCtAdPageListener
    ) {
        // Detaches both listeners before forgetting the old page, so its late events cannot reach
        // the previous caller's listeners.
        ksVideoPage?.apply {
            setPageListener(null)
            setVideoListener(null)
            ksVideoPage = null
        }
        val mKsScene: KsScene = KSSdkInitUtil.createKSSceneBuilder(posId).build()
        ksVideoPage =
            KSSdkInitUtil.getLoadManager().loadContentPage(mKsScene) // 返回视频流页面
        ksVideoPage?.apply {
            val fragment: Fragment? = ksVideoPage?.fragment
            if (fragment != null) {
                callback.loadSuccess(fragment)
            }
            // Each callback updates isPause before forwarding, so the caller's listener already
            // sees the new value when it is invoked.
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayStart(contentItem: KsContentPage.ContentItem) {
                    isPause = false
                    videoListener.onVideoPlayStart(contentItem)
                }

                override fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem) {
                    isPause = true
                    videoListener.onVideoPlayPaused(contentItem)
                }

                override fun onVideoPlayResume(contentItem: KsContentPage.ContentItem) {
                    isPause = false
                    videoListener.onVideoPlayResume(contentItem)
                }

                override fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem) {
                    videoListener.onVideoPlayCompleted(contentItem)
                }

                override fun onVideoPlayError(
                    contentItem: KsContentPage.ContentItem,
                    what: Int,
                    extra: Int
                ) {
                    videoListener.onVideoPlayError(contentItem, what, extra)
                }
            })

            // Enter, resume and leave are logged at error level with the item's toString before
            // forwarding; pause is not logged but sets isPause.
            setPageListener(
                object : KsContentPage.PageListener {
                    override fun onPageEnter(contentItem: KsContentPage.ContentItem) {
                        Log.e("快手 onPageEnter", contentItem.toString())
                        pageListener.onPageEnter(contentItem)
                    }

                    override fun onPageResume(contentItem: KsContentPage.ContentItem) {
                        Log.e("快手 onPageResume", contentItem.toString())
                        pageListener.onPageResume(contentItem)
                    }

                    override fun onPagePause(contentItem: KsContentPage.ContentItem) {
                        isPause = true
                        pageListener.onPagePause(contentItem)
                    }

                    override fun onPageLeave(contentItem: KsContentPage.ContentItem) {
                        Log.e("快手 onPageLeave", contentItem.toString())
                        pageListener.onPageLeave(contentItem)
                    }

                })
        }
    }

    @JvmStatic
    fun loadDj(posId: Long, callback: Callback) {
        // Installs an interact listener that blocks no item and shows no ad; no video or page
        // listener is set on this path.
        initDjContentPage(posId, callback)
    }

    /**
     * 视频页广告参数
     * @param djInteractListener TurboDjInteractListener
     * @param videoListener TurboCtAdVideoListener
     * @param pageListener TurboCtAdPageListener
     */
    @JvmStatic
    fun loadDj(
        posId: Long,
        callback: Callback,
        djInteractListener: TurboDjInteractListener,
        videoListener: TurboCtAdVideoListener,
        pageListener: TurboCtAdPageListener
    ) {
        // Uses the forwarding overload, where djInteractListener decides blocking and ad display
        // and receives every video and page event.
        initDjContentPage(posId, callback, djInteractListener, videoListener, pageListener)
    }

    private fun initDjContentPage(
        posId: Long,
        callback: Callback
    ) {
        // The previous tube page is destroyed before the new one is requested, so only one tube
        // page exists at a time.
        ksDjPage?.apply {
            destroy()
            ksDjPage = null
        }
        // Same scene building as the feed path; the tube page additionally takes the KSTubeParam
        // configured below.
        val mKsScene: KsScene = KSSdkInitUtil.createKSSceneBuilder(posId).build()
        val ksTubeParam = KSTubeParam.obtain()
            //免费集数，设置为大于剧集数即可全部免费
            .setFreeEpisodeCount(1000)
            //点击下一集按钮时，解锁单次看完下一集。传1，表示每看完一集，自动解锁下一集
            .setUnlockEpisodeCount(1)
            //设置不显示标题栏
            .setShowTitleBar(false)
            //设置userId 用于区分用户
            .setUserId("")
            //设置userName
            .setUserName("")
            //是否关闭短剧解锁弹窗
            .setDisableUnLockTipDialog(false)
            //短剧解锁触发的广告观看完成之后，是否自动跳转下一集(该功能仅对短剧集内页有效)
            .setUnLockTipDialogCloseNextStep(2)
            //是否关闭进入详情页之后自动播放视频
            .setDisableAutoOpenPlayPage(false)
            //是否关闭剧集弹窗icon
            .setDisableShowTubePanelEntry(false)
            //短剧详情页默认模式
            .setDetailPageMode(0)
            //是否关闭详情页标题栏
            .setHideDetailTitleBar(false)
            //是否关闭详情页进度条下方描述栏
            .setHideDetailBottomTitle(false)
            //是否关闭详情页进度条下方短描述栏
            .setHideDetailBottomDesc(false)
            //是否关闭详情页进度条
            .setHideDetailPlaySeekbar(false)

        // 返回视频流页面
        ksDjPage = KSSdkInitUtil.getLoadManager().loadTubePage(mKsScene, ksTubeParam)
        // As on the feed path, the fragment is delivered before the listener is attached, and only
        // when it is non-null.
        ksDjPage?.apply {
            val fragment = ksDjPage?.fragment
            if (fragment != null) {
                callback.loadSuccess(fragment)
            }
            setPageInteractListener(object : KsTubePage.InteractListener {
                override fun onTubeChannelClick(tubeChannelData: KSTubeChannelData?) {
                }

                // Returning false for every item, including null, means this path never asks the
                // SDK to block an episode.
                override fun isNeedBlock(item: KsContentPage.ContentItem?): Boolean {
                    return false
                }

                // Does nothing with rewardCallback, so on this path neither onRewardArrived nor
                // onRewardFail is ever called for the item.
                override fun showAdIfNeeded(
                    activity: Activity?,
                    item: KsContentPage.ContentItem,
                    rewardCallback: KsTubePage.RewardCallback
                ) {
                }
            })
        }
    }

    /**
     * 视频页广告参数
     * @param djInteractListener TurboDjInteractListener
     * @param videoListener TurboCtAdVideoListener
     * @param pageListener TurboCtAdPageListener
     */
    private fun initDjContentPage(
        posId: Long,
        callback: Callback,
        djInteractListener: TurboDjInteractListener,
        videoListener: TurboCtAdVideoListener,
        pageListener: TurboCtAdPageListener
    ) {
        // Detaches all three listeners first, then destroys the page, and only then drops the
        // reference, so no wrapper outlives the page.
        ksDjPage?.apply {
            setPageListener(null)
            setVideoListener(null)
            setPageInteractListener(null)
            destroy()
            ksDjPage = null
        }
        val mKsScene: KsScene = KSSdkInitUtil.createKSSceneBuilder(posId).build()
        // Identical configuration to the plain overload; a change made to one chain has to be
        // repeated here to keep both paths alike.
        val ksTubeParam = KSTubeParam.obtain()
            //免费集数，设置为大于剧集数即可全部免费
            .setFreeEpisodeCount(1000)
            //点击下一集按钮时，解锁单次看完下一集。传1，表示每看完一集，自动解锁下一集
            .setUnlockEpisodeCount(1)
            //设置不显示标题栏
            .setShowTitleBar(false)
            //设置userId 用于区分用户
            .setUserId("")
            //设置userName
            .setUserName("")
            //是否关闭短剧解锁弹窗
            .setDisableUnLockTipDialog(false)
            //短剧解锁触发的广告观看完成之后，是否自动跳转下一集(该功能仅对短剧集内页有效)
            .setUnLockTipDialogCloseNextStep(2)
            //是否关闭进入详情页之后自动播放视频
            .setDisableAutoOpenPlayPage(false)
            //是否关闭剧集弹窗icon
            .setDisableShowTubePanelEntry(false)
            //短剧详情页默认模式
            .setDetailPageMode(0)
            //是否关闭详情页标题栏
            .setHideDetailTitleBar(false)
            //是否关闭详情页进度条下方描述栏
            .setHideDetailBottomTitle(false)
            //是否关闭详情页进度条下方短描述栏
            .setHideDetailBottomDesc(false)
            //是否关闭详情页进度条
            .setHideDetailPlaySeekbar(false)

        // 返回视频流页面
        ksDjPage = KSSdkInitUtil.getLoadManager().loadTubePage(mKsScene, ksTubeParam)
        ksDjPage?.apply {
            val fragment = ksDjPage?.fragment
            if (fragment != null) {
                callback.loadSuccess(fragment)
            }
            // The calls pass straight through: the caller's isNeedBlock result is returned to the
            // SDK, and showAdIfNeeded hands over the SDK's rewardCallback, which
            // notifySDKRewardSuccess below accepts.
            setPageInteractListener(object : KsTubePage.InteractListener {
                override fun onTubeChannelClick(tubeChannelData: KSTubeChannelData?) {
                    djInteractListener.onTubeChannelClick(tubeChannelData)
                }

                override fun isNeedBlock(item: KsContentPage.ContentItem?): Boolean {
                    return djInteractListener.isNeedBlock(item)
                }

                override fun showAdIfNeeded(
                    activity: Activity?,
                    item: KsContentPage.ContentItem,
                    rewardCallback: KsTubePage.RewardCallback
                ) {
                    djInteractListener.showAdIfNeeded(activity, item, rewardCallback)
                }
            })


            // Unlike the feed page's forwarders, these leave isPause untouched, so tube playback
            // never changes the shared flag.
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayStart(contentItem: KsContentPage.ContentItem) {
                    videoListener.onVideoPlayStart(contentItem)
                }

                override fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem) {
                    videoListener.onVideoPlayPaused(contentItem)
                }

                override fun onVideoPlayResume(contentItem: KsContentPage.ContentItem) {
                    videoListener.onVideoPlayResume(contentItem)
                }

                override fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem) {
                    videoListener.onVideoPlayCompleted(contentItem)
                }

                override fun onVideoPlayError(
                    contentItem: KsContentPage.ContentItem,
                    what: Int,
                    extra: Int
                ) {
                    videoListener.onVideoPlayError(contentItem, what, extra)
                }
            })

            // Logging matches the feed path: enter, resume and leave are logged, while pause is
            // only forwarded.
            setPageListener(
                object : KsContentPage.PageListener {
                    override fun onPageEnter(contentItem: KsContentPage.ContentItem) {
                        Log.e("快手 onPageEnter", contentItem.toString())
                        pageListener.onPageEnter(contentItem)
                    }

                    override fun onPageResume(contentItem: KsContentPage.ContentItem) {
                        Log.e("快手 onPageResume", contentItem.toString())
                        pageListener.onPageResume(contentItem)
                    }

                    override fun onPagePause(contentItem: KsContentPage.ContentItem) {
                        pageListener.onPagePause(contentItem)
                    }

                    override fun onPageLeave(contentItem: KsContentPage.ContentItem) {
                        Log.e("快手 onPageLeave", contentItem.toString())
                        pageListener.onPageLeave(contentItem)
                    }

                })
        }
    }

    /**
     * Receives the SDK page's Fragment synchronously inside loadVideo or loadDj, at most once per
     * load, and only when the fragment is non-null; there is no failure callback.
     */
    interface Callback {
        fun loadSuccess(fragment: Fragment)
    }

    /**
     * Internal, so other code in the module can report a granted reward back to the SDK through
     * the rewardCallback given to showAdIfNeeded.
     */
    internal fun notifySDKRewardSuccess(
        item: KsContentPage.ContentItem,
        callback: KsTubePage.RewardCallback
    ) {
        // 发放奖励
        callback.onRewardArrived()
        item.tubeData.unlockEpisodeCount
    }

    /**
     * Reports failure through the same kind of callback by calling onRewardFail with a fixed code.
     */
    private fun notifySDKRewardError(
        callback: KsTubePage.RewardCallback
    ) {
        // 奖励解锁失败
        callback.onRewardFail(3)
    }

    /**
     * Clears the listeners on both pages, destroys only the tube page (the feed page is only
     * forgotten), then nulls both fields; isPause keeps its last value.
     */
    @JvmStatic
    fun destroy() {
        clearListener()
        ksDjPage?.destroy()
        ksVideoPage = null
        ksDjPage = null
    }
}
