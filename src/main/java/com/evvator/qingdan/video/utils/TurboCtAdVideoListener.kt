package com.evvator.qingdan.video.utils

import com.kwad.sdk.api.KsContentPage

/**
 * The caller's listener for the video events of a page that TurboCtAd loaded: the SDK's five.
 */
interface TurboCtAdVideoListener : KsContentPage.VideoListener
