package unnamed

import com.apple.vienna.v4.application.general.ViennaApp

/**
 * R8 merged callbacks on the app; kind 7 gets each preference key PreferenceWatcher sees change:
 * once the app update's download state turns DOWNLOADED, the app offers the update.
 */
class AppBinding(private val kind: Int) : (String?) -> Unit {
    lateinit var owner: ViennaApp

    override fun invoke(key: String?) {
        when (kind) {
            7 -> {
                if (key == "key_download_state" &&
                    AppContainer.getInstance(owner.applicationContext).getDownloadState() == DownloadState.DOWNLOADED
                ) {
                    owner.pendingUpdate?.process()
                }
            }
        }
    }
}
