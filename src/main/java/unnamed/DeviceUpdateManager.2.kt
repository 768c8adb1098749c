// Piece of unnamed/DeviceUpdateManager.kt: its companion member refreshDevice (no caller yet; it waits for the v5 use cases GetDeviceUseCase, UpdatePropertiesUseCase, RescheduleUpdateUseCase, SyncDevicesUseCase, DeviceWithProperties/DeviceProperty and the missing UpdateProgressLambda, FirmwareTransferLambda, BooleanFlag, ServiceLocator). Moved unchanged, with the two imports only it needs:
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.jvm.internal.Ref
        /**
         * Runs an unattended firmware update for one device. It returns early, doing nothing, when
         * the device is not found, is not connected, has no update scheduled, has no serial
         * number, or when looking up its firmware file throws. Otherwise it starts the transfer
         * and the progress watch. It then clears the schedule on success, or reschedules and syncs
         * on failure.
         */
        @JvmStatic
        suspend fun refreshDevice(manager: DeviceUpdateManager, device: String) {
            val useCase = ServiceLocator.get(GetDeviceUseCase::class.java, null)
            val d: DeviceWithProperties = useCase.execute(GetDeviceParams(device)) ?: return

            val state = d.getValue<ConnectionState>(Property.CONNECTION_STATE)
            if (state != ConnectionState.CONNECTED) return

            val unattended = d.getValue(
                Property.UNATTENDED_UPDATE_SCHEDULED,
                java.lang.Boolean.FALSE,
            )

            if (!unattended) return

            val sn = d.getValue<String>(Property.SERIAL_NUMBER) ?: return
            val location = try {
                FirmwareUpdateManager.getInstance(manager.appContext).findFirmwareFile(sn)
            } catch (e: Exception) {
                return
            }

            // Devices with MTU_EXTRA_SIZE allow 512, all others 256.
            val maxMtu = if (d.containsFeature(BeatsDevice.Feature.MTU_EXTRA_SIZE)) 512 else 256
            val isInvertedUarpServiceFeature = d.containsFeature(BeatsDevice.Feature.INVERTED_UARP_SERVICE)

            val succeeded = BooleanFlag()
            val failed = BooleanFlag()
            // Both launched jobs are children of updateJob, so one cancel stops whichever of them
            // is still running.
            val updateJob = Job()
            val progressJob = Ref.ObjectRef<Any?>()
            val transferJob = Ref.ObjectRef<Any?>()

            // Waits until one of the two update jobs resumes the continuation.
            suspendCancellableCoroutine<Unit> { continuation ->
                progressJob.element = CoroutineScope(updateJob + manager.dispatcher).launch(
                    block = UpdateProgressLambda(
                        manager, device, failed, succeeded, continuation, progressJob, transferJob, null
                    )
                )
                transferJob.element = CoroutineScope(updateJob + manager.dispatcher).launch(
                    block = FirmwareTransferLambda(
                        device, location, maxMtu, isInvertedUarpServiceFeature, updateJob, manager,
                        continuation, progressJob, transferJob, null
                    )
                )
                // Cancelling the waiting caller cancels both jobs as well.
                continuation.invokeOnCancellation { updateJob.cancel() }
            }
            updateJob.cancel()

            // succeeded is checked first, so if both flags are set the success path wins and
            // nothing is rescheduled.
            if (succeeded.value) {
                UpdatePropertiesUseCase().execute(
                    UpdatePropertiesParams(
                        properties = listOf(DeviceProperty(Property.UNATTENDED_UPDATE_SCHEDULED, device, false))
                    )
                ).toList()
            } else if (failed.value &&
                (manager.repository as DevicePropertyRepositoryImpl).updateState.current.value == null
            ) {
                // Rescheduling and syncing run only on failure while the repository's updateState
                // has no current value; toList() collects each flow fully, the reschedule before
                // the sync.
                RescheduleUpdateUseCase().invoke(null).toList()
                SyncDevicesUseCase().invoke(null).toList()
            }

            // The removal is made under the map's own lock; the early returns above skip it, so
            // any entry for the device stays in place.
            synchronized(manager.activeJobs) {
                manager.activeJobs.remove(device)
            }
        }
