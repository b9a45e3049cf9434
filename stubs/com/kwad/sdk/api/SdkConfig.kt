// Stand-in for the Kuaishou ad SDK, which no registry here serves: only what this library calls.
package com.kwad.sdk.api

class SdkConfig private constructor(val appId: String) {

    class Builder {
        private var appId = ""

        fun appId(appId: String) = apply { this.appId = appId }

        fun build() = SdkConfig(appId)
    }
}
