// Piece of unnamed/ServiceAdapter.kt (class ServiceAdapter; its OkHttp callback role, onResponse/onFailure for ContextualDelegate.requestStaticMap, moved back; as the seal setup's Completion and as the education cards' skip answer (ActionCallback, classId 7) it stands in ServiceAdapter.kt): its imports, the interfaces it implements (the original header, two lines), the density constructor and the members for those interfaces wait for their (mostly obfuscated) types: OnEventListener, ie5, OnApplyWindowInsetsListener, DeviceCallbacks, ScreenCallbacks, Resolver, ResponseCallback, PeerScanCallback, ActivityCallback, od, OptionalCapability, BluetoothDeviceHandler, j01, xl4, r81, iz2, nd, kk5, v04, ed, cv3, Toggleable, ViennaApp.remoteService.
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import android.media.MediaPlayer
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.profileinstaller.ProfileInstallReceiver
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import com.google.android.material.navigation.NavigationView
import java.io.IOException
class ServiceAdapter : OnEventListener, ie5, OnApplyWindowInsetsListener, DeviceCallbacks, ScreenCallbacks,
    Resolver, ResponseCallback, PeerScanCallback, ActivityCallback, od, OptionalCapability, BluetoothDeviceHandler {

    /**
     * Sets classId 9 and builds the deceleration target; classId only matters in release and
     * resumeScanning.
     */
    constructor(density: j01) {
        this.classId = 9
        val friction = xl4.a
        val decay = r81(0)
        decay.a = friction
        // Physical deceleration coefficient scaled by the screen density
        decay.b = density.a() * 386.0878f * 160.0f * 0.84f
        this.target = decay
    }

    private fun unusedHook() {
    }

    private fun unusedCallback() {
    }

    fun toggle(enabled: Boolean) {
        (this.target as Toggleable).setToggled(enabled)
    }

    /**
     * The cast throws ClassCastException when target is not iz2; otherwise the result is always
     * false.
     */
    override fun a(): Boolean {
        this.target as iz2
        return false
    }

    override fun release() {
        // Only classId 4 holds a MediaPlayer; every other id makes release a no-op.
        when (this.classId) {
            4 -> (this.target as MediaPlayer).release()
            else -> {
            }
        }
    }

    override fun isConnected(): Boolean {
        // Reports false whenever the app has no remote service.
        val service: BeatsRemoteService? = (this.target as ViennaApp).remoteService
        if (service != null) {
            return service.isConnected()
        }
        return false
    }

    override suspend fun sendRequest(request: Request) {
        // With no remote service the request is dropped without error.
        val service: BeatsRemoteService? = (this.target as ViennaApp).remoteService
        if (service != null) {
            service.sendRequest(request)
        }
    }

    override fun e(playTime: Long, initialValue: nd, targetValue: nd, initialVelocity: nd): nd {
        return (this.target as iz2).e(playTime, initialValue, targetValue, initialVelocity)
    }

    override fun onEvent(code: Int, data: Any?) {
        // For codes 6, 7 and 8, data must be a Throwable or null, or the cast throws.
        if (code == 6 || code == 7 || code == 8) {
            @Suppress("UNUSED_VARIABLE")
            val error = data as Throwable?
        }
        (this.target as ProfileInstallReceiver).resultCode = code
    }

    override fun get(index: Int): ItemHolder {
        // The index is ignored; the same holder is always returned.
        return this.target as ItemHolderImpl
    }

    override suspend fun checkDevice(device: BluetoothDevice): Boolean {
        val service: BeatsRemoteService = (this.target as ViennaApp).remoteService ?: return false
        return service.checkDevice(device)
    }

    override fun i(view: View): Int {
        val params = view.layoutParams as cp3
        // Top edge outside the decoration and margin: top 100, decoration 8, margin 4 gives 88.
        return view.top - params.b.top - params.topMargin
    }

    override fun k(): Int {
        return (this.target as bp3).G()
    }

    override fun onDismiss() {
    }

    override fun resumeScanning() {
        // classId 4 never scans; otherwise scanning restarts only when a scan manager exists.
        when (this.classId) {
            4 -> {
            }
            else -> {
                val controller = this.target as PairingController2
                val manager = controller.scanManager
                if (manager != null) {
                    manager.setPeersListener(controller.peersListener)
                    manager.startScanPeers(controller.scanSettings)
                }
            }
        }
    }

    override fun onRetry() {
        val viewModel = this.target as ReconnectViewModel
        en.M(hf5.a(viewModel), null, null, RetryConnectionTask(viewModel, null), 3)
    }

    override fun onCancel() {
    }

    override fun onComplete() {
    }

    override suspend fun verifyDevice(device: BluetoothDevice): Boolean {
        val service: BeatsRemoteService = (this.target as ViennaApp).remoteService ?: return false
        return service.verifyDevice(device)
    }

    override fun s(): Int {
        val layoutManager = this.target as bp3
        return layoutManager.o - layoutManager.D()
    }

    override fun t(view: View, insets: kk5): kk5 {
        val navigationView = this.target as NavigationView
        // The Rect is allocated once and reused on every later insets pass.
        if (navigationView.h == null) {
            navigationView.h = Rect()
        }
        val insetsRect = navigationView.h
        val left = insets.b()
        val impl = insets.a
        insetsRect.set(left, insets.d(), insets.c(), insets.a())
        val presenter = navigationView.o
        val top = insets.d()
        // Top padding changes only when the top inset changes, and applies only with no header
        // children and D set.
        if (presenter.F != top) {
            presenter.F = top
            val paddingTop = if (presenter.h.childCount > 0 || !presenter.D) 0 else presenter.F
            val menuView = presenter.g
            menuView.setPadding(0, paddingTop, 0, menuView.paddingBottom)
        }
        val menuView = presenter.g
        // Bottom padding always follows the bottom inset.
        menuView.setPadding(0, menuView.paddingTop, 0, insets.a())
        te5.c(presenter.h, insets)
        navigationView.setWillNotDraw(impl.n() == n92.e || navigationView.g == null)
        navigationView.postInvalidateOnAnimation()
        return impl.c()
    }

    override fun u(playTime: Long, initialValue: nd, targetValue: nd, initialVelocity: nd): nd {
        return (this.target as iz2).u(playTime, initialValue, targetValue, initialVelocity)
    }

    override fun v(initialValue: nd, targetValue: nd, initialVelocity: nd): nd {
        return (this.target as iz2).v(initialValue, targetValue, initialVelocity)
    }

    override fun w(initialValue: nd, targetValue: nd, initialVelocity: nd): Long {
        return (this.target as iz2).w(initialValue, targetValue, initialVelocity)
    }

    override fun x(position: Int): View {
        return (this.target as bp3).u(position)
    }

    override suspend fun y(scope: v04, offset: Float, velocity: Float, onUpdate: Function1<Any?, Any?>): ed {
        val spec = d83.a(28, 0.0f, velocity)
        val distance = Math.abs(offset)
        // Travel is |offset| signed by velocity: offset -30, velocity 500 gives 30; zero velocity
        // gives 0.
        return va5.n(scope, Math.signum(velocity) * distance, offset, spec, this.target as em4, onUpdate) as ed
    }

    override fun z(view: View): Int {
        val params = view.layoutParams as cp3
        // Bottom edge outside the decoration and margin: bottom 200, decoration 8, margin 4 gives
        // 212.
        return view.bottom + params.b.bottom + params.bottomMargin
    }

