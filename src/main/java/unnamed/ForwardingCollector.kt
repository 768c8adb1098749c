package unnamed

// Collects the flow through a collector that wraps the given downstream collector.
class ForwardingCollector(
    val variant: DataFlow,
    val intent: Int
) : suspend (DataFlowCollector) -> Unit {
    override suspend fun invoke(collector: DataFlowCollector) {
        // Both branches wrap the same collector. Only the StateFunction argument differs by
        // intent.
        when (this.intent) {
            0 -> variant.collect(StateFunction(20).also { it.target = collector })
            else -> variant.collect(StateFunction(22).also { it.target = collector })
        }
    }
}
