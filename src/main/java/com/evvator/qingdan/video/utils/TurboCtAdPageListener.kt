package com.evvator.qingdan.video.utils

import com.kwad.sdk.api.KsContentPage

/**
 * The caller's listener for the page events of a page that TurboCtAd loaded.
 */
interface TurboCtAdPageListener {
    fun onPageEnter(contentItem: KsContentPage.ContentItem)

    fun onPageResume(contentItem: KsContentPage.ContentItem)

    fun onPagePause(contentItem: KsContentPage.ContentItem)

    fun onPageLeave(contentItem: KsContentPage.ContentItem)
}
