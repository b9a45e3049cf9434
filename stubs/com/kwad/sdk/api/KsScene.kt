// Stand-in for the Kuaishou ad SDK, which no registry here serves: only what this library calls.
package com.kwad.sdk.api

class KsScene private constructor(val posId: Long) {

    class Builder(private val posId: Long) {
        fun build() = KsScene(posId)
    }
}
