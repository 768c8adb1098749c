// A piece of ConnectionTask.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into ConnectionTask after the line "when (kind) {" (stood at line 37)
            0 -> {
                val result = (ListeningModeUseCase().observeMode(ModeRequest(value, null))).first() as UseCaseResult<*>
                Objects.toString(result)
                // The result lambda is dispatched only when the mode use case succeeds.
                if (result is UseCaseResult.Success<*>) {
                    withContext(Dispatchers.Main, ConnectionManagerCoroutine(target, value, null, 0))
                }
            }
            // Kind 1 dispatches a new kind-0 task with the same target and value.
            1 -> withContext(Dispatchers.IO, ConnectionTask(value, target, 0))
