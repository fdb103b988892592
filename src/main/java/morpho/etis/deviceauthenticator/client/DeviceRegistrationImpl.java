/*
 * Runs the client side of registration in three calls that must come in order on one instance.
 * initialize makes a key pair on the session. process builds a context from the server's reply and
 * returns a signed, encrypted request. finish checks the server's answer and stores the device
 * token it carries. conversationId is the state carried from process to finish.
 */
package morpho.etis.deviceauthenticator.client;

import java.util.Arrays;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceRegistration;
import morpho.etis.deviceauthenticator.interfaces.client.Session;
import morpho.etis.deviceauthenticator.messages.*;

/**
 * Registration of a device on a {@link SessionImpl}, whose context is named by the conversation id.
 */
public class DeviceRegistrationImpl implements DeviceRegistration {

	/** Session de l'équipement */
	protected SessionImpl session;

	/** Identifiant statique de l'équipement */
	protected byte[] deviceStaticId;

	/** Données d'environnement de l'équipement */
	protected byte[] deviceEnvironmentData;

	/** Identifiant de conversation */
	protected String conversationId;

	public DeviceRegistrationImpl( SessionImpl session, byte[] deviceStaticId, byte[] deviceEnvironmentData ) {
		this.session = session;
		this.deviceStaticId = deviceStaticId;
		this.deviceEnvironmentData = deviceEnvironmentData;
	}

	public Session getSession() {
		return session;
	}

	public DeviceRegistrationKeygenRequest initialize() throws DeviceAuthenticatorException {
		DeviceRegistrationKeygenRequest request = new DeviceRegistrationKeygenRequest();
		// generateKeys replaces any key pair the session held, so only the latest key stays
		// usable.
		request.setDevicePublicKey( session.generateKeys() );
		return request;
	}

	public DeviceRegistrationRequest process( DeviceRegistrationKeygenResponse deviceRegistrationKeygenResponse ) throws DeviceAuthenticatorException {
		conversationId = deviceRegistrationKeygenResponse.getConversationId();
		DeviceRegistrationRequest request = new DeviceRegistrationRequest();
		// The context is created first, because encrypt and sign look the master secret up by
		// conversation id and throw if it is absent.
		request.setEncryptedMasterSecret( session.createContext( conversationId, deviceRegistrationKeygenResponse.getServerPublicKey() ) );
		request.setEncryptedDeviceStaticId( session.encrypt( deviceStaticId, conversationId ) );
		request.setEncryptedDeviceEnvironmentData( session.encrypt( deviceEnvironmentData, conversationId ) );
		// The HMAC covers the three ciphertexts in this order, so a verifier must feed them in the
		// same order.
		request.setSignature( session.sign( Arrays.asList( request.getEncryptedMasterSecret(), request.getEncryptedDeviceStaticId(), request.getEncryptedDeviceEnvironmentData() ), conversationId ) );
		request.setConversationId( conversationId );
		return request;
	}

	public void finish( DeviceRegistrationResponse deviceRegistrationResponse ) throws DeviceAuthenticatorException {
		// The check uses the plaintext environment data kept here, so the reply must sign the
		// decrypted data. A mismatch throws before the token is stored.
		session.verify( Arrays.asList( deviceEnvironmentData ), conversationId, deviceRegistrationResponse.getDeviceEnvironmentDataSignature() );
		session.updateDeviceToken( session.decrypt( deviceRegistrationResponse.getEncryptedDeviceToken(), conversationId ) );
	}

}
