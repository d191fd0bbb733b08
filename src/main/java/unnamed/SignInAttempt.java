// One sign-in request of a session; answered once the computer replied.
package unnamed;

public final class SignInAttempt {
	/**
	 * opened() hands this object to the delayed EventDispatcher kind 1, and signIn sets this flag.
	 */
	public boolean answered;
}
