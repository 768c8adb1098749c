/*
 * Resume state for NotificationPresenter.presentNotification. invokeSuspend saves the resumed
 * value, raises the top bit of labelBits without touching its lower bits, and re-enters
 * presentNotification with a null first argument and this continuation. property, index and result
 * are not read or written within this class.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.apple.vienna.v5.data.models.properties.DeviceProperty;

public final class DevicePropertyContinuation extends ContinuationImpl {
    public DeviceProperty property;
    public int index;
    public Object value;
    public int result;
    public final NotificationPresenter useCase;
    public int labelBits;

    public DevicePropertyContinuation(NotificationPresenter notificationPresenter, Continuation continuation) {
        super(continuation);
        this.useCase = notificationPresenter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        labelBits |= 0x80000000;
        return useCase.presentNotification(null, this);
    }
}
