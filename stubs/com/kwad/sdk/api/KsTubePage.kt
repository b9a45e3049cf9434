// Stand-in for the Kuaishou ad SDK, which no registry here serves: only what this library calls.
package com.kwad.sdk.api

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam

class KsTubePage internal constructor(val scene: KsScene, val param: KSTubeParam) {
    /**
     * This fragment is also empty, unlike the SDK's, which hosts the drama pages.
     */
    val fragment = Fragment()
    var pageListener: KsContentPage.PageListener? = null
        private set
    var videoListener: KsContentPage.VideoListener? = null
        private set
    var interactListener: InteractListener? = null
        private set
    var isDestroyed = false
        private set

    fun setPageListener(listener: KsContentPage.PageListener?) {
        pageListener = listener
    }

    fun setVideoListener(listener: KsContentPage.VideoListener?) {
        videoListener = listener
    }

    fun setPageInteractListener(listener: InteractListener?) {
        interactListener = listener
    }

    /**
     * Here this only sets the flag and frees nothing, unlike the SDK's destroy.
     */
    fun destroy() {
        isDestroyed = true
    }

    interface InteractListener {
        fun onTubeChannelClick(tubeChannelData: KSTubeChannelData?)

        fun isNeedBlock(item: KsContentPage.ContentItem?): Boolean

        fun showAdIfNeeded(
            activity: Activity?,
            item: KsContentPage.ContentItem,
            rewardCallback: RewardCallback
        )
    }

    interface RewardCallback {
        fun onRewardArrived()

        fun onRewardFail(errorCode: Int)
    }
}
