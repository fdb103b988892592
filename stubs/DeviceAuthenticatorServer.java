import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.SecureRandom;
import java.util.*;

import morpho.etis.deviceauthenticator.client.SessionImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.*;

/**
 * Stand-in for the authentication server, which is not part of this library: in memory, with a
 * session of its own for its keys and contexts, for the example and the tests.
 */
public class DeviceAuthenticatorServer {

	protected SessionImpl session = new SessionImpl();

	/** Jetons émis par identifiant statique */
	protected Map<String, byte[]> deviceTokens = new HashMap<String, byte[]>();

	public DeviceAuthenticatorServer() throws DeviceAuthenticatorException {
		session.generateKeys();
	}

	public DeviceRegistrationKeygenResponse keygen( DeviceRegistrationKeygenRequest request ) {
		DeviceRegistrationKeygenResponse response = new DeviceRegistrationKeygenResponse();
		response.setServerPublicKey( session.getPublicKey() );
		response.setConversationId( UUID.randomUUID().toString() );
		return response;
	}

	public DeviceRegistrationResponse register( DeviceRegistrationRequest request ) throws DeviceAuthenticatorException {
		String id = request.getConversationId();
		session.openContext( id, request.getEncryptedMasterSecret() );
		session.verify( Arrays.asList( request.getEncryptedMasterSecret(), request.getEncryptedDeviceStaticId(), request.getEncryptedDeviceEnvironmentData() ), id, request.getSignature() );
		byte[] deviceToken = new byte[ 32 ];
		new SecureRandom().nextBytes( deviceToken );
		deviceTokens.put( new String( session.decrypt( request.getEncryptedDeviceStaticId(), id ), UTF_8 ), deviceToken );
		DeviceRegistrationResponse response = new DeviceRegistrationResponse();
		response.setEncryptedDeviceToken( session.encrypt( deviceToken, id ) );
		response.setDeviceEnvironmentDataSignature( session.sign( Arrays.asList( session.decrypt( request.getEncryptedDeviceEnvironmentData(), id ) ), id ) );
		return response;
	}

	public DeviceAuthenticationInitResponse initAuthentication( DeviceAuthenticationInitRequest request ) throws DeviceAuthenticatorException {
		DeviceAuthenticationInitResponse response = new DeviceAuthenticationInitResponse();
		response.setConversationId( UUID.randomUUID().toString() );
		response.setEncryptedMasterSecret( session.createContext( response.getConversationId(), request.getDevicePublicKey() ) );
		return response;
	}

	/** @return l'identifiant statique authentifié */
	public String authenticate( DeviceAuthenticationRequest request ) throws DeviceAuthenticatorException {
		String id = request.getConversationId();
		String deviceStaticId = new String( session.decrypt( request.getEncryptedDeviceStaticId(), id ), UTF_8 );
		if ( !Arrays.equals( deviceTokens.get( deviceStaticId ), session.decrypt( request.getEncryptedDeviceToken(), id ) ) ) {
			throw new DeviceAuthenticatorException( "Jeton invalide" );
		}
		return deviceStaticId;
	}

}
