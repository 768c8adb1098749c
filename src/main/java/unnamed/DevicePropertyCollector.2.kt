// A piece of DevicePropertyCollector.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into DevicePropertyCollector after the line "when (kind) {" (stood at line 27)
            0 -> {
                val enabled = value as Boolean
                val state = input as UiEventHandler
                val holderObject = holder as pk3
                // A false value always stores false and never calls the stored function.
                holderObject.setValue(
                    if (enabled) {
                        ((extra as t03).getValue() as Function2<Any?, Any?, Any?>)
                            .invoke(state.currentValue(), state.pendingState.getValue()) as Boolean
                    } else {
                        false
                    }
                )
            }
// back into DevicePropertyCollector after the line "}" (stood at line 44)
            2 -> {
                // Forwards a value only when it differs from the previously forwarded one
                val change = input as Ref.ObjectRef<Any?>
                val holderState = holder as s41
                // p53.a marks that nothing has been forwarded yet, so the first value always
                // passes.
                if (change.element === p53.a
                    || !(holderState.h.invoke(change.element, value) as Boolean)
                ) {
                    change.element = value
                    val collector = extra as FlowCollector<Any?>
                    collector.emit(value)
                }
            }
// back into DevicePropertyCollector after the line "}" (stood at line 72)
            else -> {
                su0.Y(
                    holder as CoroutineContext,
                    value,
                    input,
                    extra as w91
                )
            }
