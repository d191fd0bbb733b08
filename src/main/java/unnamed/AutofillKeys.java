/*
 * Builds autofill content types from hint strings once, when the class is first loaded, through
 * SharedFunctions.autofillHint. The static block calls it for 36 hints in a fixed order. Only the
 * password, email address and phone number results are kept, in the three public constants, and
 * INSTANCE holds the single object. Reading any of these fields runs the whole block, so every
 * hint call has run before the first constant can be read.
 */
package unnamed;

import androidx.compose.ui.autofill.ContentType;

public final class AutofillKeys {
    public static final AutofillKeys INSTANCE;
    public static final ContentType PASSWORD;
    public static final ContentType EMAIL_ADDRESS;
    public static final ContentType PHONE_NUMBER;

    static {
        // INSTANCE is created first, before any hint call, so it is already set while the hint
        // calls run.
        INSTANCE = new AutofillKeys();
        SharedFunctions.autofillHint("username");
        // PASSWORD, EMAIL_ADDRESS and PHONE_NUMBER are final and assigned exactly once here, so
        // each holds whatever autofillHint returned during class initialization.
        PASSWORD = SharedFunctions.autofillHint("password");
        EMAIL_ADDRESS = SharedFunctions.autofillHint("emailAddress");
        SharedFunctions.autofillHint("newUsername");
        SharedFunctions.autofillHint("newPassword");
        SharedFunctions.autofillHint("postalAddress");
        SharedFunctions.autofillHint("postalCode");
        SharedFunctions.autofillHint("creditCardNumber");
        SharedFunctions.autofillHint("creditCardSecurityCode");
        SharedFunctions.autofillHint("creditCardExpirationDate");
        SharedFunctions.autofillHint("creditCardExpirationMonth");
        SharedFunctions.autofillHint("creditCardExpirationYear");
        SharedFunctions.autofillHint("creditCardExpirationDay");
        SharedFunctions.autofillHint("addressCountry");
        SharedFunctions.autofillHint("addressRegion");
        SharedFunctions.autofillHint("addressLocality");
        SharedFunctions.autofillHint("streetAddress");
        SharedFunctions.autofillHint("extendedAddress");
        SharedFunctions.autofillHint("extendedPostalCode");
        SharedFunctions.autofillHint("personName");
        SharedFunctions.autofillHint("personGivenName");
        SharedFunctions.autofillHint("personFamilyName");
        SharedFunctions.autofillHint("personMiddleName");
        SharedFunctions.autofillHint("personMiddleInitial");
        SharedFunctions.autofillHint("personNamePrefix");
        SharedFunctions.autofillHint("personNameSuffix");
        PHONE_NUMBER = SharedFunctions.autofillHint("phoneNumber");
        SharedFunctions.autofillHint("phoneNumberDevice");
        SharedFunctions.autofillHint("phoneCountryCode");
        SharedFunctions.autofillHint("phoneNational");
        SharedFunctions.autofillHint("gender");
        SharedFunctions.autofillHint("birthDateFull");
        SharedFunctions.autofillHint("birthDateDay");
        SharedFunctions.autofillHint("birthDateMonth");
        SharedFunctions.autofillHint("birthDateYear");
        SharedFunctions.autofillHint("smsOTPCode");
    }
}
