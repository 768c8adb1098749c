// A piece of StateNotifyCoroutine.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into StateNotifyCoroutine after the line "}" (stood at line 22)
    /**
     * The variant is fixed at 2 so invoke takes the CardSettings branch. Value is unused there.
     */
    constructor(settings: CardSettings, flag: Boolean) {
        this.variant = 2
        this.target = settings
        this.flag = flag
        this.value = 0
    }
// back into StateNotifyCoroutine after the line "1 -> ((target as BeatsDeviceBridge).manager.listener as DeviceStateListener?)?.onStateAppl" (stood at line 37)
            else -> (target as CardSettings).state.emit(flag)
