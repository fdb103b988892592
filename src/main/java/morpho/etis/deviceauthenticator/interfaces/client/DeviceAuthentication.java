package morpho.etis.deviceauthenticator.interfaces.client;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitRequest;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationInitResponse;
import morpho.etis.deviceauthenticator.messages.DeviceAuthenticationRequest;

/**
 * Two-step authentication: initialize() yields the first message, and process() turns the server's
 * init response into the final request.
 */
public interface DeviceAuthentication extends DeviceAuthenticator {

	/**
	 * Génération des données d'identification de l'équipement
	 * @return {@link DeviceAuthenticationInitRequest}
	 * @throws DeviceAuthenticatorException
	 */
	DeviceAuthenticationInitRequest initialize() throws DeviceAuthenticatorException;

	/**
	 * Génération des données d'authentification de l'équipement
	 * @param deviceAuthenticationInitResponse
	 * @return instance de {@link DeviceAuthenticationRequest}
	 * @throws DeviceAuthenticatorException
	 */
	DeviceAuthenticationRequest process( DeviceAuthenticationInitResponse deviceAuthenticationInitResponse ) throws DeviceAuthenticatorException;

}
