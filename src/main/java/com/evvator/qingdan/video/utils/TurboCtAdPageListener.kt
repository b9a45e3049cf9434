package com.evvator.qingdan.video.utils

import com.kwad.sdk.api.KsContentPage

/**
 * The caller's listener for the page events of a page that TurboCtAd loaded: the SDK's four.
 */
interface TurboCtAdPageListener : KsContentPage.PageListener
