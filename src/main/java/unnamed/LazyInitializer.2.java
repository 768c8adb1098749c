// Piece of LazyInitializer: cases of its switch (kind) in invoke; kind 8 (BeatsBudService's BleScanManager inject: its Koin registration waits in ServiceModuleInstaller.2/ComponentFactory.2 for ScanHandler and LooperHandler, missing) and 17 (SettingsActivity's device card presenter) wait for those classes
            case 8:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BleScanManager.class), null, null);
            case 17:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BeatsDeviceCardPresenter.class), null, null);
