// A text field value as the copied cursor modifier reads it (TextFieldValue): its text and packed selection range.
package unnamed;

public final class FieldValue {
	public RichText text;
	/**
	 * Both ends of the range packed into one long, so reading it allocates nothing.
	 */
	public long selection;
}
