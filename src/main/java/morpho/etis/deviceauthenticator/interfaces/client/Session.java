package morpho.etis.deviceauthenticator.interfaces.client;

import java.util.List;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

/**
 * Every cryptographic operation takes a context key naming the context whose keys are used.
 */
public interface Session {

	/**
	 * Chiffrement des données
	 * @param data
	 * @param contextKey
	 * @return
	 * @throws DeviceAuthenticatorException
	 */
	public abstract byte[] encrypt( byte[] data, String contextKey ) throws DeviceAuthenticatorException;

	/**
	 * Déchiffrement des données
	 * @param data
	 * @param contextKey
	 * @return
	 * @throws DeviceAuthenticatorException
	 */
	public abstract byte[] decrypt( byte[] data, String contextKey ) throws DeviceAuthenticatorException;

	/**
	 * Signature des données
	 * @param data
	 * @param contextKey
	 * @return
	 * @throws DeviceAuthenticatorException
	 */
	public abstract byte[] sign( List<byte[]> data, String contextKey ) throws DeviceAuthenticatorException;

	/**
	 * Vérification des données
	 * @param data
	 * @param contextKey
	 * @param signature
	 * @throws DeviceAuthenticatorException
	 */
	public abstract void verify( List<byte[]> data, String contextKey, byte[] signature ) throws DeviceAuthenticatorException;

	/**
	 * Mise à jour du jeton d'équipement
	 * @param deviceToken
	 * @throws DeviceAuthenticatorException
	 */
	public abstract void updateDeviceToken( byte[] deviceToken ) throws DeviceAuthenticatorException;

	/**
	 * Mise à jour du contexte de requête
	 */
	public abstract int updateRequestContext();

}
