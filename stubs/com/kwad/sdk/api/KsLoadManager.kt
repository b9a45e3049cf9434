// Stand-in for the Kuaishou ad SDK, which no registry here serves: only what this library calls.
// Each load gives a new page, or none while the SDK has no app id; the last page of each kind
// stays reachable, so that its listeners can be driven as the SDK would drive them.
package com.kwad.sdk.api

import com.kwad.sdk.api.tube.KSTubeParam

class KsLoadManager internal constructor() {
    var lastContentPage: KsContentPage? = null
        private set
    var lastTubePage: KsTubePage? = null
        private set

    fun loadContentPage(scene: KsScene): KsContentPage? {
        if (KsAdSDK.appId.isEmpty()) return null
        return KsContentPage(scene).also { lastContentPage = it }
    }

    fun loadTubePage(scene: KsScene, param: KSTubeParam): KsTubePage? {
        if (KsAdSDK.appId.isEmpty()) return null
        return KsTubePage(scene, param).also { lastTubePage = it }
    }
}
