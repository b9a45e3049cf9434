package com.evvator.qingdan.video.utils

import com.kwad.sdk.api.KsContentPage

/**
 * The caller's listener for the video events of a page that TurboCtAd loaded.
 */
interface TurboCtAdVideoListener {
    fun onVideoPlayStart(contentItem: KsContentPage.ContentItem)

    fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem)

    fun onVideoPlayResume(contentItem: KsContentPage.ContentItem)

    fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem)

    fun onVideoPlayError(contentItem: KsContentPage.ContentItem, what: Int, extra: Int)
}
