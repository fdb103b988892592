package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/**
 * Server reply handed to DeviceAuthentication.process().
 */
public class DeviceAuthenticationInitResponse implements Serializable {

	/** Serial Version UID */
	private static final long serialVersionUID = -1149802616375870962L;

	/** Secret maître chiffré par la clé publique de l'équipement */
	protected byte[] encryptedMasterSecret;

	/** Identifiant de conversation */
	protected String conversationId;

	public byte[] getEncryptedMasterSecret() {
		return encryptedMasterSecret;
	}

	/**
	 * This is the master secret encrypted with RSA-OAEP under the device's public key, and it is
	 * opened with the session's private key.
	 */
	public void setEncryptedMasterSecret( byte[] encryptedMasterSecret ) {
		this.encryptedMasterSecret = encryptedMasterSecret;
	}

	public String getConversationId() {
		return conversationId;
	}

	/**
	 * This names the context on both sides.
	 */
	public void setConversationId( String conversationId ) {
		this.conversationId = conversationId;
	}

}
