package unnamed;

/** The key EncryptedPayload keeps with its bytes; its callers read nothing from it. */
public interface KeyHandle {
}
