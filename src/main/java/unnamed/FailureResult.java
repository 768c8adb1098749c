package unnamed;

public final class FailureResult extends ResultBase {
    public final OutputData outputData;

    public FailureResult() {
        OutputData emptyData = OutputData.EMPTY;
        this.outputData = emptyData;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class check. Since outputData is always EMPTY, every instance compares
        // equal.
        if (obj == null || FailureResult.class != obj.getClass()) {
            return false;
        }
        FailureResult failureResult = (FailureResult) obj;
        return this.outputData.equals(failureResult.outputData);
    }

    public int hashCode() {
        // Mixes in the class name hash so the result differs from a bare OutputData hash.
        return this.outputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    public String toString() {
        return "Failure {mOutputData=" + this.outputData + '}';
    }
}
