/*
 * Serves several roles, chosen by what the constructor stores in delegate. The roles are a key set
 * built by markKey and handed out by freeze, a scroll connection that drives an AnimationContext,
 * a text-direction check, a Handler-backed release dispatcher and a toolbar menu callback.
 * inProgress is the shared flag, and its meaning follows the role. Each method casts delegate to
 * the type its role needs, so a helper must be used only through its own role's methods. markKey
 * is allowed only before freeze.
 */
package unnamed

import android.os.Handler
import android.util.SparseBooleanArray
import androidx.appcompat.widget.ActionMenuView

class MenuCallbackHelper : ScrollConnection, MenuCallback {
	@JvmField
	var delegate: Any? = null

	@JvmField
	var inProgress = false

	constructor() {
		delegate = SparseBooleanArray()
	}

	constructor(i: Int)

	constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) {
		delegate = algorithm
		inProgress = defaultIsRtl
	}

	fun markKey(i: Int) {
		StateChecks.checkState(!inProgress)
		(delegate as SparseBooleanArray).append(i, true)
	}

	/**
	 * When enabled, the result is VelocityValue.minus of j and what performFling returned, and
	 * that part is 0 while a fling is already running. When disabled, 0 is returned boxed.
	 */
	override suspend fun awaitTimeout(l: Long, j: Long): Any {
		var remaining = 0L
		if (inProgress) {
			val h = delegate as AnimationContext
			if (!h.isFlinging) {
				remaining = (h.performFling(j) as VelocityValue).packedValue
			}
			remaining = VelocityValue.minus(j, remaining)
		}
		return VelocityValue.box(remaining)
	}

	override fun computeNextTime(i: Int, l: Long, l1: Long): Long {
		if (inProgress) {
			val h = delegate as AnimationContext
			if (!h.scrollSpec.isInactive()) {
				val time = h.reverseIfNeeded(l1)
				val velocity = h.vectorToFloat(time)
				val computed = h.scrollSpec.consume(velocity)
				return h.floatToVector(h.vectorToFloat(computed))
			}
		}
		return 0
	}

	fun freeze(): KeyFlags {
		StateChecks.checkState(!inProgress)
		inProgress = true
		val flags = KeyFlags()
		flags.values = delegate as SparseBooleanArray
		return flags
	}

	fun isInProgress(): Boolean {
		return inProgress
	}

	fun isRtlText(sequence: CharSequence?, i: Int): Boolean {
		sequence?.let {
			// Only indices from 0 to length are accepted. A null sequence or an index outside that
			// range reaches Asserts.fail and returns false.
			if (i >= 0 && it.length - i >= 0) {
				if (this.delegate == null) {
					return isInProgress()
				} else {
					// 0: right-to-left, 1: left-to-right, 2: not yet known
					var dirUnknown = 2
					var i2 = 0
					// Stops at the first strong directional character among the first i
					// characters. In Java's codes, 0, 14 and 15 are left-to-right and 1, 2, 16 and
					// 17 are right-to-left. For example, a right-to-left letter at index 0 gives
					// true without reading further.
					while (i2 < i && dirUnknown == 2) {
						when (Character.getDirectionality(sequence[i2])) {
							0.toByte() -> dirUnknown = 1
							1.toByte() -> dirUnknown = 0
							2.toByte() -> dirUnknown = 0
							14.toByte(), 15.toByte() -> dirUnknown = 1
							16.toByte(), 17.toByte() -> dirUnknown = 0
							else -> {
								dirUnknown = 2
								i2++
								continue
							}
						}
						i2++
					}
					return when (dirUnknown) {
						0 -> true
						1 -> false
						else -> isInProgress()
					}
				}
			}
		}
		Asserts.fail()
		return false
	}

	@Synchronized
	fun dispatchSafely(
		ju: Resource,
		z: Boolean
	) {
		if (inProgress || z) {
			val h = delegate as Handler
			h.obtainMessage(1, ju).sendToTarget()
			return
		}
		// The flag makes a nested call made during release post to the Handler as message 1
		// instead of releasing inline.
		inProgress = true
		ju.release()
		inProgress = false
	}

	override fun isSelectable(cv: MenuModel?): Boolean {
		val h = delegate as ToolbarMenuHost
		h.windowCallback.onMenuOpened(108, cv)
		return true
	}

	override fun setChecked(cv: MenuModel?, z: Boolean) {
		val h = delegate as ToolbarMenuHost
		if (inProgress) {
			return
		}
		inProgress = true

		val v: ActionMenuView? = h.toolbarWrapper.toolbar.menuView
		v?.z?.let { menu ->
			menu.hideOverflow()
			menu.popup?.let { popup ->
				if (popup.isShowing()) {
					popup.popupWindow.dismiss()
				}
			}
		}
		h.windowCallback.onPanelClosed(108, cv)
		inProgress = false
	}
}
