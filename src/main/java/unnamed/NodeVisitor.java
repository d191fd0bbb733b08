/*
 * Visits TimedNode values; visitChild returns null unless an implementation overrides it.
 */
package unnamed;

public interface NodeVisitor {
   default TimedNode visitChild(TimedNode first, TimedNode second, TimedNode third) {
      return null;
   }

   TimedNode current();

   void visit(TimedNode node);
}
