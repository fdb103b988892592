package morpho.etis.deviceauthenticator.messages;

import java.io.Serializable;

/**
 * Server reply handed to DeviceRegistration.process().
 */
public class DeviceRegistrationKeygenResponse implements Serializable {

	/** Serial Version UID */
	private static final long serialVersionUID = -2380413127753911068L;

	/** Clé publique RSA du serveur (X.509) */
	protected byte[] serverPublicKey;

	/** Identifiant de conversation */
	protected String conversationId;

	public byte[] getServerPublicKey() {
		return serverPublicKey;
	}

	/**
	 * This must be X.509-encoded, because createContext parses it with X509EncodedKeySpec.
	 */
	public void setServerPublicKey( byte[] serverPublicKey ) {
		this.serverPublicKey = serverPublicKey;
	}

	public String getConversationId() {
		return conversationId;
	}

	/**
	 * This becomes the context key for every later encrypt, sign and verify call.
	 */
	public void setConversationId( String conversationId ) {
		this.conversationId = conversationId;
	}

}
