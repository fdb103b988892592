/*
 * Checks three things. The full register-then-authenticate round trip through Example.run returns
 * the static id. finish rejects a reply whose environment-data signature has one bit changed.
 * decrypt on a fresh session reports an unknown context.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import morpho.etis.deviceauthenticator.client.DeviceRegistrationImpl;
import morpho.etis.deviceauthenticator.client.SessionImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;

public class DeviceAuthenticatorTest {

	@Test
	public void registeredDeviceAuthenticates() throws DeviceAuthenticatorException {
		assertEquals( "device-42", Example.run( "device-42", "env-data" ) );
	}

	@Test
	public void finishRefusesAlteredSignature() throws DeviceAuthenticatorException {
		DeviceAuthenticatorServer server = new DeviceAuthenticatorServer();
		DeviceRegistrationImpl registration = new DeviceRegistrationImpl( new SessionImpl(), new byte[] { 1 }, new byte[] { 2 } );
		DeviceRegistrationResponse response = server.register( registration.process( server.keygen( registration.initialize() ) ) );
		// Flips the lowest bit of the first HMAC byte, so verify inside finish has to throw.
		response.getDeviceEnvironmentDataSignature()[ 0 ] ^= 1;
		assertThrows( DeviceAuthenticatorException.class, () -> registration.finish( response ) );
	}

	@Test
	public void decryptRefusesUnknownContext() {
		// No context exists under this key, so masterSecret throws before the array's contents are
		// ever used.
		Exception e = assertThrows( DeviceAuthenticatorException.class, () -> new SessionImpl().decrypt( new byte[ 32 ], "inconnu" ) );
		assertEquals( "Contexte inconnu : inconnu", e.getMessage() );
	}

}
