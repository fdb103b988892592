package morpho.etis.deviceauthenticator.interfaces.client;

/**
 * Common base of the authentication and registration flows, giving both access to one session.
 */
public interface DeviceAuthenticator {

	/**
	 * Accesseur de la session
	 * @return instance de {@link Session}
	 */
	public abstract Session getSession();

}
