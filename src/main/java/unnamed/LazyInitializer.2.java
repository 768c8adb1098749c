// Piece of LazyInitializer: cases of its switch (kind) in invoke; kind 8 (BeatsBudService's BleScanManager inject: its Koin registration waits in ServiceModuleInstaller.2/ComponentFactory.2 for ScanHandler and LooperHandler, missing) waits for those classes
            case 8:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BleScanManager.class), null, null);
