/*
 * Picks what to build from the kind fixed at construction. Kind 0 yields SimpleFactory(true), and
 * every other value yields a DefaultFactory, whatever class is requested.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class FactoryProvider implements FactoryCreator {
    public final int kind;
    public FactoryProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModel createFactory(final Class aClass) {
        switch (kind) {
            case 0: return new SimpleFactory(true);
            default: return new DefaultFactory();
        }
    }
}
