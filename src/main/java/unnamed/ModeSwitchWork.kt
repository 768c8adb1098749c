package unnamed

class ModeSwitchWork(
    val address: String,
    val refreshAnalytics: Boolean,
    val mode: Int,
    val isSpatialAudioUpdate: Boolean,
    val retryCount: Int
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        val manager = EarCushionManager()
        // Values are packed in a fixed order, with flags as 1 or 0: true, 2, false, 0 gives [1, 2,
        // 0, 0].
        val param = MultiSelectParam(
            address,
            arrayOf(
                if (refreshAnalytics) 1 else 0,
                mode,
                if (isSpatialAudioUpdate) 1 else 0,
                retryCount,
            )
        )
        // Suspends until the sync flow yields its result.
        Coroutines.awaitResult(
            kotlinx.coroutines.flow.flow(
                EarCushionSyncAction(
                    param,
                    manager,
                    null,
                )
            )
        )
    }
}
