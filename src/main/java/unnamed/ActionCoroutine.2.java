// A piece of ActionCoroutine.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into ActionCoroutine after the line "return unit;" (stood at line 122)
            case 3:
                CoroutineSingletons compoundButtonMetaClass = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.P(result);
                StateOwner owner = (StateOwner) this.first;
                StateUpdate discovery = (StateUpdate) this.second;
                UpdateContext fluentUrl = (UpdateContext) this.third;
                int i = StateOwner.sentinel;
                // Applies the update with its context on the owner.
                owner.apply(discovery, fluentUrl);
                return unit;
            default:
                CoroutineSingletons compoundButtonMetaClass2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.P(result);
                ((Function2) this.first).invoke((CoroutineScope) this.second, (PagerState) this.third);
                return unit;
