// A piece of EarCushionChangeUseCase.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into EarCushionChangeUseCase in place of the invoke written after getTag (stood at line 17)
    override suspend fun invoke(param: MultiSelectParam<DeviceProperty.Persistent<Int>>) = build {
        success {
            // Only the first selected device is used, and an empty selection returns an error
            // instead of a flow.
            val selectedDevice = param.data.firstOrNull() ?: return@build error {
                code(NotImplemented)
                message("Selected devices is null")
            }

            // Repeated emissions with equal code and data are dropped, so downstream sees only
            // real changes.
            getRepository().getProperty<Int>(selectedDevice, Property.EAR_CUSHION_ID).distinctUntilChanged { old, new ->
                old.code == new.code && old.data == new.data
            }.info(tag)

        }
    }
