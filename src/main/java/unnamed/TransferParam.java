/*
 * Holds the inputs of one transfer use case and compares by value across every field, including
 * the coroutine scope. The constructor rejects a null address, file path or scope.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

public final class TransferParam extends ViennaUseCase.BaseParam {
    public final String bluetoothAddress;
    public final String filePath;
    public final boolean invertedUARPService;
    public final int mtuSize;
    public final CoroutineScope scope;
    public final int transport;

    public TransferParam(String bluetoothAddress, String filePath, int mtuSize, boolean invertedUARPService, int transport, CoroutineScope scope) {
        // Calling getClass on a null reference throws NullPointerException, so these three
        // arguments must be non-null. The MTU, flag and transport are stored as given.
        bluetoothAddress.getClass();
        filePath.getClass();
        scope.getClass();
        this.bluetoothAddress = bluetoothAddress;
        this.filePath = filePath;
        this.mtuSize = mtuSize;
        this.invertedUARPService = invertedUARPService;
        this.transport = transport;
        this.scope = scope;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        TransferParam transferParam = obj instanceof TransferParam ? (TransferParam) obj : null;
        // Equal only when all six fields match. Because the scope is part of equality, two params
        // that differ only in scope are unequal.
        return transferParam != null && Intrinsics.areEqual(this.bluetoothAddress, transferParam.bluetoothAddress) && Intrinsics.areEqual(this.filePath, transferParam.filePath) && this.mtuSize == transferParam.mtuSize && this.invertedUARPService == transferParam.invertedUARPService && this.transport == transferParam.transport && Intrinsics.areEqual(this.scope, transferParam.scope);
    }

    @Override
    public final int hashCode() {
        // The hash starts from the address hash times 31 and folds in the path, MTU, flag and
        // transport with multiplier 31, then adds the scope's hash. It uses the same fields as
        // equals.
        return this.scope.hashCode() + StringUtils.hashInt(this.transport, AnalyticsReporter.hashBoolean(StringUtils.hashInt(this.mtuSize, AnalyticsReporter.hashString(this.filePath, this.bluetoothAddress.hashCode() * 31, 31), 31), 31, this.invertedUARPService), 31);
    }

    @Override
    public final String toString() {
        return "Param(bluetoothAddress=" + this.bluetoothAddress + ", filePath=" + this.filePath + ", mtuSize=" + this.mtuSize
                + ", invertedUARPService=" + this.invertedUARPService + ", transport=" + this.transport + ", scope=" + this.scope + ")";
    }
}
