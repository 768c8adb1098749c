// Piece of LazyInitializer: cases of its switch (kind) in invoke; kinds 8 and 23 (BeatsBudService's BleScanManager and DeviceConnector injects) wait for those classes to build (import com.apple.vienna.v4.application.managers.DeviceConnector)
            case 8:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BleScanManager.class), null, null);
            case 23:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(DeviceConnector.class), null, null);
