package morpho.etis.deviceauthenticator.interfaces.client;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;

/**
 * Three-step registration: initialize(), then process() on the keygen response, then finish() on
 * the registration response.
 */
public interface DeviceRegistration extends DeviceAuthenticator {

	/**
	 * Génération des clés de l'équipement + données d'enregistrement
	 * @return instance de {@link DeviceRegistrationKeygenRequest}
	 * @throws DeviceAuthenticatorException
	 */
	DeviceRegistrationKeygenRequest initialize() throws DeviceAuthenticatorException;

	/**
	 * Génération des données d'enregistrement de l'équipement
	 * @param deviceRegistrationKeygenResponse
	 * @return instance de {@link DeviceRegistrationRequest}
	 * @throws DeviceAuthenticatorException
	 */
	DeviceRegistrationRequest process( DeviceRegistrationKeygenResponse deviceRegistrationKeygenResponse ) throws DeviceAuthenticatorException;

	/**
	 * Finalisation de l'enregistrement de l'équipement
	 * @param deviceRegistrationResponse instance de {@link DeviceRegistrationResponse}
	 * @throws DeviceAuthenticatorException
	 */
	void finish( DeviceRegistrationResponse deviceRegistrationResponse ) throws DeviceAuthenticatorException;

}
