/*
 * Immutable text content value: two instances are equal when their texts are equal, and the hash
 * is the text's own.
 */
package unnamed;

public final class TextPayload extends BaseContent {
   public final String text;

   public TextPayload(String text) {
      super();
      this.text = text;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof TextPayload)) {
         return false;
      } else {
         TextPayload other = (TextPayload)o;
         return Checks.areEqual(this.text, other.text);
      }
   }

   @Override
   public int hashCode() {
      // text is dereferenced directly, so a null text makes hashCode throw NullPointerException.
      return this.text.hashCode();
   }

   @Override
   public String toString() {
      return Strings.concat("Text(text=", this.text, ")");
   }
}
