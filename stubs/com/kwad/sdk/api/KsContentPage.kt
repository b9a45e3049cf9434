// Stand-in for the Kuaishou ad SDK, which no registry here serves: only what this library calls.
package com.kwad.sdk.api

import androidx.fragment.app.Fragment

class KsContentPage internal constructor(val scene: KsScene) {
    /**
     * The fragment here is empty and shows nothing, unlike the SDK's, which hosts the content
     * feed.
     */
    val fragment = Fragment()
    var pageListener: PageListener? = null
        private set
    var videoListener: VideoListener? = null
        private set

    fun setPageListener(listener: PageListener?) {
        pageListener = listener
    }

    fun setVideoListener(listener: VideoListener?) {
        videoListener = listener
    }

    class ContentItem {
        @JvmField
        var tubeData = TubeData()
    }

    class TubeData {
        @JvmField
        var unlockEpisodeCount = 0
    }

    interface PageListener {
        fun onPageEnter(contentItem: ContentItem)

        fun onPageResume(contentItem: ContentItem)

        fun onPagePause(contentItem: ContentItem)

        fun onPageLeave(contentItem: ContentItem)
    }

    interface VideoListener {
        fun onVideoPlayStart(contentItem: ContentItem)

        fun onVideoPlayPaused(contentItem: ContentItem)

        fun onVideoPlayResume(contentItem: ContentItem)

        fun onVideoPlayCompleted(contentItem: ContentItem)

        fun onVideoPlayError(contentItem: ContentItem, what: Int, extra: Int)
    }
}
