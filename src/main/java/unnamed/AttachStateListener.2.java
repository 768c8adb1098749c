// Piece of unnamed.AttachStateListener: onViewAttachedToWindow case 1 and onViewDetachedFromWindow's default branch (androidx.fragment internals: FragmentStateManager's view, SpecialEffectsController; nothing in the tree constructs these kinds).
            case 1: {
                ViewState viewState = (ViewState) this.mView;
                lq1 fragment = viewState.fragment;
                viewState.refresh();
                EffectsController.forContainer((ViewGroup) fragment.N.getParent(), ((EffectsHost) this.mViewState).factory).finish();
                return;
            }

            // Unregisters on the first detach, then closes any open sections.
            default:
                ((View) this.mView).removeOnAttachStateChangeListener(this);
                ((SectionPanel) this.mViewState).closeAnyOpenSections();
                break;
