/*
 * Value type for a URL link annotation with an optional Style. equals and hashCode cover both the
 * url and extra, while toString shows only the url.
 */
package unnamed;

public final class LinkUrlAnnotation extends LinkAnnotation {
   public final Style extra;
   public final String url;

   public LinkUrlAnnotation(String url, Style extra) {
      this.url = url;
      this.extra = extra;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      if (this == o) {
         return true;
      } else if (o instanceof LinkUrlAnnotation) {
         LinkUrlAnnotation other = (LinkUrlAnnotation)o;
         boolean sameUrl;
         if (this.url.equals(other.url)) {
            sameUrl = true;
         } else {
            sameUrl = false;
         }

         if (!sameUrl) {
            return false;
         } else if (!Checks.areEqual(this.extra, other.extra)) {
            return false;
         } else {
            return equal;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // url is dereferenced directly, so a null url throws NullPointerException here and in
      // equals.
      int urlHash = this.url.hashCode();
      Style extra = this.extra;
      int extraHash;
      if (extra != null) {
         extraHash = extra.hashCode();
      } else {
         extraHash = 0;
      }

      // A null extra hashes as 0; for example, a url hash of 5 with no style gives (5*31+0)*31 =
      // 4805.
      return (urlHash * 31 + extraHash) * 31;
   }

   @Override
   public String toString() {
      return Strings.concat("LinkAnnotation.Url(url=", this.url, ")");
   }
}
