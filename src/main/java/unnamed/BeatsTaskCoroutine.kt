/*
 * Runs one of four tasks chosen by coroutineType. Types 0 to 2 send a boolean setting for a legacy
 * device through a use case and report the outcome to a Callback. Type 3 turns a list of
 * ProductFind entries into circular, bordered marker images and hands them to the activity's map.
 * invoke runs a fresh copy made by create, so the object holding the starting arguments is not the
 * one invoke runs. In the setting tasks markerCount doubles as the resume label, moving from 0 to
 * 1 to 2 across two suspension points, while the map task has no suspension point and finishes in
 * one pass.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.Base64

import com.apple.bnd.R
import com.apple.vienna.mapkit.MarkerOptions
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

import java.io.ByteArrayOutputStream
import java.lang.invoke.VarHandle
import java.util.ArrayList
import java.util.Vector
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class BeatsTaskCoroutine : SuspendLambda2, Function2 {
    // Selects the task: 0 to 2 change a device setting, 3 places the map markers
    @JvmField
    val coroutineType: Int
    // Target object (BeatsDeviceLegacy or FindMyBeatsActivity)
    @JvmField
    val target: Any?
    // Callback for legacy or ArrayList<ProductFind> for beats
    @JvmField
    val callback: Any?
    // Coroutine label for the setting tasks, marker size in pixels for the map task
    @JvmField
    var markerCount: Int = 0
    // Setting value for the setting tasks, icon scaling for the map task
    @JvmField
    val useCustomDensity: Boolean

    /**
     * Map-task constructor; it always sets coroutineType to 3, which both create and invokeSuspend
     * handle in their else branches.
     */
    constructor(
        activity: FindMyBeatsActivity,
        list: ArrayList<*>,
        markerCount: Int,
        useCustomDensity: Boolean,
        continuation: Continuation?
    ) : super(2, continuation) {
        this.coroutineType = 3
        this.target = activity
        this.callback = list
        this.markerCount = markerCount
        this.useCustomDensity = useCustomDensity
    }

    /**
     * Setting-task constructor; markerCount keeps its initial 0 here, which is the label a fresh
     * run of invokeSuspend must start from.
     */
    constructor(
        device: BeatsDeviceLegacy,
        useCustomDensity: Boolean,
        callback: Callback?,
        continuation: Continuation?,
        coroutineType: Int
    ) : super(2, continuation) {
        this.coroutineType = coroutineType
        this.target = device
        this.useCustomDensity = useCustomDensity
        this.callback = callback
    }

    /**
     * Both branches run a new copy from create. Types 0 to 2 return what invokeSuspend returns,
     * including COROUTINE_SUSPENDED, while the map task discards that value and returns Unit.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope = value as CoroutineScope?
        val continuation = completion as Continuation?
        return when (coroutineType) {
            0, 1, 2 -> (create(continuation, scope) as BeatsTaskCoroutine).invokeSuspend(Unit)
            else -> {
                (create(continuation, scope) as BeatsTaskCoroutine).invokeSuspend(Unit)
                Unit
            }
        }
    }

    /**
     * Copies the starting arguments into a new instance bound to the given continuation and
     * ignores the scope argument. For the map task markerCount is carried over as the marker size,
     * while the setting tasks restart at label 0 because their constructor does not take it.
     */
    override fun create(continuation: Continuation?, value: Any?): Continuation {
        return when (coroutineType) {
            0 -> BeatsTaskCoroutine(target as BeatsDeviceLegacy, useCustomDensity, callback as Callback?, continuation, 0)
            1 -> BeatsTaskCoroutine(target as BeatsDeviceLegacy, useCustomDensity, callback as Callback?, continuation, 1)
            2 -> BeatsTaskCoroutine(target as BeatsDeviceLegacy, useCustomDensity, callback as Callback?, continuation, 2)
            else -> BeatsTaskCoroutine(
                target as FindMyBeatsActivity,
                callback as ArrayList<*>,
                markerCount,
                useCustomDensity,
                continuation
            )
        }
    }

    /**
     * Each setting branch is a resumable sequence keyed by markerCount: label 0 starts the work,
     * label 1 resumes with the launch result, and label 2 resumes with the use case result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (coroutineType) {
            0 -> {
                val label = this.markerCount
                val useCaseResult: Any?
                if (label == 2) {
                    // Resumed after the second suspension, so result already is the use case
                    // result and both earlier steps are skipped.
                    ResultChecks.throwOnFailure(result)
                    useCaseResult = result
                } else {
                    val launchResult: Any?
                    if (label == 1) {
                        // Resumed after launch suspended, so result is the flow it produced.
                        ResultChecks.throwOnFailure(result)
                        launchResult = result
                    } else if (label == 0) {
                        // First entry: the request parameters are built from the device address
                        // and the requested boolean.
                        ResultChecks.throwOnFailure(result)
                        val useCase = SetFeatureEnabledUseCase()
                        val bluetoothAddress = (target as BeatsDeviceLegacy).bluetoothAddress
                        val params = SetFeatureEnabledParams()
                        params.bluetoothAddress = bluetoothAddress
                        params.enabled = useCustomDensity
                        // Keeps the stores into params from being reordered after the stores that
                        // follow.
                        VarHandle.storeStoreFence()
                        // The label is advanced before the call that may suspend, so a resume
                        // lands in the label 1 branch.
                        this.markerCount = 1
                        launchResult = FlowFirst.launch(UseCaseCall(useCase, params, null, 6))
                        if (launchResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // Any label other than 0, 1 or 2 means the object was resumed without a
                        // started run.
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val flow = launchResult as Flow
                    this.markerCount = 2
                    // The label is set to 2 first, so if FlowFirst.first suspends, the resumed
                    // call takes its value straight from result.
                    useCaseResult = FlowFirst.first(flow, this)
                    if (useCaseResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A Fail result calls onFailure, and anything else, including null, calls
                // onSuccess. A null callback means nothing is reported.
                val resultCallback = callback as Callback?
                if ((useCaseResult as UseCaseResult<*>?) is UseCaseResult.Fail<*>) {
                    resultCallback?.onFailure()
                } else {
                    resultCallback?.onSuccess()
                }
                return Unit
            }
            1 -> {
                // Callback and device are read at the top, so they are available on every resume,
                // not only the first entry.
                val resultCallback = callback as Callback?
                val device = target as BeatsDeviceLegacy
                val label = this.markerCount
                val useCaseResult: Any?
                if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                    useCaseResult = result
                } else {
                    val launchResult: Any?
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        launchResult = result
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        // The local property store is updated before the request is sent, and this
                        // branch does not revert it when the use case fails.
                        device.deviceWithProperties.updateProperty(Property.IN_CASE_TONES, useCustomDensity)
                        val useCase = SetInCaseTonesUseCase()
                        val bluetoothAddress = device.bluetoothAddress
                        val params = InCaseTonesParams()
                        params.bluetoothAddress = bluetoothAddress
                        params.enabled = useCustomDensity
                        VarHandle.storeStoreFence()
                        this.markerCount = 1
                        launchResult = FlowFirst.launch(UseCaseCall(useCase, params, null, 16))
                        if (launchResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val flow = launchResult as Flow
                    this.markerCount = 2
                    useCaseResult = FlowFirst.first(flow, this)
                    if (useCaseResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A Fail result calls onFailure. Unlike type 0, only a Success result calls
                // onSuccess, and null or any other result type reaches WhenChecks.noMatchingBranch
                // without calling the callback.
                val productByIdResult = useCaseResult as UseCaseResult<*>?
                if (productByIdResult is UseCaseResult.Fail<*>) {
                    resultCallback?.onFailure()
                } else {
                    if (productByIdResult !is UseCaseResult.Success<*>) {
                        WhenChecks.noMatchingBranch()
                        return null
                    }
                    resultCallback?.onSuccess()
                }
                return Unit
            }
            2 -> {
                val label = this.markerCount
                val useCaseResult: Any?
                if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                    useCaseResult = result
                } else {
                    val launchResult: Any?
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        launchResult = result
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        val useCase = SetOptionEnabledUseCase()
                        val bluetoothAddress = (target as BeatsDeviceLegacy).bluetoothAddress
                        val params = SetOptionEnabledParams()
                        params.bluetoothAddress = bluetoothAddress
                        params.enabled = useCustomDensity
                        VarHandle.storeStoreFence()
                        this.markerCount = 1
                        launchResult = FlowFirst.launch(UseCaseCall(useCase, params, null, 22))
                        if (launchResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val flow = launchResult as Flow
                    this.markerCount = 2
                    useCaseResult = FlowFirst.first(flow, this)
                    if (useCaseResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The test here is the reverse of type 0: only Success calls onSuccess, and null
                // or any other result, Fail included, calls onFailure.
                val resultCallback = callback as Callback?
                if ((useCaseResult as UseCaseResult<*>?) is UseCaseResult.Success<*>) {
                    resultCallback?.onSuccess()
                } else {
                    resultCallback?.onFailure()
                }
                return Unit
            }
            else -> {
                // The map task checks the incoming result and then builds all markers without
                // suspending.
                ResultChecks.throwOnFailure(result)
                val activity = target as FindMyBeatsActivity
                return invokeBeats(activity)
            }
        }
    }

    /**
     * Builds one marker per product that has a location, in the order given by
     * FileNameComparator(11). Each marker is appended to the activity's markers, and the whole
     * batch goes to the map in one addMarkers call. If the map handle is null, the markers are
     * only stored.
     */
    private fun invokeBeats(variable: FindMyBeatsActivity): Any {
        val products = callback as ArrayList<*>
        val localMarkerCount = this.markerCount
        val stable = FindMyBeatsActivity.stable
        val markerOptions = ArrayList<MarkerOptions>()
        // Sizes derive from markerCount. With 100, the circle is 95 px, the stroke 5 px and the
        // marker size further down 40 px. toInt truncates, so 10 gives 9, 0 and 4.
        val iCeil = (localMarkerCount * 0.95).toInt()
        val stroke = (localMarkerCount * 0.05).toInt()
        // sortedWith returns a new list, so the caller's list keeps its order.
        val sorted = products.sortedWith(FileNameComparator(11))
        for (product in sorted) {
            val pf = product as ProductFind

            val latLng = pf.location
            // Products without a location get no marker at all.
            if (latLng != null) {
                // The decoded icon is stored on the product, so later runs reuse it instead of
                // decoding again.
                if (pf.icon == null) {
                    pf.icon = BitmapFactory.decodeResource(variable.resources, pf.iconRes)
                }
                // Without an icon, both sizes fall back to 0.
                var bitmapWidth = pf.icon?.width ?: 0
                var bitmapHeight = pf.icon?.height ?: 0
                var procBitmap: Bitmap? = null
                if (useCustomDensity) {
                    // Fit the icon into a 72 pixel box, keeping its aspect ratio
                    val fBitmapWidth = bitmapWidth.toFloat()
                    val fBitmapHeight = bitmapHeight.toFloat()
                    val list = Vector<Any>()
                    val scaledWidth: Float
                    val scaledHeight: Float
                    // For a 100 by 200 icon the ratio is 2, giving 36 by 72, and a square icon
                    // becomes 72 by 72.
                    if (fBitmapWidth < fBitmapHeight) {
                        scaledWidth = 72f / (fBitmapHeight / fBitmapWidth)
                        scaledHeight = 72f
                    } else if (fBitmapWidth > fBitmapHeight) {
                        scaledHeight = 72f / (fBitmapWidth / fBitmapHeight)
                        scaledWidth = 72f
                    } else {
                        scaledWidth = 72f
                        scaledHeight = 72f
                    }
                    // The sizes pass through the Vector as ints, which drops fractions. A 300 by
                    // 700 icon gives a width of 30.857, stored as 30, and these truncated sizes
                    // also drive the centering below.
                    list.addElement(scaledWidth.toInt())
                    list.addElement(scaledHeight.toInt())
                    bitmapWidth = (list[0] as Number).toInt()
                    bitmapHeight = (list[1] as Number).toInt()
                    val icon = pf.icon
                    procBitmap = if (icon != null) {
                        Bitmap.createScaledBitmap(icon, bitmapWidth, bitmapHeight, false)
                    } else {
                        null
                    }
                } else {
                    // Without scaling, the icon keeps its own size, so one larger than the circle
                    // is cut to the circle by the SRC_ATOP draw.
                    procBitmap = pf.icon
                }
                var circBitmap: Bitmap? = null
                if (procBitmap != null) {
                    // markerCount must be at least 2 so that iCeil is positive, because
                    // Bitmap.createBitmap does not accept a zero size.
                    val circBitmap2 = Bitmap.createBitmap(iCeil, iCeil, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(circBitmap2)
                    val color = variable.getColor(R.color.light_primary_color)
                    val paint = Paint()
                    val rect = Rect(0, 0, iCeil, iCeil)
                    val rectF = RectF(rect)
                    // As long as iCeil is at most 720, this radius is at least half the side, so
                    // the rounded square is drawn as a full circle.
                    val radius = 360f
                    paint.isAntiAlias = true
                    canvas.drawARGB(0, 0, 0, 0)
                    paint.color = color
                    canvas.drawRoundRect(rectF, radius, radius, paint)
                    // SRC_ATOP keeps only the icon pixels that land on the filled disc, so the
                    // colored disc forms the background and the icon is clipped to it.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                    // Centers the icon using integer division. A 95 px circle and a 36 by 72 icon
                    // give offsets of 29 and 11.
                    canvas.drawBitmap(procBitmap, ((iCeil - bitmapWidth) / 2).toFloat(), ((iCeil - bitmapHeight) / 2).toFloat(), paint)
                    circBitmap = circBitmap2
                }
                // Connection state picks both the border color and, below, the z index, ranking
                // connected products at 100 against 1.
                val connected = pf.connectionState === ConnectionState.CONNECTED
                val color2 = if (connected) {
                    variable.getColor(R.color.beats_connected_border_color)
                } else {
                    variable.getColor(R.color.beats_disconnected_border_color)
                }
                var drawBitmap: Bitmap? = null
                if (circBitmap != null) {
                    // The border adds one stroke width on each side, so 95 plus 2 times 5 gives
                    // 105.
                    val borderedSize = stroke * 2 + circBitmap.width
                    val bitmap = Bitmap.createBitmap(borderedSize, borderedSize, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.drawBitmap(circBitmap, stroke.toFloat(), stroke.toFloat(), null as Paint?)
                    val paint = Paint()
                    paint.color = color2
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = stroke.toFloat()
                    paint.isAntiAlias = true
                    // The radius is pulled in by half the stroke so the full stroke width stays
                    // inside the bitmap. A 105 px canvas with stroke 5 gives center 52 and radius
                    // 50.
                    canvas.drawCircle(
                        (canvas.width / 2).toFloat(),
                        (canvas.width / 2).toFloat(),
                        (canvas.width / 2 - stroke / 2).toFloat(),
                        paint
                    )
                    // The intermediate circle is recycled once it has been copied, and it is not
                    // touched again.
                    circBitmap.recycle()
                    drawBitmap = bitmap
                }
                // Marker width and height are both 40 percent of markerCount.
                val newMarkerCount = (localMarkerCount * 0.4).toInt()
                val zIndex = if (connected) 100 else 1
                val encodeToString = pf.id
                // The image goes to the marker as a PNG data URI string. When no bitmap was drawn,
                // an empty string is passed instead.
                val defaultString = if (drawBitmap != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    drawBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    val btw = "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0)
                    byteArrayOutputStream.close()
                    btw
                } else {
                    ""
                }
                val defaultString2 = MarkerOptions(
                    encodeToString,
                    defaultString,
                    latLng.latitude,
                    latLng.longitude,
                    connected,
                    newMarkerCount,
                    newMarkerCount,
                    zIndex
                )
                // Each marker is appended to the activity's list without replacing earlier
                // entries, and is also added to the batch for this call.
                variable.markers.addElement(defaultString2)
                markerOptions.add(defaultString2)
            }
        }
        variable.mapKit?.addMarkers(markerOptions)
        return Unit
    }
}
