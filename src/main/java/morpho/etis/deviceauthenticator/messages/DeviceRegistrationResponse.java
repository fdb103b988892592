package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/**
 * Server reply passed to DeviceRegistration.finish() to complete registration.
 */
public class DeviceRegistrationResponse implements Serializable {

	/** Serial Version UID*/
	private static final long serialVersionUID = 1565674988076812122L;

	/** Signature des données d'environnement de l'équipement */
	protected byte[] deviceEnvironmentDataSignature;

	/** Jeton d'authentification de l'équipement chiffré */
	protected byte[] encryptedDeviceToken;

	/**
	 * Accesseur de la signature des données d'environnement
	 * @return
	 */
	public byte[] getDeviceEnvironmentDataSignature() {
		return deviceEnvironmentDataSignature;
	}

	/**
	 * Modificateur de la signature des données d'environnement
	 * @param signature
	 */
	public void setDeviceEnvironmentDataSignature( byte[] signature ) {
		this.deviceEnvironmentDataSignature = signature;
	}

	/**
	 * Accesseur du jeton d'équipement
	 * @return
	 */
	public byte[] getEncryptedDeviceToken() {
		return encryptedDeviceToken;
	}

	/**
	 * Modificateur du jeton d'équipement
	 * @param deviceToken
	 */
	public void setEncryptedDeviceToken( byte[] deviceToken ) {
		this.encryptedDeviceToken = deviceToken;
	}

}
