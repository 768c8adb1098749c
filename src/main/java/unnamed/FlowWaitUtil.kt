/*
 * Holds shared factory singletons and a wait helper. awaitWithTimeout starts a TimeoutTask in
 * Default mode with the given timeout. It then wraps the runner's result for whatever value the
 * task left in resultRef.
 */
package unnamed

object FlowWaitUtil {
    val errorHandlerFactory: CoroutineErrorHandler = CoroutineErrorHandler(22)
    val schedulerFactory: HandlerSchedulerFactory = HandlerSchedulerFactory()
    val executorFactory: ViennaMainThreadExecutorFactory = ViennaMainThreadExecutorFactory(1)
    val jobFactory: JobFactory = JobFactory(1)

    suspend fun awaitWithTimeout(runner: TaskRunner, timeout: Long): Any? {
        val resultRef = ResultRef()
        runner.run(RunMode.Default, TimeoutTask(runner, timeout, resultRef))
        return WaitResult.of(runner.result(resultRef.value))
    }
}
