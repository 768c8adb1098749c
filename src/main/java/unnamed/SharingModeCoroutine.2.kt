// A piece of SharingModeCoroutine.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// its import, back after the line "import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity":
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlin.jvm.internal.Intrinsics
// back into SharingModeCoroutine after the line "when (mode) {" (stood at line 47)
            0 -> {
                // Branch 0 waits on the source's scheduler with pendingState; label records where
                // the next resume picks up.
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = unit
                if (label != 0) {
                    // Label 1 means the scheduler has resumed this coroutine; after the result
                    // check the branch finishes with unit.
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)

                    val scheduler = (source as SharingModeSource).scheduler
                    label = 1
                    // If schedule returns COROUTINE_SUSPENDED the caller gets that marker and this
                    // branch runs again on resume; otherwise it completes with unit at once.
                    if (scheduler.schedule(pendingState, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            /**
             * Branch 1 has two suspension points: building the sharing-mode flow (label 1) and
             * collecting it (label 2).
             */
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                var value: Any? = result
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume at label 1, result holds the built flow, which falls through to
                    // the collection below.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)

                    // The request carries the device's Bluetooth address and pendingState as its
                    // durationMs.
                    val createSharingModeUseCase = CreateSharingModeUseCase()
                    val address = (source as BeatsDeviceLegacy).bluetoothAddress
                    val request = CreateSharingModeRequest()
                    request.address = address
                    request.durationMs = pendingState
                    label = 1
                    value = Helpers.buildFlow(ActionLambda(createSharingModeUseCase, request, null, 18))
                    if (value === suspended) {
                        return suspended
                    }
                }

                val flow = value as DeferredResult
                // Label is set to 2 before collecting, so a suspended collectAll resumes into the
                // label-2 branch, which ends with unit.
                label = 2
                if (Helpers.collectAll(flow, this) !== suspended) {
                    return unit
                }
                return suspended
            }
