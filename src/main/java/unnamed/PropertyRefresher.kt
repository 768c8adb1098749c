package unnamed

/** Passes [index] on to the property repository of this view model. */
suspend fun PropertyViewModel.propertyRefresher(index: Int) {
    propertyRepository.refresh(index)
}

/** Prepares [model] and then moves it to the position of [index]. */
suspend fun scrollToIndex(model: ListPositionModel, index: Int) {
    // prepare runs first, so positionOf is only asked after it.
    model.prepare()
    model.moveTo(0.0f, model.positionOf(index), true)
}

/** Runs each present task that reports it should run, in order. */
suspend fun runConditionalTasks() {
    val tasks =
        listOf<ConditionalTask?>(
            ConditionalTasks.firstTask,
            ConditionalTasks.secondTask,
            ConditionalTasks.thirdTask,
        )
    for (task in tasks) {
        // Null tasks are skipped. Each shouldRun is checked just before that task runs, so it sees
        // the effects of earlier tasks.
        if (task != null && task.shouldRun()) {
            task.execute()
        }
    }
}
