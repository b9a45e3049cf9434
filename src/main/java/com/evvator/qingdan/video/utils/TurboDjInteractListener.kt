package com.evvator.qingdan.video.utils

import android.app.Activity
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData

/**
 * The caller's listener for the interactions of a short-drama page that TurboCtAd loaded.
 */
interface TurboDjInteractListener {
    fun onTubeChannelClick(tubeChannelData: KSTubeChannelData?)

    fun isNeedBlock(item: KsContentPage.ContentItem?): Boolean

    fun showAdIfNeeded(
        activity: Activity?,
        item: KsContentPage.ContentItem,
        rewardCallback: KsTubePage.RewardCallback
    )
}
