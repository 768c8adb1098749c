/*
 * Failed TransportResult that carries empty work Data and an optional message. Equality and
 * hashing use only outputData and the exact class, so two failures with different messages compare
 * equal.
 */
package unnamed;

public final class FailureResult implements TransportResult {
    public final androidx.work.Data outputData;
    /** Why a Transport call failed (BluetoothGattTransport); null for the work result. */
    public String message;

    public FailureResult() {
        androidx.work.Data emptyData = androidx.work.Data.EMPTY;
        this.outputData = emptyData;
    }

    public FailureResult(String message) {
        this();
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FailureResult.class != obj.getClass()) {
            return false;
        }
        FailureResult failureResult = (FailureResult) obj;
        return this.outputData.equals(failureResult.outputData);
    }

    public int hashCode() {
        // Mixes the class name's hash, times 31, with the hash of outputData, matching the fields
        // that equals compares.
        return this.outputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    public String toString() {
        return "Failure {mOutputData=" + this.outputData + '}';
    }
}
