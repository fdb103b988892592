package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/**
 * First message of the authentication flow, returned by DeviceAuthentication.initialize().
 */
public class DeviceAuthenticationInitRequest implements Serializable {

	/** Serial Version UID */
	private static final long serialVersionUID = 7321655924906131345L;

	/** Clé publique de l'équipement enregistré */
	protected byte[] devicePublicKey;

	public byte[] getDevicePublicKey() {
		return devicePublicKey;
	}

	/**
	 * This must be the key pair made at registration, whose private half openContext uses to
	 * decrypt the reply.
	 */
	public void setDevicePublicKey( byte[] devicePublicKey ) {
		this.devicePublicKey = devicePublicKey;
	}

}
