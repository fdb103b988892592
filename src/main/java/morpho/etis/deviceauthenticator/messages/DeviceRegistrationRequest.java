/*
 * Serializable container for one device registration request: the encrypted master secret, the
 * encrypted static device identifier, the encrypted environment data, a signature and the
 * conversation identifier. Accessors store and return references unchanged, with no null or length
 * checks.
 */
package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

public class DeviceRegistrationRequest implements Serializable {

	/** Serial Version UID */
	private static final long serialVersionUID = 6333807252352374654L;

	/** Secret maître chiffré */
	protected byte[] encryptedMasterSecret;

	/** Identifiant statique de l'équipement chiffré */
	protected byte[] encryptedDeviceStaticId;

	/** Données d'environement de l'équipement chiffrées */
	protected byte[] encryptedDeviceEnvironmentData;

	/** Signature de la requête */
	protected byte[] signature;

	/** Identifiant de conversation */
	protected String conversationId;

	public byte[] getEncryptedMasterSecret() {
		return encryptedMasterSecret;
	}

	/**
	 * Keeps the given array itself rather than a copy, so changing that array afterwards also
	 * changes this request.
	 */
	public void setEncryptedMasterSecret( byte[] encryptedMasterSecret ) {
		this.encryptedMasterSecret = encryptedMasterSecret;
	}

	public byte[] getEncryptedDeviceStaticId() {
		return encryptedDeviceStaticId;
	}

	public void setEncryptedDeviceStaticId( byte[] encryptedDeviceStaticId ) {
		this.encryptedDeviceStaticId = encryptedDeviceStaticId;
	}

	public byte[] getEncryptedDeviceEnvironmentData() {
		return encryptedDeviceEnvironmentData;
	}

	public void setEncryptedDeviceEnvironmentData( byte[] encryptedDeviceEnvironmentData ) {
		this.encryptedDeviceEnvironmentData = encryptedDeviceEnvironmentData;
	}

	public byte[] getSignature() {
		return signature;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in signature and
	 * getSignature returns it.
	 */
	public void setSignature( byte[] sessionSignature ) {
		this.signature = sessionSignature;
	}

	public String getConversationId() {
		return conversationId;
	}

	public void setConversationId( String conversationId ) {
		this.conversationId = conversationId;
	}

}
