/*
 * Drives one device registration and then one authentication against a DeviceAuthenticatorServer.
 * Each client request goes straight into the server, and each reply goes back to the client. Both
 * flows use the same SessionImpl, so the key pair and device token left by registration are what
 * authentication presents.
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import morpho.etis.deviceauthenticator.client.DeviceAuthenticationImpl;
import morpho.etis.deviceauthenticator.client.DeviceRegistrationImpl;
import morpho.etis.deviceauthenticator.client.SessionImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/**
 * Registers then authenticates a device with the stand-in server. Arguments: static id, environment data.
 */
public class Example {

	/** @return l'identifiant statique authentifié par le serveur */
	public static String run( String staticId, String environmentData ) throws DeviceAuthenticatorException {
		DeviceAuthenticatorServer server = new DeviceAuthenticatorServer();
		SessionImpl session = new SessionImpl();
		DeviceRegistrationImpl registration = new DeviceRegistrationImpl( session, staticId.getBytes( UTF_8 ), environmentData.getBytes( UTF_8 ) );
		// The calls read inside out: initialize, keygen, process, register, finish. finish has to
		// complete first, because it stores the token that authentication encrypts.
		registration.finish( server.register( registration.process( server.keygen( registration.initialize() ) ) ) );
		DeviceAuthenticationImpl authentication = new DeviceAuthenticationImpl( session, staticId.getBytes( UTF_8 ) );
		return server.authenticate( authentication.process( server.initAuthentication( authentication.initialize() ) ) );
	}

	public static void main( String[] args ) throws DeviceAuthenticatorException {
		// Fewer than two arguments throw ArrayIndexOutOfBoundsException before anything runs.
		System.out.println( run( args[ 0 ], args[ 1 ] ) );
	}

}
