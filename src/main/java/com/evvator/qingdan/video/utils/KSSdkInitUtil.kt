/*
 * Thin static entry points to the ad SDK: initialisation from an app id, a scene builder for an ad
 * position id, and the SDK's shared load manager.
 */
package com.evvator.qingdan.video.utils

import android.app.Application
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.SdkConfig

/**
 * The library's only way into the SDK: initialisation, scenes and the load manager.
 */
object KSSdkInitUtil {

    @JvmStatic
    fun initSDK(context: Application, appId: String) {
        KsAdSDK.init(context, SdkConfig.Builder().appId(appId).build())
    }

    @JvmStatic
    fun createKSSceneBuilder(posId: Long): KsScene.Builder {
        // The builder is returned unbuilt, and the caller finishes it with build().
        return KsScene.Builder(posId)
    }

    @JvmStatic
    fun getLoadManager(): KsLoadManager {
        return KsAdSDK.getLoadManager()
    }
}
