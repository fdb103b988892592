/*
 * Serializable container for one device authentication request: the encrypted static device
 * identifier, the encrypted device token and the conversation identifier, each set and read
 * through plain accessors with no validation.
 */
package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

public class DeviceAuthenticationRequest implements Serializable {

	/** Serial Version UID */
	private static final long serialVersionUID = -6866414694454854885L;

	/** Identifiant statique de l'équipement chiffré */
	protected byte[] encryptedDeviceStaticId;

	/** Jeton d'équipement chiffré */
	protected byte[] encryptedDeviceToken;

	/** Identifiant de conversation */
	protected String conversationId;

	public byte[] getEncryptedDeviceStaticId() {
		return encryptedDeviceStaticId;
	}

	/**
	 * Stores the caller's array reference itself, so later changes to that array show through the
	 * getter; null is accepted.
	 */
	public void setEncryptedDeviceStaticId( byte[] encryptedDeviceStaticId ) {
		this.encryptedDeviceStaticId = encryptedDeviceStaticId;
	}

	public byte[] getEncryptedDeviceToken() {
		return encryptedDeviceToken;
	}

	public void setEncryptedDeviceToken( byte[] encryptedDeviceToken ) {
		this.encryptedDeviceToken = encryptedDeviceToken;
	}

	public String getConversationId() {
		return conversationId;
	}

	public void setConversationId( String conversationId ) {
		this.conversationId = conversationId;
	}

}
