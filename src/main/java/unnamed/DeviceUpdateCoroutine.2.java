// Piece of DeviceUpdateCoroutine: the default branches of its switch (this.variant), the SettingState role (no file in the build constructs it); case 1 carries the default label meanwhile.
// In invoke:
            default: {
                new DeviceUpdateCoroutine((SettingState)this.subject, this.owner, continuation, 2).invokeSuspend(done);
                return done;
            }
// In invokeSuspend:
            default: {
                CommonUtils.rethrowIfFailure(o);
                final SettingState state = (SettingState)this.subject;
                // beginUpdate runs before resolve. The source state and the value then receive the
                // same resolved object.
                SettingState.beginUpdate(state);
                final Object resolved = SettingState.resolve(state, this.owner);
                state.source.state.setValue(resolved);
                state.value.setValue(resolved);
                return done;
            }
