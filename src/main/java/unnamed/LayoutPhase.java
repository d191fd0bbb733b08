/*
 * Five constants for measuring, lookahead measuring, laying out, lookahead laying out and idle.
 */
package unnamed;

public enum LayoutPhase {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}
