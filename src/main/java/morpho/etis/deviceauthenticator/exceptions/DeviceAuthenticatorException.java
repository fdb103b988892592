/*
 * Checked exception that the device authentication and registration steps declare; its four
 * constructors pass the message and cause straight to Exception.
 */
package morpho.etis.deviceauthenticator.exceptions;

public class DeviceAuthenticatorException extends Exception {

	private static final long serialVersionUID = -3814351535610472514L;

	/**
	 * Initialisation constructeur par défaut
	 */
	public DeviceAuthenticatorException() {
		super();
	}

	public DeviceAuthenticatorException( String detailMessage ) {
		super( detailMessage );
	}

	/**
	 * Keeps the underlying failure as the cause, so it stays reachable through getCause().
	 */
	public DeviceAuthenticatorException( String detailMessage, Throwable throwable ) {
		super( detailMessage, throwable );
	}

	public DeviceAuthenticatorException( Throwable throwable ) {
		super( throwable );
	}

}
