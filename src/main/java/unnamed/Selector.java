/*
 * Abstract matcher that tests a Candidate and collects its Block array.
 */
package unnamed;

public abstract class Selector {
    public abstract boolean matches(Candidate context);

    public abstract Block[] collectBlocks(Candidate context);
}
