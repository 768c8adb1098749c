/*
 * Holds a singleton and, during class loading, calls FieldKeyFactory.create for a fixed list of
 * field names. The list covers login, email, postal address, card, personal name, phone, gender,
 * birth-date and SMS code fields. The calls run once, in source order, before any code can read
 * INSTANCE or PASSWORD. Of the keys created, only the one for "password" is stored in a field of
 * this class.
 */
package unnamed;

public final class FieldKeys {
    public static final FieldKeys INSTANCE;

    static {
        // INSTANCE is assigned before the create calls, so it is already non-null if any of them
        // reach back into this class during initialization.
        FieldKeys fieldKeys = new FieldKeys();
        INSTANCE = fieldKeys;

        FieldKeyFactory.create("username");

        PASSWORD = FieldKeyFactory.create("password");
        FieldKeyFactory.create("emailAddress");

        FieldKeyFactory.create("newUsername");
        FieldKeyFactory.create("newPassword");

        FieldKeyFactory.create("postalAddress");
        FieldKeyFactory.create("postalCode");
        FieldKeyFactory.create("creditCardNumber");
        FieldKeyFactory.create("creditCardSecurityCode");
        FieldKeyFactory.create("creditCardExpirationDate");
        FieldKeyFactory.create("creditCardExpirationMonth");
        FieldKeyFactory.create("creditCardExpirationYear");
        FieldKeyFactory.create("creditCardExpirationDay");
        FieldKeyFactory.create("addressCountry");
        FieldKeyFactory.create("addressRegion");
        FieldKeyFactory.create("addressLocality");
        FieldKeyFactory.create("streetAddress");
        FieldKeyFactory.create("extendedAddress");
        FieldKeyFactory.create("extendedPostalCode");

        FieldKeyFactory.create("personName");
        FieldKeyFactory.create("personGivenName");
        FieldKeyFactory.create("personFamilyName");
        FieldKeyFactory.create("personMiddleName");
        FieldKeyFactory.create("personMiddleInitial");
        FieldKeyFactory.create("personNamePrefix");
        FieldKeyFactory.create("personNameSuffix");
        FieldKeyFactory.create("phoneNumber");
        FieldKeyFactory.create("phoneNumberDevice");
        FieldKeyFactory.create("phoneCountryCode");
        FieldKeyFactory.create("phoneNational");
        FieldKeyFactory.create("gender");
        FieldKeyFactory.create("birthDateFull");
        FieldKeyFactory.create("birthDateDay");
        FieldKeyFactory.create("birthDateMonth");
        FieldKeyFactory.create("birthDateYear");

        FieldKeyFactory.create("smsOTPCode");
    }


    /**
     * This field is assigned inside the static block above. Java allows a static final field to be
     * assigned before its textual declaration, as long as it is not read there.
     */
    public static final FieldKey PASSWORD;
}
