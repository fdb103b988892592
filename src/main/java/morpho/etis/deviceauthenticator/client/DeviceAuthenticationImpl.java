/*
 * Builds the client side of authentication for a device already registered on the same
 * SessionImpl. initialize sends the public key the session already holds, so generateKeys must
 * have run on it. process opens the context the server names in its reply, then returns the static
 * id and the stored device token, each encrypted under that context.
 */
package morpho.etis.deviceauthenticator.client;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceAuthentication;
import morpho.etis.deviceauthenticator.interfaces.client.Session;
import morpho.etis.deviceauthenticator.messages.*;

/**
 * Authentication of a registered device, on the {@link SessionImpl} that registered it.
 */
public class DeviceAuthenticationImpl implements DeviceAuthentication {

	/** Session de l'équipement enregistré */
	protected SessionImpl session;

	/** Identifiant statique de l'équipement */
	protected byte[] deviceStaticId;

	public DeviceAuthenticationImpl( SessionImpl session, byte[] deviceStaticId ) {
		this.session = session;
		this.deviceStaticId = deviceStaticId;
	}

	public Session getSession() {
		return session;
	}

	public DeviceAuthenticationInitRequest initialize() {
		DeviceAuthenticationInitRequest request = new DeviceAuthenticationInitRequest();
		request.setDevicePublicKey( session.getPublicKey() );
		return request;
	}

	public DeviceAuthenticationRequest process( DeviceAuthenticationInitResponse deviceAuthenticationInitResponse ) throws DeviceAuthenticatorException {
		String conversationId = deviceAuthenticationInitResponse.getConversationId();
		// Decrypts the master secret with this session's private key and files it under the
		// conversation id, where the encrypt calls below look it up. The reply must therefore
		// target this session's public key.
		session.openContext( conversationId, deviceAuthenticationInitResponse.getEncryptedMasterSecret() );
		DeviceAuthenticationRequest request = new DeviceAuthenticationRequest();
		request.setEncryptedDeviceStaticId( session.encrypt( deviceStaticId, conversationId ) );
		// getDeviceToken stays null until a registration's finish has run on this session.
		request.setEncryptedDeviceToken( session.encrypt( session.getDeviceToken(), conversationId ) );
		request.setConversationId( conversationId );
		return request;
	}

}
