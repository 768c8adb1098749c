package unnamed;

/** Delegates to the writer's {@linkplain WriteContext#serializer serializer} using the stored value type. */
public final class ClassWriter extends BundleFactory {

    public Class valueType;

    @Override
    public final void write(WriteContext writer, Object value) {
        // valueType must be assigned before write; the serializer receives whatever it holds.
        writer.serializer.writeObject(valueType, value);
    }
}
