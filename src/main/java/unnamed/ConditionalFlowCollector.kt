/*
 * Runs a ConditionalBlock through scope.runWith with an immediate start. The controller is
 * prepared beforehand only if scope is not settled, and afterwards the handler is restored to the
 * controller's saved start and end only if scope is still not settled.
 */
package unnamed

class ConditionalFlowCollector(
    val holder: ControllerHolder,
    val block: Handler2,
    val conditionFlag: Int,
) : suspend (CoroutineScopeStub) -> Any? {

    override suspend fun invoke(scope: CoroutineScopeStub): Any? {
        val dispatcher = StartMode.IMMEDIATE
        val isPast = scope.isSettled()

        if (!isPast) {
            val controller = holder.getController()
            controller.prepare()
        }

        // Any flag other than 0 is handed on as 1
        val result = scope.runWith(dispatcher, ConditionalBlock(null, block, if (conditionFlag == 0) 0 else 1))

        val isNotFinished = scope.isSettled()
        if (!isNotFinished) {
            val controller = holder.getController()
            controller.handler.restore(controller.savedStart, controller.savedEnd)
        }
        return result
    }
}
