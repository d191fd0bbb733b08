// The name of a pointer type code (Compose ui PointerType): 1 Touch, 2 Mouse, 3 Stylus, 4 Eraser, else Unknown.
package unnamed;

public final class PointerTypes {
	public static String name(int type) {
		switch (type) {
			case 1:
				return "Touch";
			case 2:
				return "Mouse";
			case 3:
				return "Stylus";
			case 4:
				return "Eraser";
			// Any other code, including 0 and negative values, gives Unknown rather than throwing.
			default:
				return "Unknown";
		}
	}
}
