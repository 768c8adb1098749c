// Piece of LazyInitializer: this case belongs in its invoke() switch once DeviceCatalog builds.
            case 4:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(DeviceCatalog.class), null, null);
