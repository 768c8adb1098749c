/*
 * Forwards a selected page index to the view model as command 1, 19 with the index, doing nothing
 * once the view model is closed.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class PageIndexConsumer implements IntConsumer
{
    public MultiRoleHolder host;

    @Override
    public final void accept(final int index) {
        final DeviceViewModel viewModel = (DeviceViewModel)this.host.tertiary;
        if (!viewModel.closed) {
            viewModel.sendCommand(1, 19, index);
        }
    }
}
