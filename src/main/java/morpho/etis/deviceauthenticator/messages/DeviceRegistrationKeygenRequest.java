package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/**
 * First message of the registration flow, returned by DeviceRegistration.initialize().
 */
public class DeviceRegistrationKeygenRequest implements Serializable {

	/** Serial Version UID */
	private static final long serialVersionUID = 4172069533018840311L;

	/** Clé publique RSA de l'équipement (X.509) */
	protected byte[] devicePublicKey;

	public byte[] getDevicePublicKey() {
		return devicePublicKey;
	}

	/**
	 * This is the X.509 encoding from getEncoded, and the array is stored as given rather than
	 * copied.
	 */
	public void setDevicePublicKey( byte[] devicePublicKey ) {
		this.devicePublicKey = devicePublicKey;
	}

}
