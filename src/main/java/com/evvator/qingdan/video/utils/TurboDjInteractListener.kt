package com.evvator.qingdan.video.utils

import com.kwad.sdk.api.KsTubePage

/**
 * The caller's listener for the interactions of a short-drama page that TurboCtAd loaded:
 * channel clicks, whether an episode is blocked, and the ad-and-reward request.
 */
interface TurboDjInteractListener : KsTubePage.InteractListener
