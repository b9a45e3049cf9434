// Stand-in for the Kuaishou ad SDK, which no registry here serves: only what this library calls.
package com.kwad.sdk.api

import android.content.Context

object KsAdSDK {
    internal var appId = ""
        private set
    private val loadManager = KsLoadManager()

    @JvmStatic
    fun init(context: Context, config: SdkConfig) {
        appId = config.appId
    }

    @JvmStatic
    fun getLoadManager(): KsLoadManager = loadManager
}
