// Stand-in for the Kuaishou ad SDK, which no registry here serves: only what this library calls.
package com.kwad.sdk.api.tube

/** The settings of a tube page; each setter keeps its value and returns this. */
class KSTubeParam private constructor() {
    var freeEpisodeCount: Int = 0
        private set
    var unlockEpisodeCount: Int = 0
        private set
    var showTitleBar: Boolean = true
        private set
    var userId: String = ""
        private set
    var userName: String = ""
        private set
    var disableUnLockTipDialog: Boolean = false
        private set
    var unLockTipDialogCloseNextStep: Int = 0
        private set
    var disableAutoOpenPlayPage: Boolean = false
        private set
    var disableShowTubePanelEntry: Boolean = false
        private set
    var detailPageMode: Int = 0
        private set
    var hideDetailTitleBar: Boolean = false
        private set
    var hideDetailBottomTitle: Boolean = false
        private set
    var hideDetailBottomDesc: Boolean = false
        private set
    var hideDetailPlaySeekbar: Boolean = false
        private set

    fun setFreeEpisodeCount(freeEpisodeCount: Int) = apply { this.freeEpisodeCount = freeEpisodeCount }

    fun setUnlockEpisodeCount(unlockEpisodeCount: Int) = apply { this.unlockEpisodeCount = unlockEpisodeCount }

    fun setShowTitleBar(showTitleBar: Boolean) = apply { this.showTitleBar = showTitleBar }

    fun setUserId(userId: String) = apply { this.userId = userId }

    fun setUserName(userName: String) = apply { this.userName = userName }

    fun setDisableUnLockTipDialog(disableUnLockTipDialog: Boolean) = apply { this.disableUnLockTipDialog = disableUnLockTipDialog }

    fun setUnLockTipDialogCloseNextStep(unLockTipDialogCloseNextStep: Int) = apply { this.unLockTipDialogCloseNextStep = unLockTipDialogCloseNextStep }

    fun setDisableAutoOpenPlayPage(disableAutoOpenPlayPage: Boolean) = apply { this.disableAutoOpenPlayPage = disableAutoOpenPlayPage }

    fun setDisableShowTubePanelEntry(disableShowTubePanelEntry: Boolean) = apply { this.disableShowTubePanelEntry = disableShowTubePanelEntry }

    fun setDetailPageMode(detailPageMode: Int) = apply { this.detailPageMode = detailPageMode }

    fun setHideDetailTitleBar(hideDetailTitleBar: Boolean) = apply { this.hideDetailTitleBar = hideDetailTitleBar }

    fun setHideDetailBottomTitle(hideDetailBottomTitle: Boolean) = apply { this.hideDetailBottomTitle = hideDetailBottomTitle }

    fun setHideDetailBottomDesc(hideDetailBottomDesc: Boolean) = apply { this.hideDetailBottomDesc = hideDetailBottomDesc }

    fun setHideDetailPlaySeekbar(hideDetailPlaySeekbar: Boolean) = apply { this.hideDetailPlaySeekbar = hideDetailPlaySeekbar }

    companion object {
        @JvmStatic
        fun obtain() = KSTubeParam()
    }
}
