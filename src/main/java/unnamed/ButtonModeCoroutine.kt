/*
 * Sends the requested left, right, cached and rotation modes to the owner's manager and suspends
 * until the callback reports a Boolean. It then publishes a ButtonMode to buttonModeState: the
 * requested enabled flag and config on success, or, on failure, the enabled flag already published
 * together with a config read back from the manager.
 */
package unnamed

import com.apple.vienna.v4.application.managers.ButtonSettingsManager
import kotlin.coroutines.suspendCoroutine

/** Применяет режим кнопок и публикует итоговое состояние. */
class ButtonModeCoroutine(
    private val owner: ButtonModeUtils,
    private val enabled: Boolean,
    private val config: ButtonModeState,
    private val leftMode: Int,
    private val rightMode: Int,
    private val cachedMode: Int,
    private val listeningModeRotation: Int,
) {
    suspend operator fun invoke() {
        // Resumes only when ButtonModeCallback resumes this continuation; if it never does, invoke
        // stays suspended.
        val ok: Boolean =
            suspendCoroutine { continuation ->
                owner.manager.setButtonMode(
                    leftMode,
                    rightMode,
                    cachedMode,
                    listeningModeRotation,
                    ButtonModeCallback(0, continuation),
                )
            }
        if (ok) {
            owner.buttonModeState.update(ButtonMode(enabled, config))
        } else {
            // With nothing published yet this falls back to false, so a failed first call is
            // published as disabled.
            val cached = owner.buttonModeState.current() as ButtonMode?
            val cachedEnabled = cached?.enabled ?: false
            val manager: ButtonSettingsManager = owner.manager
            // The manager's current getters replace the rejected request, so the published config
            // shows the manager's values rather than the ones that failed.
            val actualConfig = ButtonModeState(
                ButtonModeUtils.toButtonMode(manager.getButtonModeLeft()),
                ButtonModeUtils.toButtonMode(manager.getButtonModeRight()),
                ButtonModeUtils.toButtonMode(manager.getCachedButtonModeLeft()),
                ButtonModeUtils.toButtonMode(manager.getCachedButtonModeRight()),
                ButtonModeUtils.toRotation(manager.getListeningModeRotation()),
            )
            owner.buttonModeState.update(ButtonMode(cachedEnabled, actualConfig))
        }
    }
}
