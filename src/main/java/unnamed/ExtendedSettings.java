/*
 * An ItemInvoker that carries a MenuPresenter in a mutable public field.
 */
package unnamed;

public final class ExtendedSettings extends ItemInvoker {

    public MenuPresenter settings;
}
