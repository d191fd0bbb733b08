/*
 * Value type for one composition stack trace frame, keyed by a group key and an optional group
 * offset. The constructor accepts a SourceInfo but keeps nothing of it, so equals, hashCode and
 * toString always treat the source info as null.
 */
package unnamed;

public final class StackTraceFrame {
   public final int groupKey;
   public final Integer groupOffset;

   public StackTraceFrame(int groupKey, SourceInfo sourceInfo, Integer groupOffset) {
      this.groupKey = groupKey;
      this.groupOffset = groupOffset;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof StackTraceFrame)) {
         return false;
      } else {
         StackTraceFrame other = (StackTraceFrame)o;
         if (this.groupKey != other.groupKey) {
            return false;
         } else if (!Checks.areEqual(null, null)) {
            return false;
         } else {
            return Checks.areEqual(this.groupOffset, other.groupOffset);
         }
      }
   }

   @Override
   public int hashCode() {
      int keyHash = Integer.hashCode(this.groupKey);
      Integer groupOffset = this.groupOffset;
      int offsetHash = groupOffset != null ? groupOffset.hashCode() : 0;
      // The absent source info contributes 0; for example, key 7 with a null offset hashes to
      // (7*31+0)*31+0 = 6727.
      return (keyHash * 31 + 0) * 31 + offsetHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("ComposeStackTraceFrame(groupKey=").append(this.groupKey).append(", sourceInfo=").append((Object)null).append(", groupOffset=");
      builder.append(this.groupOffset);
      builder.append(')');
      return builder.toString();
   }
}
