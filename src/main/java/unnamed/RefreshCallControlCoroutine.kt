package unnamed

/**
 * Awaits a press, then publishes its first change's offset at full release.
 */
internal suspend fun InputFetcher.refreshCallControl(
	eventFlow: ld3<PointerOffset>,
) {
	val initialEventValue = awaitFirstValue(DataSource2.Initial)
	// Reset to zero first, so readers see no offset until release.
	eventFlow.value = PointerOffset(0L)
	while (true) {
		val currentEventValue = awaitNextEvent(DataSource2.Initial)
		// Stops once every change of the event is released
		if (currentEventValue.changes.all { observation -> observation.isReleased() }) {
			eventFlow.value = currentEventValue.changes[0].position - initialEventValue.position
			break
		}
	}
}
